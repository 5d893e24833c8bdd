/*
 * Yields first, first + step and so on up to last, for positive or negative steps; iteration ends
 * only when the value equals last, so last must be first plus a whole number of steps.
 */
package app.util.range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    private int next;
    private boolean hasMore;
    private final int last;
    private final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        if (this.step > 0) {
            if (first > last) {
                hasElements = false;
            }
        } else if (first < last) {
            hasElements = false;
        }

        this.hasMore = hasElements;
        // With no elements, next is set to last so nextInt throws at once: first 5, last 1, step 1
        // yields nothing.
        this.next = this.hasMore ? first : this.last;
    }

    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Reaching last clears hasMore: 1 to 5 by 2 yields 1, 3, 5.
        if (value == this.last) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }

            this.hasMore = false;
        } else {
            this.next += this.step;
        }

        return value;
    }
}
