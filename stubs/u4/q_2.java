package u4;

/** Stand-in for kotlin.jvm.functions.Function3 under its renamed name: {@code j(a, b, c)} is invoke. */
public interface q_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    Object j(Object p1, Object p2, Object p3);

    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        return j(p1, p2, p3);
    }
}
