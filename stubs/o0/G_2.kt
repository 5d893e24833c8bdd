package o0

import androidx.compose.ui.layout.MeasurePolicy

/** Stand-in for androidx.compose.ui.layout.MeasurePolicy under its renamed name, handing on to the real policy. */
data class G_2(private val policy: MeasurePolicy) : MeasurePolicy by policy
