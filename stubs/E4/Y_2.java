package E4;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Stand-in for kotlinx.coroutines.Dispatchers under its renamed name: {@code b()} is IO. */
public final class Y_2 {
    private Y_2() {
    }

    public static CoroutineDispatcher b() {
        return Dispatchers.getIO();
    }
}
