/*
 * Placeable whose size is fixed in its constructor; for every kind, j0 does no work and Y reports
 * Integer.MIN_VALUE.
 */
package unnamed;

public final class LayoutSpacer extends Placeable {
    public final int kind;

    public LayoutSpacer(int i, int i2, int i3) {
        super();
        this.kind = i3;
        // The first argument fills the high 32 bits and the second the low 32. Masking the second
        // stops a negative value from spilling into the high half, e.g. 10 and 20 pack as (10L <<
        // 32) | 20.
        m0(((long) i << 32) | (i2 & 4294967295L));
    }

    @Override
    public final void j0(long j, float f, Callback callback) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    private final void applyInset(long j, float f, Callback callback) {
    }

    private final void applyOffset(long j, float f, Callback callback) {
    }

    private final void applyPadding(long j, float f, Callback callback) {
    }

    @Override
    public final int Y(AlignmentLine line) {
        switch (this.kind) {
            case 0:
                return Integer.MIN_VALUE;
            case 1:
                return Integer.MIN_VALUE;
            default:
                return Integer.MIN_VALUE;
        }
    }
}
