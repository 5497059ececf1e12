package unnamed;

/**
 * What the profile bar's items do: the tapped item's index goes to onItem.
 */
public final class ProfileActions {
    public final Callback onItem;

    public ProfileActions(Callback onItem) {
        this.onItem = onItem;
    }
}
