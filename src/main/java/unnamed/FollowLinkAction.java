package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The About page's follow button: opens the follow link, which the app shows in its browser screen.
 */
public final class FollowLinkAction implements NoArgFunction {
    public static final String FOLLOW_URL = "https://github.com/";

    private final Context context;

    public FollowLinkAction(int kind, Context context) {
        this.context = context;
    }

    @Override
    public Object invoke() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FOLLOW_URL))
                .setClassName(context, "com.meltatra.bck.layout.main.MainActivity"));
        return UnitValue.INSTANCE;
    }
}
