package androidx.core.view;

import android.view.View;
import android.view.ViewGroup;
import kotlin.sequences.Sequence;

/** Stand-in for androidx.core.view.ViewGroupKt under its renamed name: {@code a} is children. */
public final class Z_2 {
    private Z_2() {
    }

    public static Sequence<View> a(ViewGroup viewGroup) {
        return ViewGroupKt.getChildren(viewGroup);
    }
}
