package unnamed;

/**
 * The top bar's back button (ContentLambda case 25): leaves the screen.
 */
public final class BackButton implements TwoArgFunction {
    private final NavController nav;

    public BackButton(NavController nav) {
        this.nav = nav;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Buttons.iconButton(nav::popBackStack, new ContentLambda(25, (byte) 0), (UiComposer) composer);
        return UnitValue.INSTANCE;
    }
}
