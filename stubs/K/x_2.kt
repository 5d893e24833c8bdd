@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package K

import androidx.compose.runtime.CompositionLocalMap

/** Stand-in for androidx.compose.runtime.CompositionLocalMap under its renamed name, handing on to the real map. */
data class x_2(private val m: CompositionLocalMap) : CompositionLocalMap by m
