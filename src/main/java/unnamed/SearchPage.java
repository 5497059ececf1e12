/*
 * Draws the search screen inside a scaffold. invoke opens a column with the query field, then a
 * row with the two mode buttons and a search button. After the row is closed, it collects the
 * search state, posts and users. The state decides what follows: the loading view, the empty view,
 * an error indicator, post rows in post mode, or the user list otherwise. A more button follows
 * whenever hasMore is true, and the column is closed last.
 */
package unnamed;

import com.meltatra.bck.R;
import com.meltatra.bck.data.screen.PostsData;
import com.meltatra.bck.data.screen.SearchMode;
import com.meltatra.bck.data.screen.SearchUserData;
import com.meltatra.bck.data.screen.UserProfileScreen;

import java.util.List;

/**
 * Search: the query, posts or users, and the results page by page; idle, loading, empty and error
 * states from SearchViewModel. A post opens or is liked; a user opens their profile.
 */
public final class SearchPage implements ContentFunction {
    private final NavController nav;
    private final SearchViewModel model;

    private SearchPage(NavController nav, SearchViewModel model) {
        this.nav = nav;
        this.model = model;
    }

    public static void show(NavController nav, UiComposer composer) {
        // The fixed key "search" means every search destination gets the model stored under that
        // one key.
        SearchViewModel model = ViewModels.of(composer, "search", SearchViewModel.class);
        Scaffolds.scaffold(new ValueText(R.string.search_hint), new BackButton(nav), null, new SearchPage(nav, model), composer);
    }

    /**
     * The second argument is mode != current, so the button of the mode already chosen gets false.
     * A tap calls switchMode with its own mode.
     */
    private void modeButton(SearchMode mode, int label, SearchMode current, UiComposer composer) {
        Buttons.button(() -> {
            model.switchMode(mode);
            return UnitValue.INSTANCE;
        }, mode != current, null, new ValueText(label), composer);
    }

    @Override
    public Object invoke(Object scope, Object composerObj, Object changed) {
        UiComposer composer = (UiComposer) composerObj;
        ComposerImpl b = (ComposerImpl) composer;
        Layouts.column(composer, Paddings.padding(Sizes.FILL_MAX_WIDTH, 8.0F));
        // The field shows the model's query, and each edit goes back through setQuery, cast to
        // String.
        TextFields.textField(model.getQuery(), text -> {
            model.setQuery((String) text);
            return UnitValue.INSTANCE;
        }, new ValueText(R.string.search_hint), false, composer);
        // Collected before the row, so both mode buttons and the result branches compare against
        // the same mode in one pass.
        SearchMode mode = (SearchMode) StateCalls.collectAsState(model.getSearchModeFlow(), b).getValue();
        Layouts.row(composer, null);
        modeButton(SearchMode.POST, R.string.posts_mode_hint, mode, composer);
        modeButton(SearchMode.USER, R.string.users_mode_hint, mode, composer);
        Buttons.button(() -> {
            model.search();
            return UnitValue.INSTANCE;
        }, true, null, new ValueText(R.string.search_hint), composer);
        // Closes only the row; the column stays open until the final end.
        composer.end(true);
        // The search state and both result lists are collected on every pass, though only one list
        // is drawn.
        SearchState state = (SearchState) StateCalls.collectAsState(model.getSearchStateFlow(), b).getValue();
        List posts = (List) StateCalls.collectAsState(model.getPostsFlow(), b).getValue();
        List users = (List) StateCalls.collectAsState(model.getUsersFlow(), b).getValue();
        // IdleState matches no branch, so before a search nothing shows under the controls except
        // the more button, if any.
        if (state instanceof SearchState.LoadingState) {
            new ScreenContent(3).invoke(null, composer, 0);
        } else if (state instanceof SearchState.EmptyState) {
            new ScreenContent(4).invoke(null, composer, 0);
        } else if (state instanceof SearchState.ErrorState) {
            String error = ((SearchState.ErrorState) state).getError();
            Indicators.emptyState(R.drawable.baseline_error_24, error != null ? error : Strings.stringResource(R.string.load_error_hint, composer), b, 0, 0);
        } else if (state instanceof SearchState.NotEmptyState && mode == SearchMode.POST) {
            for (Object post : posts) {
                PostRow.show((PostsData) post, new HomeScreen.OnPost(nav, 0), new Callback() {
                    @Override
                    public Object invoke(Object liked) {
                        model.toggleLike(((PostsData) liked).getId());
                        return UnitValue.INSTANCE;
                    }
                }, new HomeScreen.OnPost(nav, 1), composer);
            }
        } else if (state instanceof SearchState.NotEmptyState) {
            SingleArgFunction open = user -> {
                nav.navigate(new UserProfileScreen(((SearchUserData) user).getUid()));
                return UnitValue.INSTANCE;
            };
            new ComposeContentLambda(7, open, new MutableState(new ListLoaded(users))).d(new InnerPadding(0, 0, 0, 0), b, 0);
        }
        // Checked after all the state branches, so the more button can appear even beside the
        // loading or error views.
        if ((Boolean) StateCalls.collectAsState(model.getHasMoreFlow(), b).getValue()) {
            Buttons.button(() -> {
                model.loadMore();
                return UnitValue.INSTANCE;
            }, true, null, new ValueText(R.string.more_posts_hint), composer);
        }
        composer.end(true);
        return UnitValue.INSTANCE;
    }
}
