/*
 * Draws one post as a clickable column inside a replace group keyed by the post's id. Each of the
 * three callbacks is handed the post itself when its area is tapped.
 */
package unnamed;

import com.meltatra.bck.data.screen.PostsData;

/**
 * A post in a list: its author and date, title, message and picture, and its like button. A tap
 * on the post opens it, on the author opens the author's profile.
 */
public final class PostRow {
    private PostRow() { }

    public static void show(PostsData post, Callback onOpen, Callback onLike, Callback onAuthor, UiComposer composer) {
        composer.startReplaceGroup(post.getId());
        Layouts.column(composer, Clicks.clickable(Paddings.padding(Sizes.FILL_MAX_WIDTH, 12.0F), () -> onOpen.invoke(post)));
        Theme theme = (Theme) composer.consume(ThemeLocals.THEME);
        // The author line is clickable, but the tap only has an effect for a uid above zero.
        // Otherwise it returns null and does nothing.
        ModifierChain author = Clicks.clickable(null, () -> post.getUid() > 0 ? onAuthor.invoke(post) : null);
        Texts.text(post.getUsername() + "  " + post.getDate(), author, theme.colors.subtleText, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                theme.typography.labelText, composer, 0, 0, 131066);
        if (post.getTitle() != null) {
            Texts.text(post.getTitle(), null, 0L, 0L, FontWeightValue.BOLD, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262110);
        }
        Texts.text(post.getMessage(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 3, 0, null, composer, 0, 0, 245758);
        if (post.getImg() != null) {
            Images.asyncImage(post.getImg(), null, null, Scaling.FIT, null, 0.0F, composer, 0, 50);
        }
        // A liked post with 4 likes reads "♥ 4" and an unliked one "♡ 4". A tap hands the post to
        // onLike.
        String like = (post.isLiked() ? "♥ " : "♡ ") + post.getLikeCount();
        Texts.text(like, Clicks.clickable(null, () -> onLike.invoke(post)), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140);
        // Closes the column node first, so the divider sits outside it. The final end(false) then
        // closes the replace group opened at the start.
        composer.end(true);
        Blocks.divider(1.0F, 0, 0, 0L, composer, null);
        composer.end(false);
    }
}
