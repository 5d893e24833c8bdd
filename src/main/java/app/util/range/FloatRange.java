/*
 * Immutable closed float interval in which every empty range counts as equal and hashes to -1.
 */
package app.util.range;

final class FloatRange implements ClosedFloatingPointRange {
    private final float start;
    private final float endInclusive;

    @Override
    public Float getEndInclusive() {
        return this.endInclusive;
    }

    @Override
    public Float getStart() {
        return this.start;
    }

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public boolean isEmpty() {
        // Negated rather than written as start > endInclusive, so a NaN at either end also makes
        // the range empty.
        return !(this.start <= this.endInclusive);
    }

    public boolean equals(Object other) {
        if (other instanceof FloatRange) {
            // Empty ranges match regardless of bounds, so 2..1 equals 5..0, in line with the -1
            // hash below.
            if (this.isEmpty() && ((FloatRange)other).isEmpty()) {
                return true;
            } else {
                FloatRange otherRange = (FloatRange)other;
                return this.start == otherRange.start && this.endInclusive == otherRange.endInclusive;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.isEmpty() ? -1 : Float.floatToIntBits(this.start) * 31 + Float.floatToIntBits(this.endInclusive);
    }

    public String toString() {
        return this.start + ".." + this.endInclusive;
    }
}
