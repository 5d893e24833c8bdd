package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.lorbetor.rallemex.R;

/**
 * View binding of the adaption list layout (fragment_adaption.xml), written out by hand.
 */
public final class FragmentAdaptionBinding {
    private final View rootView;
    public final RecyclerView recyclerView;

    private FragmentAdaptionBinding(View rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentAdaptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_adaption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentAdaptionBinding(root);
    }
}
