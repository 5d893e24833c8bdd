package I;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import w0.G_2;

/**
 * Stand-in for androidx.compose.material3.Typography under its renamed name, holding the real
 * typography: a() bodyLarge, m() titleLarge, n() titleMedium.
 */
public final class k0_2 {
    final Typography t;

    k0_2(Typography t) {
        this.t = t;
    }

    /** The constructor with its default mask: display, headline, title, body and label styles, large to small. */
    public k0_2(G_2 displayLarge, G_2 displayMedium, G_2 displaySmall, G_2 headlineLarge, G_2 headlineMedium,
            G_2 headlineSmall, G_2 titleLarge, G_2 titleMedium, G_2 titleSmall, G_2 bodyLarge, G_2 bodyMedium, G_2 bodySmall,
            G_2 labelLarge, G_2 labelMedium, G_2 labelSmall, int mask, Object marker) {
        Typography d = new Typography();
        t = new Typography(pick(displayLarge, mask, 0, d.getDisplayLarge()), pick(displayMedium, mask, 1, d.getDisplayMedium()),
                pick(displaySmall, mask, 2, d.getDisplaySmall()), pick(headlineLarge, mask, 3, d.getHeadlineLarge()),
                pick(headlineMedium, mask, 4, d.getHeadlineMedium()), pick(headlineSmall, mask, 5, d.getHeadlineSmall()),
                pick(titleLarge, mask, 6, d.getTitleLarge()), pick(titleMedium, mask, 7, d.getTitleMedium()),
                pick(titleSmall, mask, 8, d.getTitleSmall()), pick(bodyLarge, mask, 9, d.getBodyLarge()),
                pick(bodyMedium, mask, 10, d.getBodyMedium()), pick(bodySmall, mask, 11, d.getBodySmall()),
                pick(labelLarge, mask, 12, d.getLabelLarge()), pick(labelMedium, mask, 13, d.getLabelMedium()),
                pick(labelSmall, mask, 14, d.getLabelSmall()));
    }

    private static TextStyle pick(G_2 style, int mask, int bit, TextStyle fallback) {
        return (mask & (1 << bit)) != 0 ? fallback : style.s;
    }

    public G_2 a() {
        return new G_2(t.getBodyLarge());
    }

    public G_2 m() {
        return new G_2(t.getTitleLarge());
    }

    public G_2 n() {
        return new G_2(t.getTitleMedium());
    }
}
