package v4;

/** Stand-in for kotlin.jvm.internal.Ref.BooleanRef under its renamed name. */
public final class z_2 {
    public boolean a;
}
