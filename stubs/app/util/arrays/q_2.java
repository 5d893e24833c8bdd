package app.util.arrays;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Stand-in for kotlin.collections.CollectionsKt under a renamed name: {@code l} is lastIndex. */
public final class q_2 {
    private q_2() {
    }

    public static int l(List list) {
        return CollectionsKt.getLastIndex(list);
    }
}
