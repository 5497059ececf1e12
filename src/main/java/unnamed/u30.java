package unnamed;

/**
 * The profile header's badge: the unread count when there is one (CountLabelContent case 1).
 */
public final class u30 {
    private u30() { }

    public static void d(int count, b11 composer, int changed) {
        new CountLabelContent(count, 1).invoke(so.INSTANCE, composer, 0);
    }
}
