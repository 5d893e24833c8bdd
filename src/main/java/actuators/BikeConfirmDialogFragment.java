/*
 * Confirmation dialog with confirm and cancel buttons whose answer goes to the target fragment set
 * on it. Each button calls that fragment's onActivityResult with the target request code,
 * RESULT_OK or RESULT_CANCELED, and the activity's intent as data. It then dismisses the dialog
 * and runs the activity's back handling.
 */
package actuators;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ids.LayoutIds;
import ids.ViewIds;

public final class BikeConfirmDialogFragment extends DialogFragment {

  public BikeConfirmDialogFragment() {
  }

  private static final void onConfirmClick(BikeConfirmDialogFragment dialog, View it) {
    Fragment fragment;
    // Without a target fragment no result is sent, but the dialog still closes.
    if ((fragment = dialog.getTargetFragment()) != null) {
      int requestCode = dialog.getTargetRequestCode();
      Activity activity = dialog.getActivity();
      fragment.onActivityResult(requestCode, Activity.RESULT_OK, activity != null ? activity.getIntent() : null);
    }

    // The result is sent first, then the dialog closes, then onBackPressed runs the activity's
    // normal back handling.
    dialog.dismiss();
    ComponentActivity act = dialog.getActivity();
    if (act != null) {
      act.onBackPressed();
    }
  }

  /**
   * Same steps as onConfirmClick, reporting RESULT_CANCELED instead.
   */
  private static final void onCancelClick(BikeConfirmDialogFragment dialog, View it) {
    Fragment fragment;
    if ((fragment = dialog.getTargetFragment()) != null) {
      int requestCode = dialog.getTargetRequestCode();
      Activity activity = dialog.getActivity();
      fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, activity != null ? activity.getIntent() : null);
    }

    dialog.dismiss();
    ComponentActivity act = dialog.getActivity();
    if (act != null) {
      act.onBackPressed();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View views = inflater.inflate(LayoutIds.confirmDialogLayout, container, false);
    ((Button) views.findViewById(ViewIds.confirmButton)).setOnClickListener(view -> onConfirmClick(this, view));
    ((Button) views.findViewById(ViewIds.cancelButton)).setOnClickListener(view -> onCancelClick(this, view));
    return views;
  }
}
