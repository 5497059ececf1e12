/*
 * Adds no members to SlotBase and only supplies the type parameter S.
 */
package unnamed;

public final class SavedSlot<S> extends SlotBase {
}
