package I

import android.content.Context
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme

/** Stand-in for androidx.compose.material3.DynamicTonalPaletteKt under its renamed name: {@code b} dynamicDarkColorScheme, {@code e} dynamicLightColorScheme. */
object q_2 {
    fun b(context: Context) = k_2(dynamicDarkColorScheme(context))

    fun e(context: Context) = k_2(dynamicLightColorScheme(context))
}
