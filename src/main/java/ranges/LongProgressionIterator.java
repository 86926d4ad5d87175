/*
 * Iterates longs from first toward last by step, returning last as the final element. As with the
 * char version, the constructor decides emptiness from the step's sign, and last must be reachable
 * from first in exact steps for the equality check to end the iteration.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongProgressionIterator extends LongIterator {
    private final long step;
    private final long last;
    private boolean hasNext;
    private long next;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.last = last;
        boolean z = true;
        // A non-positive step is descending and empty when first < last; a positive step is empty
        // when first > last. Example: 5, 1, -2 returns 5, 3, 1.
        if (step <= 0 ? first < last : first > last) {
            z = false;
        }

        this.hasNext = z;
        // When empty, next equals last and hasNext is false, so nextLong() throws NoSuchElementException.
        this.next = !z ? last : first;
    }

    @Override
    public long nextLong() {
        long j = this.next;
        if (j == this.last) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }

            this.hasNext = false;
        } else {
            this.next = this.step + j;
        }

        return j;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}
