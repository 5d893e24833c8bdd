@file:JvmName("M_2")
@file:Suppress("UNCHECKED_CAST")

package I

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Stand-in for androidx.compose.material3.ScaffoldKt under its renamed name: {@code b} is Scaffold,
 * with Scaffold's defaults. The slots come as the renamed composable lambdas and go on as they are.
 */
@Composable
@JvmName("b")
fun b(
    modifier: Modifier? = Modifier,
    topBar: Function2<*, *, *>? = null,
    bottomBar: Function2<*, *, *>? = null,
    snackbarHost: Function2<*, *, *>? = null,
    floatingActionButton: Function2<*, *, *>? = null,
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    contentWindowInsets: WindowInsets? = ScaffoldDefaults.contentWindowInsets,
    content: Function3<*, *, *, *>,
) = Scaffold(
    modifier ?: Modifier, slot(topBar), slot(bottomBar), slot(snackbarHost), slot(floatingActionButton),
    floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets,
    same<@Composable (PaddingValues) -> Unit>(content),
)

private fun slot(block: Function2<*, *, *>?): @Composable () -> Unit = block?.let { same<@Composable () -> Unit>(it) } ?: {}

/** The renamed lambda as the real function type; an unchecked cast, as a renamed lambda is of every arity. */
private fun <T> same(block: Any): T = block as T
