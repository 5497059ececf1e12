/*
 * Declares d, the three-argument call that ComposeContentLambda dispatches on switchIndex.
 */
package unnamed;

public interface ThreeArgFunction extends kotlin.Function<Object> {
    Object d(Object first, Object second, Object third);
}
