package K;

import androidx.compose.runtime.ComposerKt;

/** Stand-in for androidx.compose.runtime.ComposerKt under its renamed name: the trace calls. */
public final class p_2 {
    private p_2() {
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
