package I;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import kotlin.jvm.functions.Function1;

/** Stand-in for androidx.compose.material3.TextKt under the half-renamed name I.Text: {@code b} is Text, as {@link e0_2}. */
public final class Text {
    private Text() {
    }

    public static void b(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, B0.q_2 fontWeight,
            FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, w0.G_2 style,
            Composer composer, int changed, int changed1, int defaults) {
        e0_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
                lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults);
    }
}
