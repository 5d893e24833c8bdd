package app.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Collects the given flow into a [State] while [lifecycle] is at least in [lifecycleState].
 * If a [coroutineContext] other than [EmptyCoroutineContext] is given, collection runs in it.
 */
@Composable
fun <T> Flow<T>.collectFlowAsState(
  initialValue: T,
  lifecycle: Lifecycle,
  lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
  coroutineContext: CoroutineContext = EmptyCoroutineContext
): State<T> = produceState(initialValue, this, lifecycle, lifecycleState, coroutineContext) {
  // Collection is cancelled when the lifecycle falls below lifecycleState and starts again from
  // scratch once it is reached again; the state keeps its last value in between.
  lifecycle.repeatOnLifecycle(lifecycleState) {
    // With no context given, collection stays in the produceState coroutine and no context switch
    // is made.
    if (coroutineContext == EmptyCoroutineContext) {
      collect { value = it }
    } else {
      withContext(coroutineContext) {
        collect { value = it }
      }
    }
  }
}

/**
 * A variant of [collectFlowAsState] that uses [LifecycleOwner.lifecycle] as lifecycle
 * and the current value of the flow as initial value
 */
@Composable
fun <T> StateFlow<T>.collectFlowAsStateWithLifecycle(
  owner: LifecycleOwner = LocalLifecycleOwner.current,
  lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
  coroutineContext: CoroutineContext = EmptyCoroutineContext
): State<T> = collectFlowAsState(
  value,
  owner.lifecycle,
  lifecycleState,
  coroutineContext
)
