package unnamed;

/**
 * The profile list's fixed items: g a gap after the bar, h the loading view while the profile
 * loads, i the "loading more" footer.
 */
public final class ProfileLambdas {
    public static final KeyedLambda g = new KeyedLambda(-1546071911, false, new ScreenContent(9));
    public static final KeyedLambda h = new KeyedLambda(1209563478, false, new ScreenContent(12));
    public static final KeyedLambda i = new KeyedLambda(-1128402905, false, new ScreenContent(1));

    private ProfileLambdas() { }
}
