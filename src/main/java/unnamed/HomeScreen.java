/*
 * Builds the home screen from two instances of one class, told apart by part: part 1 draws the
 * navigation buttons and part 0 the feed column. Both read the same FeedViewModel and
 * AccountViewModel from show and turn their state flows into composed state. Taps on a post go
 * through OnPost, either to navigation or to the like toggle.
 */
package unnamed;

import com.meltatra.bck.R;
import com.meltatra.bck.data.common.UserInfoData;
import com.meltatra.bck.data.screen.FeedData;
import com.meltatra.bck.data.screen.FeedDetailScreen;
import com.meltatra.bck.data.screen.LoginScreenData;
import com.meltatra.bck.data.screen.PostFeedScreen;
import com.meltatra.bck.data.screen.PostsData;
import com.meltatra.bck.data.screen.SearchScreen;
import com.meltatra.bck.data.screen.SettingsScreenData;
import com.meltatra.bck.data.screen.UserCenterScreen;
import com.meltatra.bck.data.screen.UserProfileScreen;
import com.meltatra.bck.data.values.StringValues;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

/**
 * Home: the feed page after page with refresh, likes, and ways to a post, its author, search,
 * writing, the user center (with the unread badge) or logging in, and settings. At start the
 * cached first page shows and a stored session is checked.
 */
public final class HomeScreen implements ContentFunction {
    private final int part;
    private final NavController nav;
    private final FeedViewModel feed;
    private final AccountViewModel session;

    private HomeScreen(int part, NavController nav, FeedViewModel feed, AccountViewModel session) {
        this.part = part;
        this.nav = nav;
        this.feed = feed;
        this.session = session;
    }

    /**
     * Fetches both view models by fixed keys, so every composition of Home reuses the same pair.
     * The block inside composer.remember starts the feed with the app's files directory, where the
     * first page is cached, and checks a stored session.
     */
    public static void show(NavController nav, UiComposer composer) {
        FeedViewModel feed = ViewModels.of(composer, "home", FeedViewModel.class);
        AccountViewModel session = ViewModels.of(composer, "session", AccountViewModel.class);
        composer.remember(() -> {
            feed.start(composer.getContext().getFilesDir());
            return session.verifySession();
        });
        Scaffolds.scaffold(new ValueText(R.string.app_name), null, new HomeScreen(1, nav, feed, session), new HomeScreen(0, nav, feed, session), composer);
    }

    private Function0<Object> go(Object destination) {
        return () -> {
            nav.navigate(destination);
            return UnitValue.INSTANCE;
        };
    }

    @Override
    public Object invoke(Object scope, Object composerObj, Object changed) {
        UiComposer composer = (UiComposer) composerObj;
        ComposerImpl b = (ComposerImpl) composer;
        if (part == 1) {
            // A uid above zero counts as logged in and shows the user center button with the
            // unread badge. Zero or below shows the login button instead.
            int uid = (Integer) StateCalls.collectAsState(UserInfoData.INSTANCE.getUid(), b).getValue();
            Buttons.button(go(SearchScreen.INSTANCE), true, null, new ValueText(R.string.search_hint), composer);
            Buttons.button(go(new PostFeedScreen(null)), true, null, new ValueText(R.string.write_post_hint), composer);
            if (uid > 0) {
                Buttons.button(go(UserCenterScreen.INSTANCE), true, null, new ValueText(R.string.user_center_hint), composer);
                new CountLabelContent((Integer) StateCalls.collectAsState(session.getUnread(), b).getValue(), 1).invoke(BoxScope.INSTANCE, composer, 0);
            } else {
                Buttons.button(go(LoginScreenData.INSTANCE), true, null, new ScreenContent(17), composer);
            }
            Buttons.button(go(SettingsScreenData.INSTANCE), true, null, new ValueText(R.string.settings_hint), composer);
            return UnitValue.INSTANCE;
        }
        // Opens the feed column node. The composer.end(true) before the return closes it, so every
        // path through this body must reach that line.
        Layouts.column(composer, Sizes.FILL_MAX_WIDTH);
        // refresh takes a new load count, so an answer still pending from an earlier load is
        // dropped when it arrives.
        Buttons.button(() -> {
            feed.refresh();
            return UnitValue.INSTANCE;
        }, true, null, new ValueText(StringValues.REFRESH), composer);
        Throwable error = (Throwable) StateCalls.collectAsState(feed.getErrorFlow(), b).getValue();
        if (error != null) {
            // An IOException, which a load without a connection throws, gets the localized
            // no-internet hint. Any other error shows its own message.
            String text = error instanceof IOException ? Strings.stringResource(R.string.no_internet_hint, composer) : error.getMessage();
            Indicators.emptyState(R.drawable.baseline_error_24, text, b, 0, 0);
        }
        FeedData data = (FeedData) StateCalls.collectAsState(feed.getFeedFlow(), b).getValue();
        if (data != null) {
            // One like handler, built from the view model, is shared by every row. OnPost kind 2
            // hands it the tapped post's id.
            MultiLambda like = new MultiLambda(2, feed);
            for (PostsData post : data.getFeed()) {
                PostRow.show(post, new OnPost(nav, 0), new OnPost(like, 2), new OnPost(nav, 1), composer);
            }
        }
        // The spinner replaces the more button while a page loads. Otherwise the button shows only
        // while pages remain: page 2 of 5 shows it, page 5 of 5 does not.
        if ((Boolean) StateCalls.collectAsState(feed.getLoadingFlow(), b).getValue()) {
            new ScreenContent(3).invoke(null, composer, 0);
        } else if (data != null && data.getPage() < data.getPages()) {
            Buttons.button(() -> {
                feed.loadMore();
                return UnitValue.INSTANCE;
            }, true, null, new ValueText(R.string.more_posts_hint), composer);
        }
        composer.end(true);
        return UnitValue.INSTANCE;
    }

    /** What a tap on a post does: 0 opens it, 1 opens its author, 2 hands its id to the like toggle. */
    static final class OnPost implements Callback {
        private final Object target;
        private final int kind;

        OnPost(Object target, int kind) {
            this.target = target;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object postObj) {
            PostsData post = (PostsData) postObj;
            // Kind 2 expects a Callback target and returns its result, while kinds 0 and 1 expect
            // a NavController. Kind 0 opens the post by its id and kind 1 the author's profile by
            // uid.
            if (kind == 2) {
                return ((Callback) target).invoke(post.getId());
            }
            ((NavController) target).navigate(kind == 0 ? new FeedDetailScreen(post.getId()) : new UserProfileScreen(post.getUid()));
            return UnitValue.INSTANCE;
        }
    }
}
