/*
 * Confirm action of the cancel dialog: finish() is called on the view model first, and then the
 * back dispatcher is asked to go back.
 */
package app.calibration2;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CancelConfirmClick extends Lambda implements Function0 {
    final EsaCalibrationViewModel viewModel;
    final OnBackPressedDispatcher dispatcher;

    CancelConfirmClick(EsaCalibrationViewModel viewModel, OnBackPressedDispatcher onBackPressedDispatcher) {
        super(0);
        this.viewModel = viewModel;
        this.dispatcher = onBackPressedDispatcher;
    }

    public final void run() {
        this.viewModel.finish();
        OnBackPressedDispatcher onBackPressedDispatcher = this.dispatcher;
        // The dispatcher is null when the screen found no OnBackPressedDispatcherOwner. In that
        // case only finish() runs and the screen stays in place.
        if (onBackPressedDispatcher != null) {
            onBackPressedDispatcher.onBackPressed();
        }
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
