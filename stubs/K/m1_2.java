package K;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

/**
 * Stand-in for androidx.compose.runtime.SnapshotStateKt under its renamed name: {@code j} is
 * mutableStateOf with its default mask, {@code a} collectAsState(initial, context) with its defaults.
 */
public final class m1_2 {
    private m1_2() {
    }

    public static q0_2 j(Object value, SnapshotMutationPolicy policy, int mask, Object marker) {
        return new q0_2(SnapshotStateKt.mutableStateOf(value, (mask & 2) != 0 ? SnapshotStateKt.structuralEqualityPolicy() : policy));
    }

    public static w1_2 a(Flow flow, Object initial, CoroutineContext context, K.m_2 composer, int changed, int defaults) {
        return new w1_2(SnapshotStateKt.collectAsState(flow, initial, context, composer, changed, defaults));
    }
}
