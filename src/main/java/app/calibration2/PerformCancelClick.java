/*
 * Cancel button of the running view: it calls requestCancel() on the view model, the same call
 * that the description screen's cancel makes.
 */
package app.calibration2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PerformCancelClick extends Lambda implements Function0 {
    final EsaCalibrationViewModel viewModel;

    PerformCancelClick(EsaCalibrationViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final void run() {
        this.viewModel.requestCancel();
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
