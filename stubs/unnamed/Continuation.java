/*
 * Stand-in: the name under which g0 (a compiled continuation) refers to kotlin's Continuation.
 */
package unnamed;

public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
