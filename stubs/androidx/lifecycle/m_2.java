package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;

/**
 * Stand-in for androidx.lifecycle.FlowLiveDataConversions under its renamed name: {@code b} is
 * asLiveData with the default-mask arguments.
 */
public final class m_2 {
    private m_2() {
    }

    public static LiveData b(Flow flow, CoroutineContext context, long timeoutInMs, int mask, Object unused) {
        return FlowLiveDataConversions.asLiveData(flow,
                (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? 5000L : timeoutInMs);
    }
}
