package e0

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.graphics.drawscope.DrawScope as RealDrawScope

/**
 * Stand-in for androidx.compose.ui.graphics.drawscope.DrawScope under the half-renamed name
 * e0.DrawScope, handing on to the real scope: Z() drawContext, Q0 TextUnit.toPx, R Dp.toPx.
 */
class DrawScope(private val scope: RealDrawScope) : RealDrawScope by scope {
    fun Z() = Context()

    @JvmName("Q0")
    fun Q0(value: TextUnit): Float = value.toPx()

    @JvmName("R")
    fun R(value: Dp): Float = value.toPx()

    /** DrawContext: a() its canvas, c() its size. */
    inner class Context {
        fun a() = c0.j0_2(scope.drawContext.canvas)

        @JvmName("c")
        fun c(): Size = scope.drawContext.size
    }
}
