package unnamed;

import java.util.List;

/**
 * An index's key: the key of the list's item there.
 */
public final class KeyMapper implements Callback {
    private final Callback keys;
    private final List items;

    public KeyMapper(int kind, Callback keys, List items) {
        this.keys = keys;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        return keys.invoke(items.get((Integer) index));
    }
}
