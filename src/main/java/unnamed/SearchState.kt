/*
 * Five states; only ErrorState carries data, a nullable message that SearchPage replaces with a
 * default text.
 */
package unnamed

/** What the search screen shows. */
sealed interface SearchState {
    data object IdleState : SearchState
    data object LoadingState : SearchState
    data object EmptyState : SearchState
    data object NotEmptyState : SearchState
    data class ErrorState(val error: String?) : SearchState
}
