/*
 * Iterates an int arithmetic progression: the constructor decides emptiness from the step
 * direction and bounds, and nextInt returns next, advancing it by step until it returns last.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/**
 * Example: first 1, last 7, step 3 yields 1, 4, 7.
 */
public final class IntProgressionIterator extends IntIterator {
    private final int step;
    private final int last;
    private boolean hasNext;
    private int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean z = true;
        // A non-positive step counts downward, so the progression is empty when first < last; e.g.
        // first 1, last 7, step -1 gives no values.
        if (step <= 0 ? first < last : first > last) {
            z = false;
        }

        this.hasNext = z;
        // When empty, next is last, so nextInt takes the last branch with hasNext false and
        // throws.
        this.next = !z ? last : first;
    }

    @Override
    public int nextInt() {
        int i = this.next;
        // Returning last clears hasNext without computing last + step, so last = Integer.MAX_VALUE
        // with step 1 never overflows.
        if (i == this.last) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }

            this.hasNext = false;
        } else {
            this.next = this.step + i;
        }

        return i;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}
