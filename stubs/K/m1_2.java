package K;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/** Stand-in for androidx.compose.runtime.SnapshotStateKt under its renamed name: {@code j} is mutableStateOf with its default mask. */
public final class m1_2 {
    private m1_2() {
    }

    public static q0_2 j(Object value, SnapshotMutationPolicy policy, int mask, Object marker) {
        return new q0_2(SnapshotStateKt.mutableStateOf(value, (mask & 2) != 0 ? SnapshotStateKt.structuralEqualityPolicy() : policy));
    }
}
