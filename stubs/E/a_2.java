package E;

/**
 * Stand-in for androidx.compose.material.icons.Icons under its renamed name: {@code a_3} is
 * Icons.Filled, {@code b_2} Icons.Outlined (the set of the icon in {@code G}), {@code .a} their instances.
 */
public final class a_2 {
    private a_2() {
    }

    public static final class a_3 {
        public static final a_3 a = new a_3();

        private a_3() {
        }
    }

    public static final class b_2 {
        public static final b_2 a = new b_2();

        private b_2() {
        }
    }
}
