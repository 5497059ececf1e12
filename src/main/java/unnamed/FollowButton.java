package unnamed;

/**
 * The About page's follow button: the GitHub icon and the follow_me label (ScreenContent case 8).
 */
public final class FollowButton {
    private FollowButton() { }

    public static void button(NoArgFunction onClick, UiModifier modifier, boolean p3, Object shape, Object p5, Object p6, Object p7, ComposerImpl composer, int changed) {
        Buttons.button(onClick, true, (ModifierChain) modifier, new ComposableBlock(-1707914208, true, new ScreenContent(8)), composer);
    }
}
