package unnamed;

/**
 * A ScreenContent case as a screen's body: it is given the captured value (a destination, a
 * render item) in place of the scope its caller hands it.
 */
public final class ScreenPart implements ContentFunction {
    private final ScreenContent content;
    private final Object value;

    public ScreenPart(int selector, Object value) {
        this.content = new ScreenContent(selector);
        this.value = value;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return content.invoke(value, composer, changed);
    }
}
