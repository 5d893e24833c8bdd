/*
 * Dismiss action of the cancel dialog: it only calls restorePreviousScreen() on the view model,
 * with no finish() and no back press.
 */
package app.calibration2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CancelDismissClick extends Lambda implements Function0 {
    final EsaCalibrationViewModel viewModel;

    CancelDismissClick(EsaCalibrationViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final void run() {
        this.viewModel.restorePreviousScreen();
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
