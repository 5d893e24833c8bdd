package h4;

/** Stand-in for kotlin.Lazy under its renamed name. */
public interface e_2 extends kotlin.Lazy<Object> {
}
