/*
 * Run button of the running view: whether a calibration actually starts depends on the view model.
 */
package app.calibration2;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PerformRunClick extends Lambda implements Function0 {
    final EsaCalibrationViewModel viewModel;
    final Context context;

    PerformRunClick(EsaCalibrationViewModel viewModel, Context context) {
        super(0);
        this.viewModel = viewModel;
        this.context = context;
    }

    public final void run() {
        // When getIsUltimate() is false nothing starts; only the long success toast is shown,
        // using the stored context.
        if (this.viewModel.getIsUltimate()) {
            this.viewModel.startCalibration();
        } else {
            EsaSensorCalibrationKt.showSuccessToast(this.context);
        }
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
