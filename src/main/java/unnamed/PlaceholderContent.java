package unnamed;

/**
 * What stands in for an empty post list: a progress bar while placeholder holds true (the posts
 * are loading), else the "no posts" hint.
 */
public final class PlaceholderContent implements ContentFunction {
    private final State placeholder;

    public PlaceholderContent(int kind, State placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        boolean loading = (Boolean) placeholder.getValue();
        return new ScreenContent(loading ? 3 : 4).invoke(scope, composer, changed);
    }
}
