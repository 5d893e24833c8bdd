package i4;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Stand-in for kotlin.collections.CollectionsKt under its renamed name: {@code o0} is take, {@code k} emptyList. */
public final class q_2 {
    private q_2() {
    }

    public static List o0(Iterable iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    public static List k() {
        return CollectionsKt.emptyList();
    }
}
