/*
 * Immutable pair of long values, firstLine and restLine, whose comparison, hashing and printing
 * all go through x_2 rather than plain long operations. The marker constructor with a mask lets
 * callers substitute y_2.f(0) for either value, and Zero is built that way. TextIndentLerp creates
 * blended instances through the other marker constructor.
 */
package text.style;

import I0.x_2;
import I0.y_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TextIndent {

    public static final Companion Companion = new Companion(null);

    /**
     * Mask 3 sets both bits, so both values come from y_2.f(0) and the two 0 arguments are
     * ignored.
     */
    private static final TextIndent Zero = new TextIndent(0, 0, 3, null);
    private final long firstLine;
    private final long restLine;

    public static final class Companion {
        private Companion() {
        }

        public final TextIndent getZero() {
            return TextIndent.getZero();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Private, so code outside the class can create instances only through the public marker
     * constructors.
     */
    private TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    public final long getFirstLine() {
        return this.firstLine;
    }

    public static final TextIndent getZero() {
        return Zero;
    }

    public final long getRestLine() {
        return this.restLine;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextIndent)) {
            return false;
        }
        TextIndent textIndent = (TextIndent) obj;
        if (!x_2.e(this.firstLine, textIndent.firstLine)) {
            return false;
        }
        return x_2.e(this.restLine, textIndent.restLine);
    }

    public int hashCode() {
        return (x_2.i(this.firstLine) * 31) + x_2.i(this.restLine);
    }

    public String toString() {
        return "TextIndent(firstLine=" + ((Object) x_2.j(this.firstLine)) + ", restLine=" + ((Object) x_2.j(this.restLine)) + ')';
    }

    // Bit 0 of mask replaces firstLine, bit 1 replaces restLine with the default indent.
    public TextIndent(long firstLine, long restLine, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 1 replaces only firstLine and keeps the given restLine, while mask 0
        // keeps both.
        this((mask & 1) != 0 ? y_2.f(0) : firstLine, (mask & 2) != 0 ? y_2.f(0) : restLine, null);
    }

    public TextIndent(long firstLine, long restLine, DefaultConstructorMarker defaultConstructorMarker) {
        this(firstLine, restLine);
    }
}
