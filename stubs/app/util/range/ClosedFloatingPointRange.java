package app.util.range;

/** Stand-in for kotlin.ranges.ClosedFloatingPointRange in a renamed package: a closed range of floating-point bounds. */
public interface ClosedFloatingPointRange extends ClosedRange {
    boolean isEmpty();
}
