package unnamed;

/**
 * The About page's introduction card content, and the loading view.
 */
public final class PageParts {
    public static final ComposableBlock intro = new ComposableBlock(-1218471539, true, new ScreenContent(7));

    private PageParts() { }

    /** A loading indicator; bit 1 of defaults leaves the modifier out. */
    public static void loading(UiModifier modifier, ComposerImpl composer, int changed, int defaults) {
        NodeTools.placeholder((ModifierChain) modifier, composer, changed, defaults);
    }
}
