/*
 * Exposes one shared ListState instance and adds no behaviour of its own.
 */
package unnamed;

/**
 * Shared singleton instance.
 */
public final class DefaultSpec extends ListState {
    public static final DefaultSpec INSTANCE = new DefaultSpec();
}
