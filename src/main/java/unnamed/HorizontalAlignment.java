/*
 * Places an item on the cross axis by passing the item's index, the available range and the layout
 * direction to a HorizontalBias. The range is read from the upper 32 bits of a packed long.
 */
package unnamed;

public final class HorizontalAlignment implements CrossAxisAligner {
    public final HorizontalBias alignment;

    public HorizontalAlignment(HorizontalBias alignment) {
        this.alignment = alignment;
    }

    @Override
    public final int positionOf(PlacedItem wb, long packed, int index, DirectionMode layoutDirection) {
        // the upper 32 bits of the packed value hold the available range
        int range = (int) (packed >> 32);
        // Example: packed 0x0000006400000000 gives range 100, which the bias turns into a
        // position.
        return alignment.align(index, range, layoutDirection);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof HorizontalAlignment)
                && alignment.equals(((HorizontalAlignment) other).alignment);
    }

    @Override
    public final int hashCode() {
        float alignment = this.alignment.bias;
        // The hash comes from the bias float alone, while equals compares the whole bias object.
        return Float.hashCode(alignment);
    }

    @Override
    public final String toString() {
        return "Horizontal(alignment=" + alignment + ')';
    }
}
