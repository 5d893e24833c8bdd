/*
 * Read-only access to a range's start and inclusive end as Comparable values.
 */
package app.util.range;

public interface ClosedRange {
    Comparable getStart();

    Comparable getEndInclusive();
}
