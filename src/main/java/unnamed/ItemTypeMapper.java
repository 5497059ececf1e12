package unnamed;

import java.util.List;

/**
 * An index's content type: every post is of the one type (null).
 */
public final class ItemTypeMapper implements Callback {
    public ItemTypeMapper(int kind, List items) { }

    @Override
    public Object invoke(Object index) {
        return null;
    }
}
