package I;

import androidx.compose.material3.ButtonElevation;

/** Stand-in for androidx.compose.material3.ButtonElevation under its renamed name, holding the real elevation. */
public final class d_2 {
    final ButtonElevation elevation;

    d_2(ButtonElevation elevation) {
        this.elevation = elevation;
    }
}
