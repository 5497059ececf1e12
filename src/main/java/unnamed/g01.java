/*
 * Declares d, the three-argument call that ComposeContentLambda dispatches on switchIndex.
 */
package unnamed;

public interface g01 extends n01 {
    Object d(Object first, Object second, Object third);
}
