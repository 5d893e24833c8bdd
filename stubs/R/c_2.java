package R;

import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.EndOfChain;

/** Stand-in for kotlinx.collections.immutable's EndOfChain (as bundled in the Compose runtime) under its renamed name: {@code a} is the instance. */
public final class c_2 {
    public static final Object a = EndOfChain.INSTANCE;

    private c_2() {
    }
}
