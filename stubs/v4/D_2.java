package v4;

/** Stand-in for kotlin.jvm.internal.Ref.ObjectRef under its renamed name. */
public final class D_2 {
    public Object a;
}
