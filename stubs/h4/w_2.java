package h4;

/** Stand-in for kotlin.Unit under its renamed name: {@code a} is the one instance. */
public final class w_2 {
    public static final w_2 a = new w_2();

    private w_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
