/*
 * Fragment for the support screen that gets a SupportViewModel scoped to itself, inflates its view
 * binding and observes the model's text into the layout's textNotifications TextView. _binding is
 * valid from onCreateView until onDestroyView sets it to null. getBinding throws outside that
 * window. The observer is tied to the view lifecycle owner, so it stops with the view.
 */
package de.lorbetor.rallemex.gui.activities.ui.support;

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

import support.SupportViewModel;

import databinding.FragmentSupportBinding;

public final class SupportFragment extends Fragment {

    private SupportViewModel viewModel;

    private FragmentSupportBinding _binding;

    // This property is only valid between onCreateView and
    // onDestroyView.
    private FragmentSupportBinding getBinding() {
        FragmentSupportBinding binding = _binding;
        // Throws a NullPointerException if _binding is null, so this accessor must not be used
        // before onCreateView or after onDestroyView.
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Scoping the provider to this fragment returns the existing model when the view is
        // recreated, so state outlives the view.
        ViewModel viewModelProvider = new ViewModelProvider(this).get(SupportViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelProvider, "ViewModelProvider(this).…ortViewModel::class.java)");
        this.viewModel = (SupportViewModel) viewModelProvider;

        FragmentSupportBinding fragmentSupportBinding = FragmentSupportBinding.inflate(inflater, container, false);
        this._binding = fragmentSupportBinding;

        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // The support layout exposes its TextView under the binding name textNotifications, and
        // the observer writes the model's text there.
        TextView textNotifications = getBinding().textNotifications;
        Intrinsics.checkNotNullExpressionValue(textNotifications, "binding.textNotifications");
        SupportViewModel viewModel = this.viewModel;
        // viewModel was assigned just above, so this branch cannot run.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("supportViewModel");
            viewModel = null;
        }

        // Observing with the view lifecycle owner detaches this observer at onDestroyView, which
        // prevents writes to a destroyed TextView.
        viewModel.getText().observe(getViewLifecycleOwner(), (s) -> {
            Intrinsics.checkNotNullParameter(textNotifications, "$textView");
            textNotifications.setText(s);
        });
        return root;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field drops the reference to the destroyed views; getBinding throws after
        // this.
        _binding = null;
    }
}
