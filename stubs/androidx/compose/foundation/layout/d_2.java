package androidx.compose.foundation.layout;

/** Stand-in for androidx.compose.foundation.layout.BoxScopeInstance under its renamed name: {@code a} is the instance. */
public final class d_2 {
    public static final d_2 a = new d_2();

    private d_2() {
    }
}
