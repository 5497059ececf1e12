/*
 * Lays out one row under a profile header: the header's title in bold, then one button per label
 * taken from the items state. The button's second argument is false for the label whose index
 * equals the selection state's value. Tapping a button passes its index to the actions' callback.
 * The row opened first is closed by the final composer.end(true), so the two calls must stay
 * paired.
 */
package unnamed;

import java.util.List;

/**
 * The bar under the profile header: its title, then a button per item (the selected one marked);
 * a tap hands the item's index to the actions.
 */
public final class ProfileBar implements ContentFunction {
    private final ProfileActions actions;
    private final ProfileHeaderInfo header;
    private final State items;
    private final State selection;

    public ProfileBar(ProfileActions actions, ProfileHeaderInfo header, State items, State selection) {
        this.actions = actions;
        this.header = header;
        this.items = items;
        this.selection = selection;
    }

    @Override
    public Object invoke(Object scope, Object composerObj, Object changed) {
        UiComposer composer = (UiComposer) composerObj;
        Layouts.row(composer, Paddings.padding(Sizes.FILL_MAX_WIDTH, 8.0F));
        Texts.text(header.title, null, 0L, 0L, FontWeightValue.BOLD, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262110);
        List labels = (List) items.getValue();
        for (int index = 0; index < labels.size(); index++) {
            Integer position = index;
            String label = (String) labels.get(index);
            // position is a boxed Integer, so equals compares it with the selection's boxed value.
            // The -1 that callers start with matches no index, so no button counts as selected.
            boolean selected = position.equals(selection.getValue());
            // Each lambda captures its own position, so a tap reports the index of the button that
            // was tapped.
            Buttons.button(() -> actions.onItem.invoke(position), !selected, null, new ComposableBlock(-1, true, new ValueText(label)), composer);
        }
        composer.end(true);
        return UnitValue.INSTANCE;
    }
}
