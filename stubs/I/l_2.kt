package I

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Stand-in for androidx.compose.material3.ColorSchemeKt under its renamed name: {@code e} is
 * darkColorScheme, {@code j} lightColorScheme, taking colours as the packed values of
 * androidx.compose.ui.graphics.Color.
 */
object l_2 {
    fun e(
        primary: Long,
        onPrimary: Long,
        primaryContainer: Long,
        onPrimaryContainer: Long,
        inversePrimary: Long,
        secondary: Long,
        onSecondary: Long,
        secondaryContainer: Long,
        onSecondaryContainer: Long,
        tertiary: Long,
        onTertiary: Long,
        tertiaryContainer: Long,
        onTertiaryContainer: Long,
        background: Long,
        onBackground: Long,
        surface: Long,
        onSurface: Long,
        surfaceVariant: Long,
        onSurfaceVariant: Long,
        inverseSurface: Long,
        inverseOnSurface: Long,
        error: Long,
        onError: Long,
        errorContainer: Long,
        onErrorContainer: Long,
        outline: Long,
    ) = k_2(
        darkColorScheme(
            primary = c(primary),
            onPrimary = c(onPrimary),
            primaryContainer = c(primaryContainer),
            onPrimaryContainer = c(onPrimaryContainer),
            inversePrimary = c(inversePrimary),
            secondary = c(secondary),
            onSecondary = c(onSecondary),
            secondaryContainer = c(secondaryContainer),
            onSecondaryContainer = c(onSecondaryContainer),
            tertiary = c(tertiary),
            onTertiary = c(onTertiary),
            tertiaryContainer = c(tertiaryContainer),
            onTertiaryContainer = c(onTertiaryContainer),
            background = c(background),
            onBackground = c(onBackground),
            surface = c(surface),
            onSurface = c(onSurface),
            surfaceVariant = c(surfaceVariant),
            onSurfaceVariant = c(onSurfaceVariant),
            inverseSurface = c(inverseSurface),
            inverseOnSurface = c(inverseOnSurface),
            error = c(error),
            onError = c(onError),
            errorContainer = c(errorContainer),
            onErrorContainer = c(onErrorContainer),
            outline = c(outline),
        ),
    )

    fun j(
        primary: Long,
        onPrimary: Long,
        primaryContainer: Long,
        onPrimaryContainer: Long,
        inversePrimary: Long,
        secondary: Long,
        onSecondary: Long,
        secondaryContainer: Long,
        onSecondaryContainer: Long,
        tertiary: Long,
        onTertiary: Long,
        tertiaryContainer: Long,
        onTertiaryContainer: Long,
        background: Long,
        onBackground: Long,
        surface: Long,
        onSurface: Long,
        surfaceVariant: Long,
        onSurfaceVariant: Long,
        inverseSurface: Long,
        inverseOnSurface: Long,
        error: Long,
        onError: Long,
        errorContainer: Long,
        onErrorContainer: Long,
        outline: Long,
        surfaceTint: Long? = null,
        outlineVariant: Long? = null,
        scrim: Long? = null,
    ): k_2 {
        val scheme = lightColorScheme(
            primary = c(primary),
            onPrimary = c(onPrimary),
            primaryContainer = c(primaryContainer),
            onPrimaryContainer = c(onPrimaryContainer),
            inversePrimary = c(inversePrimary),
            secondary = c(secondary),
            onSecondary = c(onSecondary),
            secondaryContainer = c(secondaryContainer),
            onSecondaryContainer = c(onSecondaryContainer),
            tertiary = c(tertiary),
            onTertiary = c(onTertiary),
            tertiaryContainer = c(tertiaryContainer),
            onTertiaryContainer = c(onTertiaryContainer),
            background = c(background),
            onBackground = c(onBackground),
            surface = c(surface),
            onSurface = c(onSurface),
            surfaceVariant = c(surfaceVariant),
            onSurfaceVariant = c(onSurfaceVariant),
            inverseSurface = c(inverseSurface),
            inverseOnSurface = c(inverseOnSurface),
            error = c(error),
            onError = c(onError),
            errorContainer = c(errorContainer),
            onErrorContainer = c(onErrorContainer),
            outline = c(outline),
        )
        return k_2(
            scheme.copy(
                surfaceTint = surfaceTint?.let(::c) ?: scheme.surfaceTint,
                outlineVariant = outlineVariant?.let(::c) ?: scheme.outlineVariant,
                scrim = scrim?.let(::c) ?: scheme.scrim,
            ),
        )
    }

    private fun c(value: Long): Color = Color(value.toULong())
}
