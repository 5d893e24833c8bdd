package x;

import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function3;

/** Stand-in for androidx.compose.foundation.lazy.LazyListScope's defaults under its renamed name: {@code a} item, {@code b} items, with their default masks. */
public final class w_2 {
    private w_2() {
    }

    public static void a(LazyListScope scope, Object key, Object contentType, Function3 content, int mask, Object marker) {
        scope.item(key, contentType, content);
    }

    public static void b(LazyListScope scope, int count, Function1 key, Function1 contentType, Function4 itemContent, int mask,
            Object marker) {
        scope.items(count, key, (mask & 4) != 0 ? index -> null : contentType, itemContent);
    }
}
