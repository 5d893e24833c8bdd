package p4;

import kotlin.internal.ProgressionUtilKt;

/** Stand-in for kotlin.internal.ProgressionUtilKt under its renamed name: {@code b} is getProgressionLastElement. */
public final class c_2 {
    private c_2() {
    }

    public static int b(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}
