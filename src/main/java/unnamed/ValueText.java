package unnamed;

/**
 * Content that shows one fixed text, as a button's or a row's label.
 */
public final class ValueText implements ContentFunction {
    private final String text;

    public ValueText(String text) {
        this.text = text;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Texts.text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (UiComposer) composer, 0, 0, 262142);
        return UnitValue.INSTANCE;
    }
}
