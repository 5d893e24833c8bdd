package c0;

import androidx.compose.ui.graphics.AndroidPath_androidKt;

/** Stand-in for androidx.compose.ui.graphics.AndroidPath_androidKt under its renamed name: {@code a} is Path(). */
public final class V_2 {
    private V_2() {
    }

    public static G1_2 a() {
        return new G1_2(AndroidPath_androidKt.Path());
    }
}
