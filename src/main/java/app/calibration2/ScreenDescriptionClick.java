/*
 * Continue action of the description screen: it switches the view model to
 * SCREEN_PERFORM_FUNCTION, so the next composition shows the running view with its progress and
 * run button.
 */
package app.calibration2;

import app.screen.ScreenType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScreenDescriptionClick extends Lambda implements Function0 {
    final EsaCalibrationViewModel viewModel;

    ScreenDescriptionClick(EsaCalibrationViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final void run() {
        this.viewModel.setScreen(ScreenType.SCREEN_PERFORM_FUNCTION);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
