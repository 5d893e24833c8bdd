package K

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect

/** Stand-in for androidx.compose.runtime.EffectsKt under its renamed name: {@code f} is SideEffect. */
object L_2 {
    @Composable
    fun f(effect: () -> Unit) = SideEffect(effect)
}
