package B0;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Stand-in for androidx.compose.ui.text.font.FontWeight under its renamed name, holding the real
 * weight. {@code b} is its companion; its getters, read from their use (titles, body, most styles):
 * a() Bold, b() Light, c() Medium, d() Normal.
 */
public final class q_2 {
    public static final a_2 b = new a_2();

    public final FontWeight w;

    private q_2(FontWeight w) {
        this.w = w;
    }

    public static final class a_2 {
        public q_2 a() {
            return new q_2(FontWeight.Companion.getBold());
        }

        public q_2 b() {
            return new q_2(FontWeight.Companion.getLight());
        }

        public q_2 c() {
            return new q_2(FontWeight.Companion.getMedium());
        }

        public q_2 d() {
            return new q_2(FontWeight.Companion.getNormal());
        }
    }
}
