package K;

import androidx.compose.runtime.ComposablesKt;

/** Stand-in for androidx.compose.runtime.ComposablesKt under its renamed name. */
public final class j_2 {
    private j_2() {
    }

    /** getCurrentCompositeKeyHash */
    public static int a(m_2 composer, int changed) {
        return ComposablesKt.getCurrentCompositeKeyHash(composer, changed);
    }

    /** invalidApplier */
    public static void c() {
        ComposablesKt.invalidApplier();
    }
}
