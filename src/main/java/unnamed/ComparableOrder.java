/*
 * Compares objects through their own compareTo. A direction of 0 gives natural order, and any
 * other value gives reversed order. The two shared instances serve as each other's reversed()
 * result, so flipping the order never creates a new comparator.
 */
package unnamed;

import java.util.Comparator;

public final class ComparableOrder implements Comparator {
    public final int direction;
    public static final ComparableOrder naturalOrder = new ComparableOrder(0);
    public static final ComparableOrder reverseOrder = new ComparableOrder(1);

    public ComparableOrder(int direction) {
        this.direction = direction;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.direction) {
            case 0:
                Comparable comparable = (Comparable) a;
                Comparable comparable2 = (Comparable) b;
                // getClass() throws NullPointerException on a null argument before compareTo is
                // reached; a non-Comparable argument fails the casts above.
                comparable.getClass();
                comparable2.getClass();
                return comparable.compareTo(comparable2);
            default:
                Comparable comparable3 = (Comparable) a;
                Comparable comparable4 = (Comparable) b;
                comparable3.getClass();
                comparable4.getClass();
                return comparable4.compareTo(comparable3);
        }
    }

    @Override
    public final Comparator reversed() {
        switch (this.direction) {
            case 0:
                return reverseOrder;
            default:
                return naturalOrder;
        }
    }
}
