package de.lorbetor.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.lorbetor.rallemex.R;

/** View binding of the layout car_path. */
public final class CarPathBinding {
    private final FrameLayout rootView;
    public final TextView treeText;
    public final TextView pathText;
    public final ImageView carImage;

    private CarPathBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.treeText = rootView.findViewById(R.id.treeText);
        this.pathText = rootView.findViewById(R.id.pathText);
        this.carImage = rootView.findViewById(R.id.carImage);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static CarPathBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.car_path, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CarPathBinding((FrameLayout) root);
    }
}
