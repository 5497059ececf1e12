package unnamed;

/**
 * The profile header's badge: the unread count when there is one (CountLabelContent case 1).
 */
public final class CountBadge {
    private CountBadge() { }

    public static void badge(int count, ComposerImpl composer, int changed) {
        new CountLabelContent(count, 1).invoke(BoxScope.INSTANCE, composer, 0);
    }
}
