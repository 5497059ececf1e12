package unnamed;

/**
 * Texts of a reply row (name, date, message) and of a loaded text page.
 */
public final class ReplyTexts {
    private ReplyTexts() { }

    /** A loaded text (a post's body), rendered as markdown; plain text reads the same. */
    public static void body(String text, ComposerImpl composer, int changed) {
        MarkdownView.render(text, composer);
    }

    /** The writer's name, bold. */
    public static void username(String username, ComposerImpl composer, int changed) {
        Texts.text(username, null, 0L, 0L, FontWeightValue.BOLD, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262110);
    }

    /** The date, small and subtle. */
    public static void date(String date, ComposerImpl composer, int changed) {
        Texts.text(date, null, ThemeCalls.colors(composer).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, ThemeCalls.typography(composer).l, composer, 0, 0, 131066);
    }

    /** The message. */
    public static void message(String msg, ComposerImpl composer, int changed) {
        Texts.text(msg, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
    }
}
