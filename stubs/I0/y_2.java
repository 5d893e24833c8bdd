package I0;

import androidx.compose.ui.unit.TextUnitKt;

/** Stand-in for androidx.compose.ui.unit.TextUnitKt under its renamed name: {@code f} and {@code d} are getSp. */
public final class y_2 {
    private y_2() {
    }

    public static long f(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long d(double value) {
        return TextUnitKt.getSp(value);
    }
}
