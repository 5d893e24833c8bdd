package o0

import androidx.compose.ui.layout.LayoutCoordinates

/** Stand-in for androidx.compose.ui.layout.LayoutCoordinates under its renamed name, handing on to the real coordinates. */
class r_2(val coordinates: LayoutCoordinates) : LayoutCoordinates by coordinates
