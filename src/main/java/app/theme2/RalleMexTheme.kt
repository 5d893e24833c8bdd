/*
 * Supplies the app's Compose theme. The color sets are built once when the file loads. On each
 * composition RalleMexTheme picks one set, tints the status bar to match it, and passes the set,
 * the app typography and the content to D_2.a. The choice depends on the darkTheme and
 * dynamicColor flags and on the Android version, and with the default flags the extended sets are
 * the ones used.
 */
package app.theme2

import I.D_2
import I.l_2
import I.q_2
import K.L_2
import android.app.Activity
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import c0.t0_2
import t.m_2

private val darkColors = l_2.e(
    primary = AppColors.darkPrimary(),
    onPrimary = AppColors.darkOnPrimary(),
    primaryContainer = AppColors.darkPrimaryContainer(),
    onPrimaryContainer = AppColors.darkOnPrimaryContainer(),
    inversePrimary = AppColors.darkInversePrimary(),
    secondary = AppColors.darkSecondary(),
    onSecondary = AppColors.darkOnSecondary(),
    secondaryContainer = AppColors.darkSecondaryContainer(),
    onSecondaryContainer = AppColors.darkOnSecondaryContainer(),
    tertiary = AppColors.darkTertiary(),
    onTertiary = AppColors.darkOnTertiary(),
    tertiaryContainer = AppColors.darkTertiaryContainer(),
    onTertiaryContainer = AppColors.darkOnTertiaryContainer(),
    background = AppColors.darkBackground(),
    onBackground = AppColors.darkOnBackground(),
    surface = AppColors.darkSurface(),
    onSurface = AppColors.darkOnSurface(),
    surfaceVariant = AppColors.darkSurfaceVariant(),
    onSurfaceVariant = AppColors.darkOnSurfaceVariant(),
    inverseSurface = AppColors.darkInverseSurface(),
    inverseOnSurface = AppColors.darkInverseOnSurface(),
    error = AppColors.darkError(),
    onError = AppColors.darkOnError(),
    errorContainer = AppColors.darkErrorContainer(),
    onErrorContainer = AppColors.darkOnErrorContainer(),
    outline = AppColors.darkOutline()
)

private val lightColors = l_2.e(
    primary = AppColors.lightPrimary(),
    onPrimary = AppColors.lightOnPrimary(),
    primaryContainer = AppColors.lightPrimaryContainer(),
    onPrimaryContainer = AppColors.lightOnPrimaryContainer(),
    inversePrimary = AppColors.lightInversePrimary(),
    secondary = AppColors.lightSecondary(),
    onSecondary = AppColors.lightOnSecondary(),
    secondaryContainer = AppColors.lightSecondaryContainer(),
    onSecondaryContainer = AppColors.lightOnSecondaryContainer(),
    tertiary = AppColors.lightTertiary(),
    onTertiary = AppColors.lightOnTertiary(),
    tertiaryContainer = AppColors.lightTertiaryContainer(),
    onTertiaryContainer = AppColors.lightOnTertiaryContainer(),
    background = AppColors.lightBackground(),
    onBackground = AppColors.lightOnBackground(),
    surface = AppColors.lightSurface(),
    onSurface = AppColors.lightOnSurface(),
    surfaceVariant = AppColors.lightSurfaceVariant(),
    onSurfaceVariant = AppColors.lightOnSurfaceVariant(),
    inverseSurface = AppColors.lightInverseSurface(),
    inverseOnSurface = AppColors.lightInverseOnSurface(),
    error = AppColors.lightError(),
    onError = AppColors.lightOnError(),
    errorContainer = AppColors.lightErrorContainer(),
    onErrorContainer = AppColors.lightOnErrorContainer(),
    outline = AppColors.lightOutline()
)


/**
 * Dark set used when dynamic color is off or unsupported; unlike lightExtendedColors it passes no
 * surfaceTint, outlineVariant or scrim.
 */
private val darkExtendedColors = l_2.j(
    primary = AppColors.darkExtendedPrimary(),
    onPrimary = AppColors.darkExtendedOnPrimary(),
    primaryContainer = AppColors.darkExtendedPrimaryContainer(),
    onPrimaryContainer = AppColors.darkExtendedOnPrimaryContainer(),
    inversePrimary = AppColors.darkExtendedInversePrimary(),
    secondary = AppColors.darkExtendedSecondary(),
    onSecondary = AppColors.darkExtendedOnSecondary(),
    secondaryContainer = AppColors.darkExtendedSecondaryContainer(),
    onSecondaryContainer = AppColors.darkExtendedOnSecondaryContainer(),
    tertiary = AppColors.darkExtendedTertiary(),
    onTertiary = AppColors.darkExtendedOnTertiary(),
    tertiaryContainer = AppColors.darkExtendedTertiaryContainer(),
    onTertiaryContainer = AppColors.darkExtendedOnTertiaryContainer(),
    background = AppColors.darkExtendedBackground(),
    onBackground = AppColors.darkExtendedOnBackground(),
    surface = AppColors.darkExtendedSurface(),
    onSurface = AppColors.darkExtendedOnSurface(),
    surfaceVariant = AppColors.darkExtendedSurfaceVariant(),
    onSurfaceVariant = AppColors.darkExtendedOnSurfaceVariant(),
    inverseSurface = AppColors.darkExtendedInverseSurface(),
    inverseOnSurface = AppColors.darkExtendedInverseOnSurface(),
    error = AppColors.darkExtendedError(),
    onError = AppColors.darkExtendedOnError(),
    errorContainer = AppColors.darkExtendedErrorContainer(),
    onErrorContainer = AppColors.darkExtendedOnErrorContainer(),
    outline = AppColors.darkExtendedOutline()
)

/**
 * Light set used in the same cases when darkTheme is false; it is the only set here that passes
 * surfaceTint, outlineVariant and scrim.
 */
private val lightExtendedColors = l_2.j(
    primary = AppColors.lightExtendedPrimary(),
    onPrimary = AppColors.lightExtendedOnPrimary(),
    primaryContainer = AppColors.lightExtendedPrimaryContainer(),
    onPrimaryContainer = AppColors.lightExtendedOnPrimaryContainer(),
    inversePrimary = AppColors.lightExtendedInversePrimary(),
    secondary = AppColors.lightExtendedSecondary(),
    onSecondary = AppColors.lightExtendedOnSecondary(),
    secondaryContainer = AppColors.lightExtendedSecondaryContainer(),
    onSecondaryContainer = AppColors.lightExtendedOnSecondaryContainer(),
    tertiary = AppColors.lightExtendedTertiary(),
    onTertiary = AppColors.lightExtendedOnTertiary(),
    tertiaryContainer = AppColors.lightExtendedTertiaryContainer(),
    onTertiaryContainer = AppColors.lightExtendedOnTertiaryContainer(),
    background = AppColors.lightExtendedBackground(),
    onBackground = AppColors.lightExtendedOnBackground(),
    surface = AppColors.lightExtendedSurface(),
    onSurface = AppColors.lightExtendedOnSurface(),
    surfaceVariant = AppColors.lightExtendedSurfaceVariant(),
    onSurfaceVariant = AppColors.lightExtendedOnSurfaceVariant(),
    surfaceTint = AppColors.lightExtendedSurfaceTint(),
    inverseSurface = AppColors.lightExtendedInverseSurface(),
    inverseOnSurface = AppColors.lightExtendedInverseOnSurface(),
    error = AppColors.lightExtendedError(),
    onError = AppColors.lightExtendedOnError(),
    errorContainer = AppColors.lightExtendedErrorContainer(),
    onErrorContainer = AppColors.lightExtendedOnErrorContainer(),
    outline = AppColors.lightExtendedOutline(),
    outlineVariant = AppColors.lightExtendedOutlineVariant(),
    scrim = AppColors.lightExtendedScrim()
)

/**
 * Resolves the color set each time it composes, so a change in darkTheme or dynamicColor swaps the
 * whole scheme and the status bar style together.
 */
@Composable
fun RalleMexTheme(
    darkTheme: Boolean = m_2.a(),
    // Dynamic colors is available on Android 12+
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val colors = when {
        // Dynamic color needs both the flag and Android 12 (VERSION_CODES.S, API level 31) or
        // newer; on older devices the flag is ignored and the extended sets apply. For example,
        // dynamicColor true on API 30 with darkTheme true falls through to darkExtendedColors.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            // Dynamic schemes are read from the current context, and darkTheme chooses between the
            // two q_2 calls.
            if (darkTheme) q_2.b(context) else q_2.e(context)
        }
        // With the default dynamicColor of false, only this branch and the else branch are
        // reached: darkTheme true gives darkExtendedColors, false gives lightExtendedColors.
        darkTheme -> darkExtendedColors
        else -> lightExtendedColors

    }


    val view = LocalView.current
    // In edit mode, as in layout previews, the window code is skipped because it needs a real
    // Activity.
    if (!view.isInEditMode) {

        L_2.f {
            // The view's context must be an Activity; a wrapped context would make this cast
            // throw.
            val window = (view.context as Activity).window
            // The status bar color is taken from the chosen set through colors.O(), so it follows
            // whichever branch above was chosen.
            window.statusBarColor = t0_2.k(colors.O())

            // A light theme asks for dark status bar icons (isAppearanceLightStatusBars true) and
            // a dark theme for light ones, so the icons stay readable on the tinted bar.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
        }
    }

    // The same set used for the status bar is passed on here, together with AppTypography's text
    // styles and the caller's content.
    D_2.a(
        colorScheme = colors,
        typography = AppTypography.getTextStyles(),
        content = content
    )
}
