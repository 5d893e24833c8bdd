package c0

import androidx.compose.ui.graphics.Shape

/** Stand-in for androidx.compose.ui.graphics.Shape under its renamed name, handing on to the real shape. */
data class R1_2(private val s: Shape) : Shape by s
