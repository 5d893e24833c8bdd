package androidx.core.view;

import android.view.View;
import android.view.ViewParent;
import kotlin.sequences.Sequence;

/** Stand-in for androidx.core.view.ViewKt under its renamed name: {@code a} is allViews, {@code b} ancestors. */
public final class a0_2 {
    private a0_2() {
    }

    public static Sequence<View> a(View view) {
        return ViewKt.getAllViews(view);
    }

    public static Sequence<ViewParent> b(View view) {
        return ViewKt.getAncestors(view);
    }
}
