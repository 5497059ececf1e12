package unnamed;

/**
 * Content that shows one fixed text, given as such or as a string resource: a button's, a field's
 * or a bar's label, called with or without a scope.
 */
public final class ValueText implements ContentFunction, TwoArgFunction {
    private final Object text;

    public ValueText(Object text) {
        this.text = text;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        UiComposer ui = (UiComposer) composer;
        String shown = text instanceof Integer ? Strings.stringResource((Integer) text, ui) : (String) text;
        Texts.text(shown, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ui, 0, 0, 262142);
        return UnitValue.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return invoke(composer, changed);
    }
}
