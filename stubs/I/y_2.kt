@file:JvmName("y_2")

package I

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** Stand-in for androidx.compose.material3.IconKt under its renamed name: {@code b} is Icon, with its defaults. */
@Composable
@JvmName("b")
fun b(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier? = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(imageVector, contentDescription, modifier ?: Modifier, tint)

/** Icon for the renamed ImageVector ({@code g0.c_2}), with the same defaults. */
@Composable
@JvmName("b")
fun b(
    imageVector: g0.c_2,
    contentDescription: String?,
    modifier: Modifier? = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(imageVector.v, contentDescription, modifier ?: Modifier, tint)
