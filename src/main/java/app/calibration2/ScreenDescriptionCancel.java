/*
 * Cancel action of the description screen: it calls requestCancel() on the view model, which is
 * also what the running view's cancel button calls.
 */
package app.calibration2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScreenDescriptionCancel extends Lambda implements Function0 {
    final EsaCalibrationViewModel viewModel;

    ScreenDescriptionCancel(EsaCalibrationViewModel viewModel) {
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
