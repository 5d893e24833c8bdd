package E4;

import java.util.concurrent.Executor;
import kotlinx.coroutines.ExecutorsKt;

/** Stand-in for kotlinx.coroutines.ExecutorsKt under its renamed name: {@code a} is asCoroutineDispatcher (from). */
public final class k0_2 {
    private k0_2() {
    }

    public static G_2 a(Executor executor) {
        return new G_2(ExecutorsKt.from(executor));
    }
}
