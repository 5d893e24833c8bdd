package o0

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnGloballyPositionedModifier

/** Stand-in for androidx.compose.ui.layout.OnGloballyPositionedModifier under its renamed name: `p` is onGloballyPositioned. */
interface O_2 : OnGloballyPositionedModifier {
    fun p(coordinates: r_2)

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) = p(r_2(coordinates))
}
