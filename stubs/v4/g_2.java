package v4;

/** Stand-in for kotlin.jvm.internal.DefaultConstructorMarker under its renamed name. */
public final class g_2 {
    private g_2() {
    }
}
