/*
 * Calls the host's animator with 0 and duration, or with the two swapped when reverse is true.
 */
package unnamed

private suspend fun runTimedToggle(
    reverse: Boolean,
    value: ToggleHost,
    duration: Long
) {
    val animator = value.animator
    if (!reverse) {
        animator.animate(0L, duration)
    } else {
        animator.animate(duration, 0L)
    }
}
