/*
 * Gives the last element of a progression whose bounds are read as unsigned int or long values,
 * with the step still a signed amount.
 */
package util.math;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;

public final class UnsignedRangeMath {
    // Same as RangeMath, with start and end compared as unsigned values.
    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static final int progressionLastUnsignedInt(int start, int end, int step) {
        if (step > 0) {
            // Unsigned order matters: start 5, end -1 (4294967295), step 3 counts up here, while
            // the signed version would return -1 unchanged.
            if (Integer.compareUnsigned(start, end) < 0) {
                // Continuing: 4294967295 mod 3 is 0 and 5 mod 3 is 2, so the difference wraps to 1
                // and end becomes 4294967294.
                end -= differenceUnsigned(end, start, step);
            }
        } else if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        } else {
            if (Integer.compareUnsigned(start, end) > 0) {
                end += differenceUnsigned(start, end, -step);
            }
        }
        return end;
    }

    /**
     * Long counterpart of the int version, using Long's unsigned compare and remainder.
     */
    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static final long progressionLastUnsignedLong(long start, long end, long step) {
        if (step > 0) {
            if (Long.compareUnsigned(start, end) < 0) {
                end -= differenceUnsignedLong(end, start, step);
            }
        } else if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        } else {
            if (Long.compareUnsigned(start, end) > 0) {
                end += differenceUnsignedLong(start, end, -step);
            }
        }
        return end;
    }

    public static final int differenceUnsigned(int a, int b, int c) {
        int a2 = Integer.remainderUnsigned(a, c);
        int b2 = Integer.remainderUnsigned(b, c);
        // Both residues are below c, so when a2 is smaller, adding c brings the gap back into [0,
        // c).
        return Integer.compareUnsigned(a2, b2) >= 0 ? a2 - b2 : (a2 - b2) + c;
    }

    public static final long differenceUnsignedLong(long a, long b, long c) {
        long a2 = Long.remainderUnsigned(a, c);
        long b2 = Long.remainderUnsigned(b, c);
        return Long.compareUnsigned(a2, b2) >= 0 ? a2 - b2 : (a2 - b2) + c;
    }
}
