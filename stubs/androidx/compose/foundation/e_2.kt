package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/** Stand-in for androidx.compose.foundation.ClickableKt under its renamed name: {@code e} is clickable(enabled, onClickLabel, role, onClick) with its default mask. */
object e_2 {
    @JvmStatic
    @JvmName("e")
    fun e(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Any?, mask: Int, marker: Any?) =
        W.h_2(
            modifier.clickable(
                if (mask and 1 != 0) true else enabled,
                if (mask and 2 != 0) null else onClickLabel,
                if (mask and 4 != 0) null else role,
            ) { onClick() },
        )
}
