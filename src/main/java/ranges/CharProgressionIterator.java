/*
 * Iterates chars from first toward last by step and stops after returning last. Emptiness is fixed
 * in the constructor by comparing first and last against the sign of step. After that, nextChar
 * returns next and either advances by step or, on reaching last, clears hasNext. Last must be
 * first plus a whole number of steps, or the equality test never matches.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CharIterator;

public final class CharProgressionIterator extends CharIterator {
    private final int step;
    private final int last;
    private boolean hasNext;
    private int next;

    public CharProgressionIterator(char first, char last, int step) {
        this.step = step;
        this.last = last;
        boolean b;
        if (step > 0) {
            b = Intrinsics.compare(first, last) <= 0;
        } else {
            b = Intrinsics.compare(first, last) >= 0;
        }

        this.hasNext = b;
        // When empty, next is set to last so the first nextChar() call throws NoSuchElementException.
        this.next = !this.hasNext ? (int) last : (int) first;
    }

    @Override
    public char nextChar() {
        int i = this.next;
        // Example: first 'a', last 'e', step 2 returns 'a', 'c', 'e'; returning 'e' clears
        // hasNext, and a further call throws.
        if (i == this.last) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }

            this.hasNext = false;
        } else {
            this.next = this.step + i;
        }

        return (char) i;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}
