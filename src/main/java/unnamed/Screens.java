/*
 * Sends a destination object to the screen that draws it. show opens a replace group keyed by the
 * hash of the destination's route. It then reads the NavController from the composition local and
 * tests the destination against each known class in turn. The first match gets the destination and
 * the controller, through that screen's show or through a ScreenContent case. A destination that
 * matches no class draws nothing, but the group is still closed.
 */
package unnamed;

import com.meltatra.bck.data.screen.AboutAppScreenData;
import com.meltatra.bck.data.screen.BrowserScreenData;
import com.meltatra.bck.data.screen.ChangePasswordScreenData;
import com.meltatra.bck.data.screen.FeedDetailScreen;
import com.meltatra.bck.data.screen.HomeScreenData;
import com.meltatra.bck.data.screen.PostFeedScreen;
import com.meltatra.bck.data.screen.LoginScreenData;
import com.meltatra.bck.data.screen.RegisterScreenData;
import com.meltatra.bck.data.screen.SearchScreen;
import com.meltatra.bck.data.screen.SettingsScreenData;
import com.meltatra.bck.data.screen.UserCenterScreen;
import com.meltatra.bck.data.screen.UserProfileScreen;

/**
 * The navigation graph: each destination's screen, in a group keyed by its route.
 */
public final class Screens {
    private Screens() { }

    public static void show(Object destination, UiComposer composer) {
        // The route holds the serial name plus the JSON arguments, so two profile destinations for
        // different uids get different group keys.
        composer.startReplaceGroup(ScreenKt.routeOf(destination).hashCode());
        // Read once, so every branch gets the same controller.
        NavController nav = (NavController) composer.consume(Navigation.NAV);
        if (destination instanceof AboutAppScreenData) {
            // About is drawn directly by case 14, with the destination as its value and no
            // scaffold here.
            new ScreenContent(14).invoke(destination, composer, 0);
        } else if (destination instanceof BrowserScreenData) {
            // The browser title is ContentLambda case 16. ScreenPart gives case 13 the destination
            // in place of the scaffold's scope.
            Scaffolds.scaffold(new ContentLambda(16, (byte) 0), new BackButton(nav), null, new ScreenPart(13, destination), composer);
        } else if (destination instanceof HomeScreenData) {
            HomeScreen.show(nav, composer);
        } else if (destination instanceof FeedDetailScreen) {
            DetailScreen.show((FeedDetailScreen) destination, nav, composer);
        } else if (destination instanceof PostFeedScreen) {
            WritePostScreen.show((PostFeedScreen) destination, nav, composer);
        } else if (destination instanceof LoginScreenData) {
            // Login, register and change password share AccountScreens and are told apart by the
            // index 0, 1 or 2.
            AccountScreens.show(0, nav, composer);
        } else if (destination instanceof RegisterScreenData) {
            AccountScreens.show(1, nav, composer);
        } else if (destination instanceof ChangePasswordScreenData) {
            AccountScreens.show(2, nav, composer);
        } else if (destination instanceof SearchScreen) {
            SearchPage.show(nav, composer);
        } else if (destination instanceof UserProfileScreen) {
            ProfilePage.show((UserProfileScreen) destination, nav, composer);
        } else if (destination instanceof UserCenterScreen) {
            UserCenterPage.show(nav, composer);
        } else if (destination instanceof SettingsScreenData) {
            SettingsPage.show(nav, composer);
        }
        // Closes the group opened above, on every path, including an unmatched destination.
        composer.end(false);
    }
}
