package u4;

/**
 * Stand-in for kotlin.jvm.functions.Function0 under a renamed name: {@code call()} is invoke. It
 * extends the raw type, as the raw kotlin.jvm.internal.Lambda beside it in its implementations does.
 */
@SuppressWarnings("rawtypes")
public interface Callback extends kotlin.jvm.functions.Function0 {
    Object call();

    @Override
    default Object invoke() {
        return call();
    }
}
