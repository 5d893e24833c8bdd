package I;

import androidx.compose.material3.TopAppBarColors;

/** Stand-in for androidx.compose.material3.TopAppBarColors under its renamed name, holding the real colours. */
public final class g0_2 {
    final TopAppBarColors colors;

    g0_2(TopAppBarColors colors) {
        this.colors = colors;
    }
}
