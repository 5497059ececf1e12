package unnamed;

import com.meltatra.bck.data.screen.AboutAppScreenData;
import com.meltatra.bck.data.screen.BrowserScreenData;

/**
 * The navigation graph: each destination's screen, in a group keyed by its route.
 */
public final class Screens {
    private Screens() { }

    public static void show(Object destination, UiComposer composer) {
        composer.startReplaceGroup(ScreenKt.routeOf(destination).hashCode());
        v42 nav = (v42) composer.consume(Navigation.NAV);
        if (destination instanceof AboutAppScreenData) {
            new ScreenContent(14).invoke(destination, composer, 0);
        } else if (destination instanceof BrowserScreenData) {
            Scaffolds.scaffold(new ContentLambda(16, (byte) 0), new BackButton(nav), null, new ScreenPart(13, destination), composer);
        } else {
            Texts.text(destination.toString(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        }
        composer.end(false);
    }
}
