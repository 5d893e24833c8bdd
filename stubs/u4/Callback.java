package u4;

/** Stand-in for kotlin.jvm.functions.Function0 under a renamed name: {@code call()} is invoke. */
public interface Callback extends kotlin.jvm.functions.Function0<Object> {
    Object call();

    @Override
    default Object invoke() {
        return call();
    }
}
