package app.calibration2;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Back press handler of the calibration screen.
final class RunClickGuard extends Lambda implements Function0 {
    final EsaCalibrationViewModel viewModel;
    final Context context;

    RunClickGuard(EsaCalibrationViewModel viewModel, Context context) {
        super(0);
        this.viewModel = viewModel;
        this.context = context;
    }

    /**
     * The error toast shows only when the view model reports no calibration. Otherwise the
     * intercepted back press does nothing.
     */
    public final void run() {
        if (!this.viewModel.isCalibrating()) {
            EsaSensorCalibrationKt.showErrorToast(this.context);
        }
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
