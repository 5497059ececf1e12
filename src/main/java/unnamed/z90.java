package unnamed;

/**
 * The About page's introduction card content, and the loading view.
 */
public final class z90 {
    public static final ComposableBlock j = new ComposableBlock(-1218471539, true, new ScreenContent(7));

    private z90() { }

    /** A loading indicator; bit 1 of defaults leaves the modifier out. */
    public static void k(dx1 modifier, b11 composer, int changed, int defaults) {
        NodeTools.placeholder((ModifierChain) modifier, composer, changed, defaults);
    }
}
