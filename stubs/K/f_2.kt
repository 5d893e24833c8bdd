package K

import androidx.compose.runtime.Applier

/** Stand-in for androidx.compose.runtime.Applier under its renamed name, handing on to the real applier. */
class f_2(a: Applier<Any?>) : Applier<Any?> by a
