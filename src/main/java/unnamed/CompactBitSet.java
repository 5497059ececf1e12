/*
 * In mode 0, an index of 64 or more goes to the next block as index minus 64, and that block is
 * created when needed. Insertion shifts bits upward and carries bit 63 into the next block.
 * Removal shifts bits downward and pulls the next block's bit 0 into bit 63, so positions stay
 * contiguous across blocks. readHeaders reads lines until an empty one and charges their lengths
 * to the budget. advance adds to a packed offset and returns the part beyond a threshold.
 */
package unnamed;

import java.io.EOFException;

/**
 * Three roles set by the constructor in mode. 0 is a bit set chained in 64-bit blocks through
 * overflow. 1 reads header lines from overflow with bits as the byte budget. 2 packs two floats in
 * bits, with overflow as an Orientation orientation or null.
 */
public final class CompactBitSet {
    public int mode;
    public Object overflow;
    public long bits;

    public CompactBitSet(BufferedLineSource source) {
        mode = 1;
        source.getClass();
        this.overflow = source;
        // remaining byte budget for header lines
        bits = 262144L;
    }

    /**
     * Adds delta to bits and stores the sum, which is never reduced itself. With an orientation
     * and a sum at or past threshold, the main component shrinks toward zero by threshold and the
     * cross component is kept. E.g. Horizontal with main 30 and threshold 10 gives 20, and -30
     * gives -20. With no orientation, the magnitude is Offset.distance of the sum.
     */
    public static long advance(CompactBitSet compactBitSet, long delta, float threshold) {
        long accumulated = Offset.plus(compactBitSet.bits, delta);
        compactBitSet.bits = accumulated;

        float magnitude = (compactBitSet.overflow == null)
                ? Offset.distance(accumulated)
                : Math.abs(compactBitSet.bitsToFloat(accumulated));
        // A zero magnitude never counts as reaching threshold, even when threshold is 0 or below.
        if (magnitude > 0.0f && magnitude >= threshold) {
            Orientation overflow = (Orientation) compactBitSet.overflow;
            long current = compactBitSet.bits;
            if (overflow == null) {
                return Offset.minus(compactBitSet.bits, Offset.times(threshold, Offset.div(Offset.distance(current), current)));
            }
            float reduced = compactBitSet.bitsToFloat(current) - (Math.signum(compactBitSet.bitsToFloat(compactBitSet.bits)) * threshold);
            long packed = compactBitSet.bits;
            var orientation = (Orientation) compactBitSet.overflow;
            Orientation horizontal = Orientation.Horizontal;
            // The cross component is the half that bitsToFloat does not read: the low 32 bits for
            // Horizontal and the high 32 bits otherwise. The reduced main component is repacked
            // into the other half.
            float cross = Float.intBitsToFloat((int) (orientation == horizontal ? packed & 4294967295L : packed >> 32));
            return (((Orientation) compactBitSet.overflow) == horizontal)
                    ? (((long) Float.floatToRawIntBits(reduced)) << 32) | (Float.floatToRawIntBits(cross) & 4294967295L)
                    : (((long) Float.floatToRawIntBits(cross)) << 32) | (Float.floatToRawIntBits(reduced) & 4294967295L);
        }
        // both packed components NaN
        return 9205357640488583168L;
    }

    /**
     * A high index with no next block is already clear, so no block is created.
     */
    public void clearBit(int i) {
        if (i >= 64) {
            if (overflow != null) {
                ((CompactBitSet) overflow).clearBit(i - 64);
            }
        } else {
            bits &= ~(1L << i);
        }
    }

    /**
     * Counts the set bits strictly below index i, e.g. bits 0b1011 with i 2 is masked to 0b11 and
     * gives 2. From 64 up, this whole block is counted and the rest is asked of the next block, if
     * there is one.
     */
    public int countBits(int i) {
        if (overflow == null) {
            return (i < 64) ?
                    Long.bitCount(bits & ((1L << i) - 1)) : Long.bitCount(bits);
        }

        return i < 64 ?
                Long.bitCount(bits & ((1L << i) - 1)) :
                ((CompactBitSet) overflow).countBits(i - 64) + Long.bitCount(bits);
    }

    public void ensureOverflow() {
        if (overflow == null) {
            overflow = new CompactBitSet();
        }
    }

    /**
     * Reading an index of 64 or more creates a missing next block, so a plain read can grow the
     * chain.
     */
    public boolean getBit(int i) {
        if (i >= 64) {
            ensureOverflow();
            return ((CompactBitSet) overflow).getBit(i - 64);
        } else {
            return 0 != (bits & (1L << i));
        }
    }

    public void insertBit(int i, boolean value) {
        if (i >= 64) {
            ensureOverflow();
            ((CompactBitSet) overflow).insertBit(i - 64, value);
            return;
        }

        // Bit 63 is saved first because the shift below drops it.
        boolean carry = (bits & Long.MIN_VALUE) != 0;
        long lowMask = (1L << i) - 1;
        // Bits at i and above move up one place and lower bits stay, e.g. 0b1101 with i 2 becomes
        // 0b11001 before bit 2 is written.
        bits = ((bits & (~lowMask)) << 1) | (bits & lowMask);
        if (value) {
            setBit(i);
        } else {
            clearBit(i);
        }
        // When a next block exists, a zero carry is still inserted, so every higher bit shifts by
        // one and indexes stay aligned.
        if (carry || overflow != null) {
            ensureOverflow();
            ((CompactBitSet) overflow).insertBit(0, carry);
        }
    }

    /**
     * Horizontal reads the high 32 bits as a float; any other orientation, or null, reads the low
     * 32 bits.
     */
    public float bitsToFloat(long packed) {
        var overflow = (Orientation) this.overflow;
        Orientation horizontal = Orientation.Horizontal;
        return Float.intBitsToFloat((int) (overflow == horizontal ? packed >> 32 : packed & 4294967295L));
    }

    public BuiltHeaders readHeaders() throws EOFException {
        var headers = new HeadersBuilder(2);

        while (true) {
            // The remaining budget is passed with each read, and the line's length is then taken
            // off it; an empty line ends the block.
            String headerLine = (((LineSource) overflow)).x(bits);
            bits -= headerLine.length();
            if (headerLine.length() == 0) {
                break;
            }

            int colonIndex = TextSearch.indexOf(headerLine, ':', 1, 4);
            if (colonIndex != -1) {
                HeadersKt.g(headers, headerLine.substring(0, colonIndex), headerLine.substring(colonIndex + 1));
                continue;
            }

            // When no separator colon is found, a leading colon is dropped and the rest is stored
            // under an empty name; other lines are stored whole under an empty name.
            if (headerLine.charAt(0) == ':') {
                String substring2 = headerLine.substring(1);
                HeadersKt.g(headers, "", substring2);
            } else {
                HeadersKt.g(headers, "", headerLine);
            }
        }

        return headers.e();
    }

    /**
     * Returns whether bit i was set, then closes the gap through the whole chain.
     */
    public boolean removeBit(int i) {
        if (i >= 64) {
            ensureOverflow();
            return ((CompactBitSet) overflow).removeBit(i - 64);
        }

        boolean wasSet = 0 != (bits & (1L << i));
        bits &= ~(1L << i);
        long remaining = bits;
        long lowMask = (1L << i) - 1;
        // Bit i was cleared first, so rotating the upper part right puts a zero into bit 63, and
        // bit i-1 keeps its own value from the low part. E.g. 0b1110 with i 1 becomes 0b110.
        bits = (lowMask & remaining) | Long.rotateRight(~lowMask & remaining, 1);
        if (overflow != null) {
            if (((CompactBitSet) overflow).getBit(0)) {
                setBit(63);
            }

            ((CompactBitSet) overflow).removeBit(0);
        }

        return wasSet;
    }

    /**
     * Zeroes every block but keeps the chain allocated.
     */
    public void clearAll() {
        bits = 0;

        if (overflow != null) {
            ((CompactBitSet) overflow).clearAll();
        }
    }

    public void setBit(int i) {
        if (i >= 64) {
            ensureOverflow();
            ((CompactBitSet) overflow).setBit(i - 64);
        } else {
            bits |= (1L << i);
        }
    }

    @Override
    public String toString() {
        // Mode 0 prints the highest block first, each in binary without leading zeros, joined by
        // xx; other modes use the default Object text.
        switch (this.mode) {
            case 0:
                return overflow == null
                        ? Long.toBinaryString(bits)
                        : overflow.toString() + "xx" + Long.toBinaryString(bits);
            default:
                return super.toString();
        }
    }

    public CompactBitSet() {
        this.mode = 0;
        bits = 0;
    }

    public CompactBitSet(long j, Orientation orientation) {
        this.mode = 2;
        this.overflow = orientation;
        this.bits = j;
    }

    /**
     * An odd i selects no orientation, so packed values are read from the low half and advance
     * takes the Offset path; an even i keeps the given orientation.
     */
    public CompactBitSet(Orientation orientation, int i) {
        this(0L, (i & 1) != 0 ? null : orientation);
    }
}
