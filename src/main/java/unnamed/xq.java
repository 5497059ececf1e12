package unnamed;

/**
 * The About page's follow button: the GitHub icon and the follow_me label (ScreenContent case 8).
 */
public final class xq {
    private xq() { }

    public static void e(qz0 onClick, dx1 modifier, boolean p3, Object shape, Object p5, Object p6, Object p7, b11 composer, int changed) {
        Buttons.button(onClick, true, (ModifierChain) modifier, new ComposableBlock(-1707914208, true, new ScreenContent(8)), composer);
    }
}
