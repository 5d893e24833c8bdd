package K

import androidx.compose.runtime.State

/** Stand-in for androidx.compose.runtime.State under its renamed name, handing on to the real state: {@code getValue_2} is getValue. */
class w1_2(private val s: State<Any?>) : State<Any?> by s {
    fun getValue_2(): Any? = s.value
}
