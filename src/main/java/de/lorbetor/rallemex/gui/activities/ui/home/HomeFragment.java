/*
 * Fragment that gets a HomeViewModel scoped to itself, inflates its view binding and observes the
 * model's text so that the home TextView shows it. _binding is set in onCreateView and cleared in
 * onDestroyView. getBinding throws outside that window. The observer is tied to the view lifecycle
 * owner, so text updates reach only the current view.
 */
package de.lorbetor.rallemex.gui.activities.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import home.HomeViewModel;

import databinding.FragmentHomeBinding;

public final class HomeFragment extends Fragment {

    private HomeViewModel viewModel;

    private FragmentHomeBinding _binding;

    // This property is only valid between onCreateView and
    // onDestroyView.
    private FragmentHomeBinding getBinding() {
        FragmentHomeBinding binding = _binding;
        // Throws a NullPointerException when _binding is null, for example when called after
        // onDestroyView.
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewModel viewModelProvider
                = new ViewModelProvider(this).get(HomeViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelProvider, "ViewModelProvider(this).…omeViewModel::class.java)");
        this.viewModel = (HomeViewModel) viewModelProvider;

        FragmentHomeBinding homeBinding = FragmentHomeBinding.inflate(inflater, container, false);
        this._binding = homeBinding;

        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // The observer captures this local TextView rather than calling getBinding, so it does not
        // depend on _binding staying set.
        TextView textHome = getBinding().textHome;
        Intrinsics.checkNotNullExpressionValue(textHome, "binding.textHome");

        HomeViewModel viewModel = this.viewModel;
        // Unreachable, because viewModel was assigned above; it mirrors the Kotlin lateinit check.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeViewModel");
            viewModel = null;
        }

        // The observer follows the view lifecycle owner, so it is removed when the view is
        // destroyed, and a new one is added each time the view is created.
        viewModel.getText().observe(getViewLifecycleOwner(), (s) -> {
            Intrinsics.checkNotNullParameter(textHome, "$textView");
            textHome.setText(s);
        });
        return root;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding's view references; any getBinding call after this throws.
        _binding = null;
    }
}
