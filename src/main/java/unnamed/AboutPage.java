package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The About screen: a top bar with its title and a back button over the page body
 * (ComposeContentLambda case 0: icon, name, version, introduction, follow button, footer).
 */
public final class AboutPage {
    private AboutPage() { }

    public static void show(int changed, UiComposer composer) {
        Context context = composer.getContext();
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        NavController nav = (NavController) composer.consume(Navigation.NAV);
        Scaffolds.scaffold(new ContentLambda(24, (byte) 0), new BackButton(nav), null, new ComposeContentLambda(0, version, context), composer);
    }
}
