package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.lorbetor.rallemex.R;

/**
 * View binding of the adaption reset and learn layout (adaptions_reset.xml), written out by hand.
 */
public final class AdaptionsResetBinding {
    private final View rootView;
    public final TextView titleView;
    public final TextView messageView;
    public final View statusView;
    public final TextView progressLabel;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final CheckBox confirmCheckBox;
    public final Button primaryButton;
    public final Button backButton;

    private AdaptionsResetBinding(View rootView) {
        this.rootView = rootView;
        this.titleView = rootView.findViewById(R.id.titleView);
        this.messageView = rootView.findViewById(R.id.messageView);
        this.statusView = rootView.findViewById(R.id.statusView);
        this.progressLabel = rootView.findViewById(R.id.progressLabel);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.confirmCheckBox = rootView.findViewById(R.id.confirmCheckBox);
        this.primaryButton = rootView.findViewById(R.id.primaryButton);
        this.backButton = rootView.findViewById(R.id.backButton);
    }

    public View getRoot() {
        return rootView;
    }

    public static AdaptionsResetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adaptions_reset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AdaptionsResetBinding(root);
    }
}
