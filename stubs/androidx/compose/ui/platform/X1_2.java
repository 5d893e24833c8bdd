package androidx.compose.ui.platform;

/**
 * Stand-in for androidx.compose.ui.platform.ViewCompositionStrategy under its renamed name:
 * {@code c_2.b} is DisposeOnViewTreeLifecycleDestroyed, the strategy for a view in a fragment.
 */
public final class X1_2 {
    private X1_2() {
    }

    public static final class c_2 {
        public static final ViewCompositionStrategy b = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE;

        private c_2() {
        }
    }
}
