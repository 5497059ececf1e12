package unnamed;

import com.meltatra.bck.data.screen.PostsData;

import java.util.List;

/**
 * A profile's post at an index: the post row, which opens through content and likes through the
 * view model; footer keeps the furthest index shown.
 */
public final class ItemsContent implements FourArgFunction {
    private final List items;
    private final Callback content;
    private final UserProfileViewModel menu;
    private final ContentSlot footer;

    public ItemsContent(List items, Callback content, UserProfileViewModel menu, ContentSlot footer, int kind) {
        this.items = items;
        this.content = content;
        this.menu = menu;
        this.footer = footer;
    }

    @Override
    public Object m(Object scope, Object index, Object composer, int changed) {
        int position = (Integer) index;
        PostsData post = (PostsData) items.get(position);
        Callback like = new Callback() {
            @Override
            public Object invoke(Object liked) {
                menu.toggleLike(post.getId());
                return UnitValue.INSTANCE;
            }
        };
        PostRow.show(post, content, like, like, (UiComposer) composer);
        if (position > (Integer) footer.getValue()) {
            footer.setValue(position);
        }
        return UnitValue.INSTANCE;
    }
}
