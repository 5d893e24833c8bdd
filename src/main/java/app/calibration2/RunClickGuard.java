package app.calibration2;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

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
     * intercepted back press leaves the screen.
     */
    public final void run() {
        if (!this.viewModel.isCalibrating()) {
            EsaSensorCalibrationKt.showErrorToast(this.context);
        } else if (this.context instanceof FragmentActivity) {
            // Leaving is allowed, but this handler is switched off only at the next composition,
            // so the press that asks to leave ends here: leave.
            ((FragmentActivity) this.context).getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
