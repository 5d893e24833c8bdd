package C0

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Stand-in for androidx.compose.ui.text.input.TextFieldValue under its renamed name, holding the
 * real value; the constructor takes the default mask, a selection as its packed value. {@code f} is
 * getText.
 */
class N_2(text: String?, selection: Long, composition: w0.E_2?, mask: Int, marker: Any?) {
    private val value = TextFieldValue(
        if (mask and 1 != 0) "" else text!!,
        if (mask and 2 != 0) TextRange.Zero else range(selection),
        if (mask and 4 != 0) null else composition?.let { range(it.packedValue) },
    )

    fun f(): String = value.text

    private fun range(packed: Long) = TextRange((packed shr 32).toInt(), packed.toInt())
}
