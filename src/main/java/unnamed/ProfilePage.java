/*
 * Shows one user's profile. show gets a view model keyed by the destination's route, points it at
 * the destination's uid inside remember, and wraps the page in a scaffold whose body calls list.
 * list collects the model's flows and draws one of three things: an error indicator for a Failure
 * state, a loading view while there is no profile data, or a lazy column built from
 * ProfileContent. Paging runs in an effect keyed on the profile's uid. The effect reads the posts
 * count and the footer slot's last visible index.
 */
package unnamed;

import com.meltatra.bck.R;
import com.meltatra.bck.data.screen.FeedDetailScreen;
import com.meltatra.bck.data.screen.PostsData;
import com.meltatra.bck.data.screen.UserProfileData;
import com.meltatra.bck.data.screen.UserProfileScreen;

import java.util.List;

/**
 * A user's profile: ProfileContent's list (header, bar, the posts with their likes, the loading and
 * empty items), the next page once the list's end shows (FeedCollectSuspendLambda), and the error
 * state for a user that can't be shown.
 */
public final class ProfilePage implements ContentFunction {
    private final NavController nav;
    private final UserProfileViewModel model;

    private ProfilePage(NavController nav, UserProfileViewModel model) {
        this.nav = nav;
        this.model = model;
    }

    public static void show(UserProfileScreen destination, NavController nav, UiComposer composer) {
        // The key is the full route, which includes the JSON arguments, so profiles with different
        // uids get separate models.
        UserProfileViewModel model = ViewModels.of(composer, ScreenKt.routeOf(destination), UserProfileViewModel.class);
        // The uid switch runs inside remember's calculation rather than as a plain statement on
        // every pass.
        composer.remember(() -> {
            model.switchUid(destination.getUid(), false);
            return model;
        });
        Scaffolds.scaffold(new ValueText(R.string.posts_mode_hint), new BackButton(nav), null, new ProfilePage(nav, model), composer);
    }

    /** The profile's list, or its loading or error state. */
    static void list(UserProfileViewModel model, NavController nav, UiComposer composer) {
        ComposerImpl b = (ComposerImpl) composer;
        ProfileState state = (ProfileState) StateCalls.collectAsState(model.getUidFlow(), b).getValue();
        UserProfileData profile = (UserProfileData) StateCalls.collectAsState(model.getDataFlow(), b).getValue();
        State posts = StateCalls.collectAsState(model.getPostsFlow(), b);
        State refreshing = StateCalls.collectAsState(model.getRefreshingFlow(), b);
        // Failure is tested before the data, so an error shows even if earlier profile data is
        // still held. A null error message falls back to load_error_hint.
        if (state instanceof Failure) {
            String error = ((Failure) state).getError();
            Indicators.emptyState(R.drawable.baseline_error_24, error != null ? error : Strings.stringResource(R.string.load_error_hint, composer), b, 0, 0);
            return;
        }
        // There is no failure and no data yet, so case 3 draws the loading view, the same case
        // SearchPage uses for its loading state.
        if (profile == null) {
            new ScreenContent(3).invoke(null, composer, 0);
            return;
        }
        // The remembered slot starts at -1. ProfileContent gets it as the footer, and
        // getLastVisibleIndex reads it back, so the list reports how far it has scrolled through
        // this slot.
        ContentSlot footer = composer.remember(() -> new ContentSlot(-1));
        // Keyed on the uid, so the paging effect restarts when another user's data arrives. The
        // count callback does nothing.
        SideEffects.launch(composer, profile.getUid(), new FeedCollectSuspendLambda(new StateSource() {
            @Override
            public int getItemCount() {
                return ((List) posts.getValue()).size();
            }

            @Override
            public int getLastVisibleIndex() {
                return (Integer) footer.getValue();
            }
        }, model, count -> { }, null, 0));
        Callback open = new Callback() {
            @Override
            public Object invoke(Object post) {
                nav.navigate(new FeedDetailScreen(((PostsData) post).getId()));
                return UnitValue.INSTANCE;
            }
        };
        // True only while refreshing with no posts. For example, refreshing with 0 posts gives
        // true, and refreshing with 5 posts gives false, so a refresh over shown posts doesn't
        // count as a first load.
        State firstLoad = StateCalls.derived(() -> (Boolean) refreshing.getValue() && ((List) posts.getValue()).isEmpty());
        // The bar gets an empty item list and selection -1, so it shows only its title. The same
        // open callback serves the bar and the post taps.
        ProfileContent content = new ProfileContent(profile, new ContentSlot(profile.getUnreadCount()), new ProfileActions(open),
                new ProfileHeaderInfo(Strings.stringResource(R.string.posts_mode_hint, composer)), new MutableState(List.of()), new MutableState(-1),
                firstLoad, posts, refreshing, open, model, footer, StateCalls.collectAsState(model.getLoadingMoreFlow(), b));
        LazyLists.column(Sizes.FILL_MAX_WIDTH, content, composer);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        list(model, nav, (UiComposer) composer);
        return UnitValue.INSTANCE;
    }
}
