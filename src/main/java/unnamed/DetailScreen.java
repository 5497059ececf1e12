/*
 * Shows one post with its replies and the actions on them, drawn from FeedDetailViewModel flows.
 * show fetches a view model keyed by the post's route, starts its load once, and gives the
 * scaffold two instances of this class: part 1 fills the top bar's actions with a menu, part 0 the
 * body. The body reads the detail, reply and error flows on each composition and draws title,
 * author, picture and actions only when the reply flow holds DetailLoaded. Like, delete and reply
 * go through DetailActions.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.meltatra.bck.R;
import com.meltatra.bck.data.screen.FeedDetailData;
import com.meltatra.bck.data.screen.FeedDetailScreen;
import com.meltatra.bck.data.screen.FeedReplyData;
import com.meltatra.bck.data.screen.UserProfileScreen;

import java.util.List;

/**
 * A post with its replies: the top bar with back and the more menu (copy link); the title, author,
 * body (ComposeContentLambda case 1 loads it, markdown or plain) and picture; the like; delete
 * where the post or a reply is one's own; the replies (ComposeContentLambda case 8); the reply box
 * (case 4 with ScreenContent 11 and 15); the messages the view model sends.
 */
public final class DetailScreen implements ContentFunction {
    /**
     * 1 draws the top bar's menu, 0 the page body.
     */
    private final int part;
    private final NavController nav;
    private final int id;
    private final FeedDetailViewModel model;

    private DetailScreen(int part, NavController nav, int id, FeedDetailViewModel model) {
        this.part = part;
        this.nav = nav;
        this.id = id;
        this.model = model;
    }

    public static void show(FeedDetailScreen destination, NavController nav, UiComposer composer) {
        // Keyed by the destination's route, so each post gets its own view model.
        FeedDetailViewModel model = ViewModels.of(composer, ScreenKt.routeOf(destination), FeedDetailViewModel.class);
        // remember runs this block only on the first composition, so the post is loaded once
        // rather than on every recomposition.
        composer.remember(() -> {
            model.setPendingIndexValue(destination.getId());
            model.refresh();
            return model;
        });
        int id = destination.getId();
        Scaffolds.scaffold(new ContentLambda(26, (byte) 0), new BackButton(nav), new DetailScreen(1, nav, id, model), new DetailScreen(0, nav, id, model), composer);
    }

    @Override
    public Object invoke(Object scope, Object composerObj, Object changed) {
        UiComposer composer = (UiComposer) composerObj;
        ComposerImpl b = (ComposerImpl) composer;
        if (part == 1) {
            // Whether the menu is open; kept across recompositions and flipped by the icon button.
            MutableState open = composer.remember(() -> new MutableState(false));
            Buttons.iconButton(() -> {
                open.setValue(!(Boolean) open.getValue());
                return UnitValue.INSTANCE;
            }, new ContentLambda(28, (byte) 0), composer);
            if ((Boolean) open.getValue()) {
                HeaderAndMenuItems.menuItem(new ComposableBlock(0, true, new ContentLambda(-1, (byte) 0)), () -> {
                    // Closes the menu first, then copies the post's link and reports it through
                    // the view model's messages.
                    open.setValue(false);
                    Context context = composer.getContext();
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("link", FeedApiKt.postLink(id)));
                    model.emitMessage(null, R.string.link_copied_hint);
                    return UnitValue.INSTANCE;
                }, null, true, null, null, b, 0);
            }
            return UnitValue.INSTANCE;
        }
        FeedDetailData detail = (FeedDetailData) StateCalls.collectAsState(model.getDetailFlow(), b).getValue();
        Object replies = StateCalls.collectAsState(model.getReplyFlow(), b).getValue();
        boolean failed = (Boolean) StateCalls.collectAsState(model.getErrorFlow(), b).getValue();
        Layouts.column(composer, Paddings.padding(Sizes.FILL_MAX_WIDTH, 12.0F));
        AccountScreens.message(model.getEventFlow(), composer);
        // The reply flow equals DetailLoaded only once the post has loaded; until then title,
        // author and actions are left out.
        if (replies == DetailLoaded.INSTANCE) {
            if (detail.getTitle() != null) {
                Texts.text(detail.getTitle(), null, 0L, 20L, FontWeightValue.BOLD, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262094);
            }
            ModifierChain author = Clicks.clickable(null, () -> {
                // Only a positive uid opens a profile; with uid 0 or less a tap on the author line
                // does nothing.
                if (detail.getUid() > 0) nav.navigate(new UserProfileScreen(detail.getUid()));
                return UnitValue.INSTANCE;
            });
            Texts.text(detail.getUsername() + "  " + detail.getDate(), author, 0xFF6B7280L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262136);
        }
        // An error wins over the loaded state: with the error flow true the body shows the failure
        // even if the post loaded; with neither, it shows loading.
        TextLoadState state = failed ? new TextLoadFailed() : replies == DetailLoaded.INSTANCE ? new TextLoaded() : new TextLoading();
        new ComposeContentLambda(1, new MutableState(state), new MutableState(detail.getMessage())).d(new InnerPadding(0, 0, 0, 0), b, 0);
        // The group key differs between loaded (1) and not loaded (0), so the two layouts never
        // share remembered slots; closed by the first end below.
        composer.startReplaceGroup(replies == DetailLoaded.INSTANCE ? 1 : 0);
        if (replies == DetailLoaded.INSTANCE) {
            if (detail.getImg() != null) {
                Images.asyncImage(detail.getImg(), null, null, Scaling.FIT, null, 0.0F, composer, 0, 50);
            }
            // A filled heart when liked, an outline otherwise, then the count: liked with 12 likes
            // gives "♥ 12".
            String like = (detail.isLiked() ? "♥ " : "♡ ") + detail.getLikeCount();
            // Passes the like state as shown in this composition along with the post id.
            Buttons.button(() -> DetailActions.like(model, detail.isLiked(), id), true, null, new ValueText(like), composer);
            if (Boolean.TRUE.equals(StateCalls.collectAsState(model.getCanDeleteFlow(), b).getValue())) {
                // Deleting the post passes no reply id and popBackStack as the follow-up.
                Buttons.button(() -> DetailActions.delete(model, id, null, nav::popBackStack), true, null, new ValueText(R.string.delete_hint), composer);
            }
            Blocks.divider(1.0F, 0, 0, 0L, composer, null);
            // A null reply list is treated as empty.
            List<FeedReplyData> list = detail.getReply() == null ? List.of() : detail.getReply();
            for (FeedReplyData reply : list) {
                // Each reply's group is keyed by its comment id, so remembered state stays with
                // the same reply when the list changes.
                composer.startReplaceGroup(reply.getCommentId());
                Callback openWriter = new Callback() {
                    @Override
                    public Object invoke(Object writer) {
                        nav.navigate(new UserProfileScreen(((FeedReplyData) writer).getUid()));
                        return UnitValue.INSTANCE;
                    }
                };
                new ComposeContentLambda(8, reply, openWriter).d(ColumnScope.INSTANCE, b, 0);
                if (reply.getCanDelete()) {
                    // A reply's delete passes its comment id and a follow-up that does nothing, so
                    // the screen stays open.
                    Buttons.button(() -> DetailActions.delete(model, id, reply.getCommentId(), () -> { }), true, null, new ValueText(R.string.delete_hint), composer);
                }
                composer.end(false);
            }
            // Remembered inside the loaded group, so the draft survives recompositions while the
            // post stays loaded.
            MutableState text = composer.remember(() -> new MutableState(""));
            String value = (String) text.getValue();
            new ComposeContentLambda(4, value, Strings.stringResource(R.string.reply_hint, composer)).d(new ReplyField(text), b, 0);
            // Sends the draft as read in this composition and hands over a callback that empties
            // the box.
            Buttons.iconButton(() -> DetailActions.reply(model, id, value, () -> text.setValue("")), new ScreenContent(15), composer);
        }
        // Closes the replace group begun above; the next call ends the body's outer group.
        composer.end(false);
        composer.end(true);
        return UnitValue.INSTANCE;
    }

    /** The reply box's field, labelled with ScreenContent case 11. */
    static final class ReplyField implements TwoArgFunction {
        /**
         * Shared with the body, so the send button reads what this field writes.
         */
        private final MutableState text;

        ReplyField(MutableState text) {
            this.text = text;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            TextFields.textField((String) text.getValue(), value -> {
                text.setValue(value);
                return UnitValue.INSTANCE;
            }, new ScreenContent(11), false, (UiComposer) composer);
            return UnitValue.INSTANCE;
        }
    }
}
