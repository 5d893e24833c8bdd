package h4;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Stand-in for kotlin.LazyKt under its renamed name: {@code b(init)} is lazy. */
public final class f_2 {
    private f_2() {
    }

    public static e_2 b(u4.a_2 initializer) {
        Lazy<Object> lazy = LazyKt.lazy(initializer);
        return new e_2() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
