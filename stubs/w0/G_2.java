package w0;

import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.text.style.TextMotion;
import java.lang.reflect.Constructor;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Stand-in for androidx.compose.ui.text.TextStyle under its renamed name, holding the real style.
 * The 26-argument constructor is TextStyle's constructor with its default mask; colours and text
 * units come as their packed values, alignments and breaks as their int values. {@code l} is
 * fontSize, read from its use as the default font size of a card's title and text.
 */
public final class G_2 {
    /** TextStyle's constructor with the default mask, which javac cannot name. */
    private static final Constructor<TextStyle> WITH_DEFAULTS;

    static {
        try {
            WITH_DEFAULTS = TextStyle.class.getConstructor(long.class, long.class, FontWeight.class, FontStyle.class,
                    FontSynthesis.class, FontFamily.class, String.class, long.class, BaselineShift.class,
                    TextGeometricTransform.class, LocaleList.class, long.class, TextDecoration.class, Shadow.class,
                    DrawStyle.class, int.class, int.class, long.class, TextIndent.class, PlatformTextStyle.class,
                    LineHeightStyle.class, int.class, int.class, TextMotion.class, int.class, DefaultConstructorMarker.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public final TextStyle s;

    public G_2(TextStyle s) {
        this.s = s;
    }

    public G_2(long color, long fontSize, B0.q_2 fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis,
            FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift,
            TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration,
            Shadow shadow, DrawStyle drawStyle, int textAlign, int textDirection, long lineHeight, TextIndent textIndent,
            PlatformTextStyle platformStyle, LineHeightStyle lineHeightStyle, int lineBreak, int hyphens, TextMotion textMotion,
            int mask, Object marker) {
        try {
            s = WITH_DEFAULTS.newInstance(color, fontSize, fontWeight == null ? null : fontWeight.w, fontStyle, fontSynthesis,
                    fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background,
                    textDecoration, shadow, drawStyle, textAlign, textDirection, lineHeight, textIndent, platformStyle,
                    lineHeightStyle, lineBreak, hyphens, textMotion, mask, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public long l() {
        try {
            return (long) TextStyle.class.getMethod("getFontSize-XSAIIZE").invoke(s);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
