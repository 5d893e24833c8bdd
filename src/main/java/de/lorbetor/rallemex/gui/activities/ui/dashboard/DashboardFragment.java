/*
 * Fragment that gets a DashboardViewModel scoped to itself, inflates its view binding and observes
 * the model's text so that the dashboard TextView shows it. _binding holds the binding from
 * onCreateView until onDestroyView clears it. getBinding throws when _binding is null, so binding
 * access is valid only between those two calls. The observer is tied to the view lifecycle, so
 * updates stop when the view is destroyed.
 */
package de.lorbetor.rallemex.gui.activities.ui.dashboard;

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

import dashboard.DashboardViewModel;

import databinding.FragmentDashboardBinding;

public final class DashboardFragment extends Fragment {

    private DashboardViewModel viewModel;

    private FragmentDashboardBinding _binding;

    // This property is only valid between onCreateView and onDestroyView.
    private FragmentDashboardBinding getBinding() {
        FragmentDashboardBinding binding = _binding;
        // Kotlin's checkNotNull throws a NullPointerException here if the view was not created yet
        // or was already destroyed.
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Scoping the provider to this fragment returns the same model instance across view
        // recreation and configuration changes.
        ViewModel viewModelProvider = new ViewModelProvider(this).get(DashboardViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelProvider, "ViewModelProvider(this).…ardViewModel::class.java)");
        this.viewModel = (DashboardViewModel) viewModelProvider;

        FragmentDashboardBinding dashboardBinding = FragmentDashboardBinding.inflate(inflater, container, false);
        this._binding = dashboardBinding;

        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // The TextView is held in a local, so the observer lambda uses it directly and never calls
        // getBinding, which could throw after onDestroyView.
        TextView textDashboard = getBinding().textDashboard;
        Intrinsics.checkNotNullExpressionValue(textDashboard, "binding.textDashboard");

        DashboardViewModel viewModel = this.viewModel;
        // viewModel was assigned just above, so this branch cannot run.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dashboardViewModel");
            viewModel = null;
        }

        // The view lifecycle owner removes the observer at onDestroyView, and each onCreateView
        // adds a fresh one for the new view.
        viewModel.getText().observe(getViewLifecycleOwner(), (s) -> {
            Intrinsics.checkNotNullParameter(textDashboard, "$textView");
            textDashboard.setText(s);
        });
        return root;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed view hierarchy be freed; getBinding throws
        // from here on.
        _binding = null;
    }
}
