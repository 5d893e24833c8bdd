package v4;

import kotlin.jvm.internal.StringCompanionObject;

/** Stand-in for kotlin.jvm.internal.StringCompanionObject under its renamed name: {@code a} is the instance. */
public final class G_2 {
    public static final G_2 a = new G_2();

    final StringCompanionObject o = StringCompanionObject.INSTANCE;

    private G_2() {
    }
}
