/*
 * Wraps a byte that compares and prints as 0 to 255 instead of -128 to 127.
 */
package unnamed;

public final class UnsignedByte implements Comparable {
    public final byte value;

    public UnsignedByte(byte b) {
        this.value = b;
    }

    @Override
    public final int compareTo(Object obj) {
        byte value = ((UnsignedByte) obj).value;
        // Masking with 255 makes (byte) -1 compare as 255, above 127.
        return Checks.compare(this.value & 255, value & 255);
    }

    @Override
    public final boolean equals(Object obj) {
        // Comparing the raw bytes agrees with compareTo, because masking maps each byte to a
        // distinct value.
        return (obj instanceof UnsignedByte) && this.value == ((UnsignedByte) obj).value;
    }

    @Override
    public final int hashCode() {
        return Byte.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value & 255);
    }
}
