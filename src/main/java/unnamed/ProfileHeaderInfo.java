package unnamed;

/**
 * The line the profile bar starts with.
 */
public final class ProfileHeaderInfo {
    public final String title;

    public ProfileHeaderInfo(String title) {
        this.title = title;
    }
}
