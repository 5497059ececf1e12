/*
 * Draws the settings screen: a column of three clickable entries and, for a signed-in user, a
 * logout button. Each entry is a padded, full-width row that navigates to its destination when
 * tapped. Each row draws three ContentLambda cases worked out from the entry's first number.
 * Logout calls the session model, then pops navigation back to its start.
 */
package unnamed;

import com.meltatra.bck.R;
import com.meltatra.bck.data.common.UserInfoData;
import com.meltatra.bck.data.screen.AboutAppScreenData;
import com.meltatra.bck.data.screen.BrowserScreenData;
import com.meltatra.bck.data.screen.ChangePasswordScreenData;

/**
 * Settings: an entry each (icon, label and trailing part: ContentLambda cases 11 to 19) for About,
 * the browser and changing the password, and logging out.
 */
public final class SettingsPage implements ContentFunction {
    private final NavController nav;
    private final AccountViewModel session;

    private SettingsPage(NavController nav, AccountViewModel session) {
        this.nav = nav;
        this.session = session;
    }

    public static void show(NavController nav, UiComposer composer) {
        AccountViewModel session = ViewModels.of(composer, "session", AccountViewModel.class);
        Scaffolds.scaffold(new ValueText(R.string.settings_hint), new BackButton(nav), null, new SettingsPage(nav, session), composer);
    }

    /**
     * first keys the replace group and picks the cases. The row draws first+1, then first, then 13
     * + (first - 11) / 3 with integer division. For 11 that gives 12, 11, 13. For 16 it gives 17,
     * 16, 14, since 5/3 is 1. For 18 it gives 19, 18, 15, since 7/3 is 2.
     */
    private void entry(int first, Object destination, UiComposer composer) {
        composer.startReplaceGroup(first);
        Layouts.row(composer, Clicks.clickable(Paddings.padding(Sizes.FILL_MAX_WIDTH, 12.0F), () -> {
            nav.navigate(destination);
            return UnitValue.INSTANCE;
        }));
        new ContentLambda(first + 1, (byte) 0).invoke(composer, 0);
        new ContentLambda(first, (byte) 0).invoke(composer, 0);
        new ContentLambda(13 + (first - 11) / 3, (byte) 0).invoke(composer, 0);
        // end(true) closes the row and end(false) closes the replace group, in reverse order of
        // opening.
        composer.end(true);
        composer.end(false);
    }

    @Override
    public Object invoke(Object scope, Object composerObj, Object changed) {
        UiComposer composer = (UiComposer) composerObj;
        Layouts.column(composer, Sizes.FILL_MAX_WIDTH);
        entry(11, AboutAppScreenData.INSTANCE, composer);
        // The browser entry opens the page with FollowLinkAction.FOLLOW_URL as its argument.
        entry(16, new BrowserScreenData(FollowLinkAction.FOLLOW_URL), composer);
        entry(18, ChangePasswordScreenData.INSTANCE, composer);
        // Only a uid above zero counts as signed in. A uid of 0 or below hides the logout button.
        if ((Integer) StateCalls.collectAsState(UserInfoData.INSTANCE.getUid(), (ComposerImpl) composer).getValue() > 0) {
            Buttons.button(() -> {
                session.logout();
                nav.popToStart();
                return UnitValue.INSTANCE;
            }, true, null, new ValueText(R.string.logout_hint), composer);
        }
        composer.end(true);
        return UnitValue.INSTANCE;
    }
}
