/*
 * Closed int range with step 1 built on IntProgression, adding membership, emptiness and value
 * equality. Every empty range equals every other and hashes to -1, and the shared empty instance
 * is 1..0.
 */
package app.util.range;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntRange extends IntProgression implements ClosedRange {
    public static final Companion Companion = new Companion(null);
    /**
     * 1..0 is empty because first exceeds last; getEmpty and Companion.getEmpty both return this
     * one instance.
     */
    private static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final IntRange getEmpty() {
        return EMPTY;
    }

    public boolean contains(int value) {
        // Inclusive at both ends: 3..5 contains 3 and 5, and an empty range contains nothing.
        return this.getFirst() <= value && value <= this.getLast();
    }

    public boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    public boolean equals( Object other ) {
        if (other instanceof IntRange) {
            if (this.isEmpty() && ((IntRange)other).isEmpty()) {
                return true;
            } else {
                IntRange otherRange = (IntRange)other;
                return this.getFirst() == otherRange.getFirst() && this.getLast() == otherRange.getLast();
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.isEmpty() ? -1 : this.getFirst() * 31 + this.getLast();
    }

    public String toString() {
        return this.getFirst() + ".." + this.getLast();
    }

    /**
     * getStart and getEndInclusive box getFirst and getLast for the ClosedRange interface.
     */
    public Integer getEndInclusive() {
        return this.getLast();
    }

    public Integer getStart() {
        return this.getFirst();
    }

    public static final class Companion {
        public final IntRange getEmpty() {
            return IntRange.getEmpty();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
