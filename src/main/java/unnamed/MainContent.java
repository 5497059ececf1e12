package unnamed;

import android.net.Uri;

import com.meltatra.bck.data.screen.BrowserScreenData;
import com.meltatra.bck.data.screen.FeedDetailScreen;
import com.meltatra.bck.data.screen.HomeScreenData;
import com.meltatra.bck.layout.main.MainActivity;

import java.util.List;

/**
 * The app's root content: the navigation host over every destination, starting at Home, with the
 * back stack the activity's back press pops. A link the activity was started or called with is
 * opened once: a post's link (…/posts/{id}) as that post, any other in the browser screen.
 */
public final class MainContent implements TwoArgFunction {
    private final MainActivity activity;

    public MainContent(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object composerObj, Object changed) {
        UiComposer composer = (UiComposer) composerObj;
        PreferenceStore.INSTANCE.open(activity.getFilesDir());
        NavController nav = composer.remember(() -> new NavController(HomeScreenData.INSTANCE));
        composer.provide(Navigation.NAV, nav);
        activity.setBackHandler(nav::popBackStack);
        String link = (String) activity.intentData.getValue();
        MutableState opened = composer.remember(() -> new MutableState(null));
        if (link != null && !link.equals(opened.getValue())) {
            opened.setValue(link);
            nav.navigate(destinationOf(link));
        }
        Screens.show(nav.getCurrent(), composer);
        return UnitValue.INSTANCE;
    }

    static Object destinationOf(String link) {
        List<String> path = Uri.parse(link).getPathSegments();
        int size = path.size();
        if (size >= 2 && path.get(size - 2).equals("posts") && path.get(size - 1).matches("\\d+")) {
            return new FeedDetailScreen(Integer.parseInt(path.get(size - 1)));
        }
        return new BrowserScreenData(link);
    }
}
