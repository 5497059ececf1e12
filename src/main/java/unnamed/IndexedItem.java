/*
 * Pairs an ItemData with an integer index, both fixed at construction.
 */
package unnamed;

public class IndexedItem {
    public final ItemData item;
    public final int index;

    public IndexedItem(ItemData item, int index) {
        this.item = item;
        this.index = index;
    }
}
