/*
 * Bundles many small one-argument callbacks into one class, where the kind chosen at construction
 * picks the branch that map runs. Most branches cast the argument to an expected type and then
 * transform it, return a constant, or run a side effect and return the shared unit value. Kinds 23
 * and 24 build enter and exit transition specs and create further mappers of kinds 19 to 21 to
 * supply slide offsets.
 */
package unnamed;

import android.content.Context;

/** Small stateless callbacks, selected by {@link #kind}. */
public final class IndexedMapper implements Callback {
    /**
     * Fixed at construction; any value not matched by a case, including negatives, falls to the
     * default branch, which releases a Handle.
     */
    public final int kind;

    public IndexedMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object map(Object p1) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0:
                // True for a null status or for any code other than 2.
                return ((Status) p1) == null || ((Status) p1).code != 2;
            case 1: {
                StateHolder holder = SharedState.current;
                return unit;
            }
            case 2:
                // Halves the float, so 10f gives 5f.
                return ((Float) p1) / 2f;
            case 3:
                return Boolean.TRUE;
            case 4:
                return Float.NaN;
            case 5:
                return Boolean.TRUE;
            case 6: {
                Class<?> type = ComposeViewSupport.reflectedClass;
                return Boolean.TRUE;
            }
            case 7:
                return ResultUtils.wrap((RawResult) p1);
            case 8:
                return (Layer) p1;
            case 9: {
                Scope scope = (Scope) p1;
                // Reads the configuration local first, then returns the resources of the context
                // local.
                scope.current(AndroidLocals.configurationLocal);
                return ((Context) scope.current(AndroidLocals.contextLocal)).getResources();
            }
            case 10:
                return ResultUtils.wrap((RawResult) p1);
            case 11: {
                PropertyRef[] keys = SemanticsProps.properties;
                ((Props) p1).set(SemanticsKeys.markerKey, unit);
                return unit;
            }
            case 12: {
                PropertyRef[] keys = SemanticsProps.properties;
                ((Props) p1).set(SemanticsKeys.flagKey, unit);
                return unit;
            }
            case 13:
                ((HostView) p1).getHandler().post(new OwnerTask(((HostView) p1).owner, 4));
                return unit;
            case 14: {
                IndexedMapper mapper = HostView.defaultMapper;
                return unit;
            }
            case 15:
                return unit;
            case 16:
                // True unless the node is a LeafNode; a null argument also gives true, because
                // instanceof is false for null.
                return !((TreeNode) p1 instanceof LeafNode);
            case 17:
                SemanticsProps.configure((Props) p1);
                return unit;
            case 18:
                return (AnchorInfo) p1;
            case 19:
                // Integer division truncates toward zero: 10 gives 2 and -10 gives -2.
                return ((Integer) p1) / 4;
            case 20:
                // Negates before dividing, so 10 gives -2.
                return -((Integer) p1) / 4;
            case 21:
                return ((Integer) p1) / 4;
            case 22:
                return ((Integer) p1) / 4;
            case 23: {
                EasingCurve easing = Easings.standard;
                // Enter slides in using the kind-19 quarter offset and fades in, each with 320 as
                // the first tween argument.
                EnterMotion enter = Motions.slideInFrom(TweenSpecs.spec(320, 2, easing), new IndexedMapper(19))
                        .and(Motions.fadeInWith(TweenSpecs.spec(320, 6, null), 2));
                // Exit slides out using the kind-20 negated quarter, scales to 0.92 and fades,
                // with the three parts joined by and.
                ExitMotion exit = Motions.slideOutTo(TweenSpecs.spec(320, 2, easing), new IndexedMapper(20))
                        .and(Motions.scaleOutWith(TweenSpecs.spec(320, 2, easing), 0.92f, 4))
                        .and(Motions.fadeOutWith(TweenSpecs.spec(320, 6, null), 2));
                return new TransitionSpec(enter, exit);
            }
            case 24: {
                EasingCurve easing = Easings.standard;
                // This enter scales from 0.92 and fades in rather than sliding.
                EnterMotion enter = Motions.scaleInWith(TweenSpecs.spec(300, 2, easing), 0.92f, 4)
                        .and(Motions.fadeInWith(TweenSpecs.spec(300, 2, easing), 2));
                // This exit slides by the positive kind-21 quarter, unlike the negated kind-20
                // offset used by kind 23.
                ExitMotion exit = Motions.slideOutTo(TweenSpecs.spec(300, 2, easing), new IndexedMapper(21))
                        .and(Motions.scaleOutWith(TweenSpecs.spec(300, 2, easing), 0.92f, 4))
                        .and(Motions.fadeOutWith(TweenSpecs.spec(300, 2, easing), 2));
                return new TransitionSpec(enter, exit);
            }
            case 25:
                NodeUtils.update((TrackedNode) p1);
                return unit;
            case 26:
                ((TrackedNode) p1).reset();
                return unit;
            case 27: {
                int mode = Flags.mode;
                return unit;
            }
            case 28:
                return (Long) p1;
            default:
                ((Handle) p1).release();
                return unit;
        }
    }
}
