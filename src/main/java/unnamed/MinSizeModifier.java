/*
 * Puts a minimum width and height on one wrapped measurable, given in density units and turned
 * into pixels with R. The four intrinsic queries return the child's answer or the minimum,
 * whichever is larger. Measurement lifts a zero incoming minimum to the set one. A NaN minimum
 * turns that side off in both paths.
 */
package unnamed;

public final class MinSizeModifier extends ModifierNode implements MeasureModifier {
    public float minHeight;
    public float minWidth;

    @Override // unnamed.MeasureModifier
    public final int G(Density density, Measurable intrinsicMeasurable, int i) {
        int measured = intrinsicMeasurable.W(i);
        int min = !Float.isNaN(this.minHeight) ? density.R(this.minHeight) : 0;
        return measured < min ? min : measured;
    }

    @Override // unnamed.MeasureModifier
    public final int S(Density density, Measurable intrinsicMeasurable, int i) {
        int measured = intrinsicMeasurable.P(i);
        int min = !Float.isNaN(this.minWidth) ? density.R(this.minWidth) : 0;
        return measured < min ? min : measured;
    }

    @Override
    public final MeasureResult e(LayoutScope layoutScope, Measurable intrinsicMeasurable, long j) {
        int minW;
        int minH;
        // A NaN minWidth or a nonzero Constraints.minWidth(j) keeps the incoming value. Otherwise minWidth is
        // clamped into 0..u40.h(j), e.g. 120 against a max of 100 gives 100.
        if (Float.isNaN(this.minWidth) || Constraints.minWidth(j) != 0) {
            minW = Constraints.minWidth(j);
        } else {
            minW = layoutScope.R(this.minWidth);
            int maxW = Constraints.maxWidth(j);
            if (minW < 0) {
                minW = 0;
            }
            if (minW > maxW) {
                minW = maxW;
            }
        }
        int maxWidth = Constraints.maxWidth(j);
        int maxHeight = Constraints.maxHeight(j);
        // Height follows the width rule: a nonzero incoming minimum wins; otherwise minHeight is
        // clamped between 0 and the incoming maximum.
        if (Float.isNaN(this.minHeight) || Constraints.minHeight(j) != 0) {
            minH = Constraints.minHeight(j);
        } else {
            minH = layoutScope.R(this.minHeight);
            if (minH < 0) {
                minH = 0;
            }
            if (minH > maxHeight) {
                minH = maxHeight;
            }
        }
        // Only the minimums change and the maximums come straight from j, so the child is never
        // offered more room than the incoming constraints allow.
        Placeable placeable = intrinsicMeasurable.e(ConstraintsFactory.a(minW, maxWidth, minH, maxHeight));
        return layoutScope.l0(placeable.f, placeable.g, Maps.f, new PlacementAction(placeable, 16));
    }

    @Override // unnamed.MeasureModifier
    public final int f(Density density, Measurable intrinsicMeasurable, int i) {
        int measured = intrinsicMeasurable.U(i);
        int min = !Float.isNaN(this.minWidth) ? density.R(this.minWidth) : 0;
        return measured < min ? min : measured;
    }

    @Override // unnamed.MeasureModifier
    public final int o(Density density, Measurable intrinsicMeasurable, int i) {
        int measured = intrinsicMeasurable.f(i);
        int min = !Float.isNaN(this.minHeight) ? density.R(this.minHeight) : 0;
        return measured < min ? min : measured;
    }
}
