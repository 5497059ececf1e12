/*
 * Draws the signed-in user's center. When the uid is zero or below, only a login button shows.
 * Otherwise the page loads that uid's profile through a reload action, and every model action is
 * given that action. It draws the profile header from the data and a ProfileBar of three labels,
 * where a tapped index picks an action. A remembered panel value picks the section shown below:
 * notifications with a clear button, or name and bio fields with save buttons.
 */
package unnamed;

import com.meltatra.bck.R;
import com.meltatra.bck.data.common.UserInfoData;
import com.meltatra.bck.data.screen.FeedDetailScreen;
import com.meltatra.bck.data.screen.LoginScreenData;
import com.meltatra.bck.data.screen.Notification;
import com.meltatra.bck.data.screen.UserProfileData;

import java.util.List;

/**
 * The user center: the signed-in user's profile header (with the unread badge) and a bar of check
 * in, notifications (read, marked read, cleared) and name and bio.
 */
public final class UserCenterPage implements ContentFunction {
    private final NavController nav;
    private final UserProfileViewModel profile;
    private final UserCenterViewModel model;

    private UserCenterPage(NavController nav, UserProfileViewModel profile, UserCenterViewModel model) {
        this.nav = nav;
        this.profile = profile;
        this.model = model;
    }

    public static void show(NavController nav, UiComposer composer) {
        // Keyed "center", apart from the route-keyed profile model that ProfilePage uses for other
        // users.
        UserProfileViewModel profile = ViewModels.of(composer, "center", UserProfileViewModel.class);
        UserCenterViewModel model = ViewModels.of(composer, "center", UserCenterViewModel.class);
        Scaffolds.scaffold(new ValueText(R.string.user_center_hint), new BackButton(nav), null, new UserCenterPage(nav, profile, model), composer);
    }

    @Override
    public Object invoke(Object scope, Object composerObj, Object changed) {
        UiComposer composer = (UiComposer) composerObj;
        ComposerImpl b = (ComposerImpl) composer;
        int uid = (Integer) StateCalls.collectAsState(UserInfoData.INSTANCE.getUid(), b).getValue();
        Layouts.column(composer, Sizes.FILL_MAX_WIDTH);
        // The early return closes the column itself, because the final end calls below are not
        // reached.
        if (uid <= 0) {
            Buttons.button(() -> {
                nav.navigate(LoginScreenData.INSTANCE);
                return UnitValue.INSTANCE;
            }, true, null, new ScreenContent(17), composer);
            composer.end(true);
            return UnitValue.INSTANCE;
        }
        // The true argument asks switchUid for a reload of the same uid. checkIn,
        // loadNotifications, clearNotifications, rename and updateBio all receive this action.
        Runnable reload = () -> profile.switchUid(uid, true);
        // The load runs inside remember's calculation rather than on every pass.
        composer.remember(() -> {
            reload.run();
            return uid;
        });
        // panel starts at -1, so no section shows and no bar button is selected until a tap.
        MutableState panel = composer.remember(() -> new MutableState(-1));
        List<String> items = List.of(Strings.stringResource(R.string.check_in_hint, composer),
                Strings.stringResource(R.string.notifications_hint, composer), Strings.stringResource(R.string.username_hint, composer));
        ProfileActions actions = new ProfileActions(new Callback() {
            @Override
            public Object invoke(Object index) {
                int item = (Integer) index;
                // Index 0 checks in without opening a panel. Index 1 opens the notifications and
                // loads them. Index 2 only opens the name and bio panel.
                if (item == 0) {
                    model.checkIn(reload);
                } else {
                    panel.setValue(item);
                    if (item == 1) {
                        model.loadNotifications(reload);
                    }
                }
                return UnitValue.INSTANCE;
            }
        });
        UserProfileData data = (UserProfileData) StateCalls.collectAsState(profile.getDataFlow(), b).getValue();
        if (data != null) {
            // Case 5 draws the header, with the data's unread count in its own slot.
            new ComposeContentLambda(5, data, new ContentSlot(data.getUnreadCount())).d(LazyItemScope.INSTANCE, b, 0);
        }
        // The empty header title gives a bar of buttons only. The labels' order matches the
        // callback's indexes 0 to 2. panel doubles as the selection, so the button of the open
        // panel is the selected one, and check-in never is, since panel is never set to 0.
        new ProfileBar(actions, new ProfileHeaderInfo(""), new MutableState(items), panel).invoke(null, composer, 0);
        AccountScreens.message(model.getMessage(), composer);
        int shown = (Integer) panel.getValue();
        // The group key is the panel value, so switching between 1 and 2 gives each section its
        // own group.
        composer.startReplaceGroup(shown);
        if (shown == 1) {
            SingleArgFunction open = notification -> {
                nav.navigate(new FeedDetailScreen(((Notification) notification).getPostId()));
                return UnitValue.INSTANCE;
            };
            // The notifications are wrapped in a fresh state on every pass and drawn by case 7,
            // the list case SearchPage uses for users. A tap opens the notification's post.
            new ComposeContentLambda(7, open, new MutableState(StateCalls.collectAsState(model.getNotifications(), b).getValue())).d(new InnerPadding(0, 0, 0, 0), b, 0);
            Buttons.button(() -> model.clearNotifications(reload), true, null, new ValueText(R.string.clear_hint), composer);
        } else if (shown == 2) {
            // The save buttons send the name and bio values read on this pass.
            String name = AccountScreens.field(composer, new ValueText(R.string.username_hint), false);
            Buttons.button(() -> model.rename(name, reload), true, null, new ValueText(R.string.save_hint), composer);
            String bio = AccountScreens.field(composer, new ValueText(R.string.bio_hint), false);
            Buttons.button(() -> model.updateBio(bio, reload), true, null, new ValueText(R.string.save_hint), composer);
        }
        // end(false) closes the panel group and end(true) closes the column.
        composer.end(false);
        composer.end(true);
        return UnitValue.INSTANCE;
    }
}
