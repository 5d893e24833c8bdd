package e0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope as RealDrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Stand-in for androidx.compose.ui.graphics.drawscope.DrawScope's defaults under its renamed name:
 * {@code i} drawLine and {@code d} drawArc with their default masks.
 */
object f_2 {
    @JvmStatic
    @JvmName("i")
    fun i(
        scope: RealDrawScope, color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap,
        pathEffect: PathEffect?, alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?,
    ) = scope.drawLine(
        color, start, end,
        if (mask and 8 != 0) Stroke.HairlineWidth else strokeWidth,
        if (mask and 16 != 0) Stroke.DefaultCap else cap,
        if (mask and 32 != 0) null else pathEffect,
        if (mask and 64 != 0) 1f else alpha,
        if (mask and 128 != 0) null else colorFilter,
        if (mask and 256 != 0) RealDrawScope.DefaultBlendMode else blendMode,
    )

    @JvmStatic
    @JvmName("d")
    fun d(
        scope: RealDrawScope, color: Color, startAngle: Float, sweepAngle: Float, useCenter: Boolean, topLeft: Offset,
        size: Size, alpha: Float, style: m_2?, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?,
    ) = scope.drawArc(
        color, startAngle, sweepAngle, useCenter,
        if (mask and 16 != 0) Offset.Zero else topLeft,
        if (mask and 32 != 0) Size(scope.size.width - topLeft.x, scope.size.height - topLeft.y) else size,
        if (mask and 64 != 0) 1f else alpha,
        if (mask and 128 != 0 || style == null) Fill else style.stroke,
        if (mask and 256 != 0) null else colorFilter,
        if (mask and 512 != 0) RealDrawScope.DefaultBlendMode else blendMode,
    )
}
