/*
 * Blends start and stop by passing the firstLine pair, then the restLine pair, to A_2.f with the
 * same fraction.
 */
package text.style;

import w0.A_2;

public abstract class TextIndentLerp {
    public static final TextIndent lerp(TextIndent start, TextIndent stop, float fraction) {
        return new TextIndent(A_2.f(start.getFirstLine(), stop.getFirstLine(), fraction), A_2.f(start.getRestLine(), stop.getRestLine(), fraction), null);
    }
}
