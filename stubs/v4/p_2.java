package v4;

/** Stand-in for kotlin.jvm.internal.Lambda under its renamed name. */
public abstract class p_2 extends kotlin.jvm.internal.Lambda<Object> {
    public p_2(int arity) {
        super(arity);
    }
}
