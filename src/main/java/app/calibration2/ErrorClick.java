/*
 * Acknowledge action of the error screen, doing the same two steps as the cancel-confirm click:
 * finish() on the view model, then a back press.
 */
package app.calibration2;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ErrorClick extends Lambda implements Function0 {
    final EsaCalibrationViewModel viewModel;
    final OnBackPressedDispatcher dispatcher;

    ErrorClick(EsaCalibrationViewModel viewModel, OnBackPressedDispatcher onBackPressedDispatcher) {
        super(0);
        this.viewModel = viewModel;
        this.dispatcher = onBackPressedDispatcher;
    }

    public final void run() {
        this.viewModel.finish();
        OnBackPressedDispatcher onBackPressedDispatcher = this.dispatcher;
        // Without a dispatcher the view model is still finished, but the screen is not left.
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
