/*
 * Finish action of the end screen: it holds only the back dispatcher and leaves through it,
 * without calling the view model.
 */
package app.calibration2;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EndFinishClick extends Lambda implements Function0 {
    final OnBackPressedDispatcher dispatcher;

    EndFinishClick(OnBackPressedDispatcher onBackPressedDispatcher) {
        super(0);
        this.dispatcher = onBackPressedDispatcher;
    }

    public final void run() {
        OnBackPressedDispatcher onBackPressedDispatcher = this.dispatcher;
        // A null dispatcher, which happens when no owner was found, makes this click do nothing.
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
