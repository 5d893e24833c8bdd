package i4;

/** Stand-in for kotlin.collections.AbstractSet under its renamed name: {@code f} is size. */
public abstract class h_2 extends kotlin.collections.AbstractSet {
    public abstract int f();

    @Override
    public int getSize() {
        return f();
    }
}
