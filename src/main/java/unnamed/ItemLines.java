/*
 * Draws a list as clickable text lines, picking each line's text by the item's type and passing
 * the item and its index to onItem on tap.
 */
package unnamed;

import com.meltatra.bck.data.screen.Notification;
import com.meltatra.bck.data.screen.SearchUserData;

import java.util.List;

/**
 * A loaded list: a line per item (a notification's message, a user's name and account), each
 * handing its item to onItem when tapped.
 */
public final class ItemLines {
    private ItemLines() { }

    public static void lines(List list, TwoArgFunction onItem, ComposerImpl composer, int changed) {
        for (int index = 0; index < list.size(); index++) {
            Object item = list.get(index);
            String text;
            if (item instanceof Notification) {
                Notification notification = (Notification) item;
                // Unread notifications get a leading bullet and read ones none, so an unread "Hi"
                // becomes "• Hi" followed by two spaces and its date.
                text = (notification.isRead() ? "" : "• ") + notification.getMessage() + "  " + notification.getDate();
            } else if (item instanceof SearchUserData) {
                SearchUserData user = (SearchUserData) item;
                text = user.getUsername() + " (" + user.getQq() + ")";
            } else {
                text = String.valueOf(item);
            }
            // Takes a fresh copy of the index on each pass, since the lambda cannot capture the
            // changing loop variable.
            Integer position = index;
            ModifierChain line = Clicks.clickable(Paddings.padding(Sizes.FILL_MAX_WIDTH, 8.0F), () -> onItem.invoke(item, position));
            Texts.text(text, line, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140);
        }
    }
}
