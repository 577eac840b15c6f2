/*
 * Finds the last element of an int or long arithmetic progression by trimming end by the gap
 * between end and start, taken modulo the step.
 */
package util.math;

import kotlin.PublishedApi;

public final class RangeMath {
    // Last value reached when stepping from start towards end by step.
    @PublishedApi
    public static final long progressionLastLong(long start, long end, long step) {
        if (step > 0) {
            if (start < end) {
                // Example: start 0, end 10, step 3 gives mod(10,3) minus mod(0,3) = 1, so end
                // becomes 9; if start >= end the range is empty and end is returned as is.
                end -= differenceModuloLong(end, start, step);
            }
        } else if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        } else {
            if (start > end) {
                // Mirror case: start 10, end 0, step -3 adds a gap of 1, giving 1.
                end += differenceModuloLong(start, end, -step);
            }
        }
        return end;
    }

    // Last value reached when stepping from start towards end by step.
    @PublishedApi
    public static final int progressionLastInt(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                end -= differenceModulo(end, start, step);
            }
        } else if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        } else {
            if (start > end) {
                end += differenceModulo(start, end, -step);
            }
        }
        return end;
    }

    public static final int mod(int value, int divisor) {
        int r = value % divisor;
        // Shifts a negative remainder into [0, divisor) for positive divisors, e.g. -7 % 3 = -1
        // becomes 2; a zero divisor throws ArithmeticException.
        return r >= 0 ? r : r + divisor;
    }

    public static final long modLong(long value, long divisor) {
        long r = value % divisor;
        return r >= 0 ? r : r + divisor;
    }

    public static final int differenceModulo(int a, int b, int c) {
        // Reducing a and b first keeps the subtraction within (-c, c), so it cannot overflow.
        return mod(mod(a, c) - mod(b, c), c);
    }

    public static final long differenceModuloLong(long a, long b, long c) {
        return modLong(modLong(a, c) - modLong(b, c), c);
    }
}
