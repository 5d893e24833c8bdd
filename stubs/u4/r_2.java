package u4;

/** Stand-in for kotlin.jvm.functions.Function4 under its renamed name: {@code s(a, b, c, d)} is invoke. */
public interface r_2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    Object s(Object p1, Object p2, Object p3, Object p4);

    @Override
    default Object invoke(Object p1, Object p2, Object p3, Object p4) {
        return s(p1, p2, p3, p4);
    }
}
