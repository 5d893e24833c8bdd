package J2;

import android.content.Context;
import com.google.android.material.resources.MaterialAttributes;

/** Stand-in for com.google.android.material.resources.MaterialAttributes under its renamed name: {@code b} is resolveBoolean. */
public final class b_2 {
    private b_2() {
    }

    public static boolean b(Context context, int attr, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }
}
