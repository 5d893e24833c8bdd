package I;

import androidx.compose.material3.CardColors;

/** Stand-in for androidx.compose.material3.CardColors under its renamed name, holding the real colours. */
public final class f_2 {
    final CardColors colors;

    f_2(CardColors colors) {
        this.colors = colors;
    }
}
