package h4;

/** Stand-in for kotlin.NotImplementedError under its renamed name. */
public class k_2 extends Error {
    public k_2(String message) {
        super(message);
    }
}
