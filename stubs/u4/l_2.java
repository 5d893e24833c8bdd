package u4;

/** Stand-in for kotlin.jvm.functions.Function1 under its renamed name: {@code n(a)} is invoke. */
public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object n(Object p1);

    @Override
    default Object invoke(Object p1) {
        return n(p1);
    }
}
