/*
 * Builds one k0_2 holding twelve G_2 text styles during static initialization and returns that
 * single instance from getTextStyles. Each style takes a weight from q_2.b, a size and line height
 * passed through y_2.f, and a letter spacing passed through y_2.f or y_2.d. The remaining G_2
 * arguments are identical in all twelve calls.
 */
package app.theme2;

import B0.q_2;

import I.k0_2;

import I0.y_2;

import w0.G_2;

public abstract class AppTypography {
    /**
     * Assigned once, in the static block, so every getTextStyles call returns the same instance.
     */
    private static final k0_2 textStyles;

    static {
        // Each style is declared as four locals, and the numeric suffix gives its slot. The k0_2
        // constructor receives the styles in suffix order after three leading nulls, so
        // renumbering or reordering the locals moves a style into another slot.
        q_2 weight = q_2.b.d();
        long size = y_2.f(32);
        long lineHeight = y_2.f(40);
        // The first four styles pass 0 through y_2.f for letter spacing. From style 5 on,
        // fractional spacings such as 0.15 go through y_2.d instead.
        long letterSpacing = y_2.f(0);
        q_2 weight2 = q_2.b.d();
        long size2 = y_2.f(28);
        long lineHeight2 = y_2.f(36);
        long letterSpacing2 = y_2.f(0);
        q_2 weight3 = q_2.b.d();
        long size3 = y_2.f(24);
        long lineHeight3 = y_2.f(32);
        long letterSpacing3 = y_2.f(0);
        q_2 weight4 = q_2.b.d();
        long size4 = y_2.f(22);
        // Line height exceeds size by 8 for styles 1 to 3 and by 6 here (22 to 28). Each gap is
        // written as an explicit pair rather than computed from the size.
        long lineHeight4 = y_2.f(28);
        long letterSpacing4 = y_2.f(0);
        q_2 weight5 = q_2.b.d();
        long size5 = y_2.f(16);
        long lineHeight5 = y_2.f(24);
        long letterSpacing5 = y_2.d(0.15d);
        // Styles 6 and 9 take their weight from q_2.b.a(), style 7 from c() and style 8 from b().
        // All others use d().
        q_2 weight6 = q_2.b.a();
        long size6 = y_2.f(14);
        long lineHeight6 = y_2.f(20);
        long letterSpacing6 = y_2.d(0.1d);
        q_2 weight7 = q_2.b.c();
        long size7 = y_2.f(16);
        long lineHeight7 = y_2.f(24);
        long letterSpacing7 = y_2.d(0.15d);
        q_2 weight8 = q_2.b.b();
        long size8 = y_2.f(14);
        long lineHeight8 = y_2.f(20);
        long letterSpacing8 = y_2.d(0.25d);
        q_2 weight9 = q_2.b.a();
        long size9 = y_2.f(12);
        long lineHeight9 = y_2.f(16);
        long letterSpacing9 = y_2.d(0.4d);
        q_2 weight10 = q_2.b.d();
        long size10 = y_2.f(14);
        long lineHeight10 = y_2.f(20);
        long letterSpacing10 = y_2.d(0.1d);
        q_2 weight11 = q_2.b.d();
        long size11 = y_2.f(12);
        long lineHeight11 = y_2.f(16);
        long letterSpacing11 = y_2.d(0.5d);
        q_2 weight12 = q_2.b.d();
        long size12 = y_2.f(11);
        long lineHeight12 = y_2.f(16);
        // Inside each G_2 call, size is the second argument, weight the third, letter spacing the
        // eighth and line height the eighteenth.
        long letterSpacing12 = y_2.d(0.5d);
        // the trailing int and null arguments select default values for the parameters left out
        textStyles = new k0_2(null, null, null, new G_2(0L, size, weight, null, null, null, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646009, null), new G_2(0L, size2, weight2, null, null, null, null, letterSpacing2, null, null, null, 0L, null, null, null, 0, 0, lineHeight2, null, null, null, 0, 0, null, 16646009, null), new G_2(0L, size3, weight3, null, null, null, null, letterSpacing3, null, null, null, 0L, null, null, null, 0, 0, lineHeight3, null, null, null, 0, 0, null, 16646009, null), new G_2(0L, size4, weight4, null, null, null, null, letterSpacing4, null, null, null, 0L, null, null, null, 0, 0, lineHeight4, null, null, null, 0, 0, null, 16646009, null), new G_2(0L, size5, weight5, null, null, null, null, letterSpacing5, null, null, null, 0L, null, null, null, 0, 0, lineHeight5, null, null, null, 0, 0, null, 16646009, null), new G_2(0L, size6, weight6, null, null, null, null, letterSpacing6, null, null, null, 0L, null, null, null, 0, 0, lineHeight6, null, null, null, 0, 0, null, 16646009, null), new G_2(0L, size7, weight7, null, null, null, null, letterSpacing7, null, null, null, 0L, null, null, null, 0, 0, lineHeight7, null, null, null, 0, 0, null, 16646009, null), new G_2(0L, size8, weight8, null, null, null, null, letterSpacing8, null, null, null, 0L, null, null, null, 0, 0, lineHeight8, null, null, null, 0, 0, null, 16646009, null), new G_2(0L, size9, weight9, null, null, null, null, letterSpacing9, null, null, null, 0L, null, null, null, 0, 0, lineHeight9, null, null, null, 0, 0, null, 16646009, null), new G_2(0L, size10, weight10, null, null, null, null, letterSpacing10, null, null, null, 0L, null, null, null, 0, 0, lineHeight10, null, null, null, 0, 0, null, 16646009, null), new G_2(0L, size11, weight11, null, null, null, null, letterSpacing11, null, null, null, 0L, null, null, null, 0, 0, lineHeight11, null, null, null, 0, 0, null, 16646009, null), new G_2(0L, size12, weight12, null, null, null, null, letterSpacing12, null, null, null, 0L, null, null, null, 0, 0, lineHeight12, null, null, null, 0, 0, null, 16646009, null), 7, null);
    }

    public static final k0_2 getTextStyles() {
        return AppTypography.textStyles;
    }
}
