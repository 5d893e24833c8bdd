package K;

import androidx.compose.runtime.ComposerKt;

/** Stand-in for androidx.compose.runtime.ComposerKt under the half-renamed name K.ComposeRuntime: the trace calls, as {@link p_2}. */
public final class ComposeRuntime {
    private ComposeRuntime() {
    }

    /** isTraceInProgress */
    public static boolean G() {
        return ComposerKt.isTraceInProgress();
    }

    /** traceEventStart */
    public static void S(int key, int dirty1, int dirty2, String info) {
        ComposerKt.traceEventStart(key, dirty1, dirty2, info);
    }

    /** traceEventEnd */
    public static void R() {
        ComposerKt.traceEventEnd();
    }
}
