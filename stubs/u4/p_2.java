package u4;

/** Stand-in for kotlin.jvm.functions.Function2 under its renamed name: {@code k(a, b)} is invoke. */
public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object k(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return k(p1, p2);
    }
}
