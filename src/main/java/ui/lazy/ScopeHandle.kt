/*
 * Suspends callers of await() until p() is first invoked, after which the handle is disposed and
 * later awaits return at once.
 */
package ui.lazy

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import o0.O_2
import o0.r_2

class ScopeHandle : O_2 {
    /**
     * Set once by p() and never cleared, so the gate opens only once.
     */
    private var disposed = false
    private var continuation: Continuation<Unit>? = null

    // Ждёт первого вызова p(); прежний ожидающий возобновляется после текущего.
    suspend fun await() {
        if (disposed) return
        val prev = continuation
        suspendCoroutine<Unit> { cont ->
            continuation = cont
        }
        prev?.resume(Unit)
    }

    override fun p(coordinates: r_2) {
        if (!disposed) {
            disposed = true
            continuation?.resume(Unit)
            continuation = null
        }
    }
}
