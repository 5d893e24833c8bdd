/*
 * Shows a tree text, a path text and a tinted car image, all driven by LiveData streams from a
 * VoltageViewModel. The view binding exists only between onCreateView and onDestroyView. Observers
 * are tied to the view lifecycle owner, so they stop delivering before the binding is cleared.
 * Each observer goes through CarPathObserver, which adapts a Kotlin function into an Observer.
 */
package de.lorbetor.rallemex.gui.fragments;

import logging.FileLogger;

import de.lorbetor.rallemex.databinding.CarPathBinding;

import app.battery.VoltageViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CarPathFragment extends Fragment {

    /**
     * Static accessor that the observer functions use to reach the binding through the fragment.
     */
    public static final CarPathBinding getBinding(CarPathFragment fragment) {
        return fragment.requireBinding();
    }

    /**
     * Throws when the binding is null, which is the case outside the window between onCreateView
     * and onDestroyView.
     */
    private final CarPathBinding requireBinding() {
        CarPathBinding b = binding;
        Intrinsics.checkNotNull(b);
        return b;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = CarPathBinding.inflate(inflater, container, false);
        FrameLayout root = requireBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view hierarchy reachable.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment, so the provider hands back the same ViewModel instance when the
        // fragment's view is recreated.
        viewModel = (VoltageViewModel) new ViewModelProvider(this).get(VoltageViewModel.class);

        VoltageViewModel viewModel2 = viewModel;
        if (viewModel2 == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        viewModel2.getCarPath().observe(getViewLifecycleOwner(), new CarPathObserver(new Function1() {
            public final void setTreeText(String p0) {
                CarPathBinding binding = CarPathFragment.getBinding(CarPathFragment.this);
                // A null value is shown as "-", and that substitute is also what gets logged.
                if (p0 == null) p0 = "-";
                binding.treeText.setText(p0);
                FileLogger.writeRuntime("CAR_TREE", p0);
            }

            @Override
            public Object invoke(Object obj) {
                setTreeText((String) obj);
                return Unit.INSTANCE;
            }
        }));

        VoltageViewModel viewModel3 = viewModel;
        if (viewModel3 == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        // The voltage-text stream fills pathText, while the car-path stream above fills treeText.
        viewModel3.getVoltageText().observe(getViewLifecycleOwner(), new CarPathObserver(new Function1() {
            public final void setPathText(String p0) {
                CarPathBinding binding = CarPathFragment.getBinding(CarPathFragment.this);
                if (p0 == null) p0 = "-";
                binding.pathText.setText(p0);
            }

            @Override
            public Object invoke(Object obj) {
                setPathText((String) obj);
                return Unit.INSTANCE;
            }
        }));

        VoltageViewModel viewModel4 = viewModel;
        if (viewModel4 == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        viewModel4.getVoltageColor().observe(getViewLifecycleOwner(), new CarPathObserver(new Function1() {
            public final void setColor(Long color) {
                // The Long is reduced by a fixed 16777216 and narrowed to int for the color
                // filter; for example, 16777215 becomes -1 and 0 becomes -16777216. Unlike the
                // text observers there is no "-" fallback here, so a null value would throw when
                // it is unboxed.
                int c = (int) (color - 16777216L);
                CarPathBinding binding = CarPathFragment.getBinding(CarPathFragment.this);
                binding.carImage.setColorFilter(c);
            }

            @Override
            public Object invoke(Object obj) {
                setColor((Long) obj);
                return Unit.INSTANCE;
            }
        }));
    }

    private CarPathBinding binding;
    private VoltageViewModel viewModel;
}
