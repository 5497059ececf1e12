package unnamed;

import com.meltatra.bck.data.screen.PostsData;

/**
 * A post's list key: its id.
 */
public final class ItemKeys implements Callback {
    public ItemKeys(int kind) { }

    @Override
    public Object invoke(Object post) {
        return ((PostsData) post).getId();
    }
}
