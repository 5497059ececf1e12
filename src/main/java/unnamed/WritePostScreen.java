/*
 * Lays out the post form inside a scaffold with a back button, reading three text fields and two
 * remembered checkboxes on each composition. The send button hands the current values to
 * WritePostViewModel. The view model comes from ViewModels.of keyed by the destination's route, so
 * it outlives recompositions of this content. When the model's sent state holds a post id, the
 * form clears it, removes itself from the back stack and opens that post's detail screen.
 */
package unnamed;

import com.meltatra.bck.R;
import com.meltatra.bck.data.screen.FeedDetailScreen;
import com.meltatra.bck.data.screen.PostFeedScreen;

/**
 * Writing a post: title, message, an optional picture file, markdown and anonymous switches, and
 * the send button (ScreenContent case 15). Once sent, the new post opens in its place.
 */
public final class WritePostScreen implements ContentFunction {
    private final NavController nav;
    private final WritePostViewModel model;

    private WritePostScreen(NavController nav, WritePostViewModel model) {
        this.nav = nav;
        this.model = model;
    }

    public static void show(PostFeedScreen destination, NavController nav, UiComposer composer) {
        // Keying by the route gives each destination its own view model in the activity's
        // ViewModelStore.
        WritePostViewModel model = ViewModels.of(composer, ScreenKt.routeOf(destination), WritePostViewModel.class);
        Scaffolds.scaffold(new ValueText(R.string.write_post_hint), new BackButton(nav), null, new WritePostScreen(nav, model), composer);
    }

    /**
     * Each call remembers its own state at its place in the composition, starting at false, so the
     * two checkboxes keep separate values. The return value is the value read in this composition.
     */
    private static boolean check(UiComposer composer, int label) {
        MutableState value = composer.remember(() -> new MutableState(false));
        TextFields.checkbox((Boolean) value.getValue(), checked -> {
            value.setValue(checked);
            return UnitValue.INSTANCE;
        }, Strings.stringResource(label, composer), composer);
        return (Boolean) value.getValue();
    }

    @Override
    public Object invoke(Object scope, Object composerObj, Object changed) {
        UiComposer composer = (UiComposer) composerObj;
        ComposerImpl b = (ComposerImpl) composer;
        Layouts.column(composer, Paddings.padding(Sizes.FILL_MAX_WIDTH, 16.0F));
        // The values are read during composition and captured by the click lambda, so a tap sends
        // whatever was entered as of the latest composition.
        String title = AccountScreens.field(composer, new ValueText(R.string.title_hint), false);
        String message = AccountScreens.field(composer, new ValueText(R.string.message_hint), false);
        String image = AccountScreens.field(composer, new ValueText(R.string.image_hint), false);
        boolean markdown = check(composer, R.string.markdown_hint);
        boolean anonymous = check(composer, R.string.anonymous_hint);
        Buttons.iconButton(() -> {
            model.send(title, message, image, markdown, anonymous);
            return UnitValue.INSTANCE;
        }, new ScreenContent(15), composer);
        AccountScreens.message(model.getMessage(), composer);
        Integer sent = (Integer) StateCalls.collectAsState(model.getSent(), b).getValue();
        // sent is cleared before navigating, so a later composition that still observes the same
        // id does not pop and navigate a second time.
        if (sent != null) {
            model.getSent().setValue(null);
            // Popping first means that going back from the new post skips the filled-in form.
            nav.popBackStack();
            nav.navigate(new FeedDetailScreen(sent));
        }
        composer.end(true);
        return UnitValue.INSTANCE;
    }
}
