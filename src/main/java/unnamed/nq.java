package unnamed;

/**
 * Texts of a reply row (name, date, message) and of a loaded text page.
 */
public final class nq {
    private nq() { }

    /** A loaded text (a post's body), rendered as markdown; plain text reads the same. */
    public static void b(String text, b11 composer, int changed) {
        MarkdownView.render(text, composer);
    }

    /** The writer's name, bold. */
    public static void k(String username, b11 composer, int changed) {
        vl3.b(username, null, 0L, 0L, FontWeightValue.BOLD, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262110);
    }

    /** The date, small and subtle. */
    public static void d(String date, b11 composer, int changed) {
        vl3.b(date, null, iq.H(composer).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, iq.L(composer).l, composer, 0, 0, 131066);
    }

    /** The message. */
    public static void c(String msg, b11 composer, int changed) {
        vl3.b(msg, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
    }
}
