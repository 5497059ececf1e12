/*
 * Returns zero for both calls while enabled is false; otherwise awaitDelay sleeps on the clock,
 * and measure converts duration through the clock unless its source is infinite.
 */
package unnamed

internal class DelayOperator(private val clock: Clock, var enabled: Boolean) : TimeSource {
    override suspend fun awaitDelay(
        delayTime: Long,
        duration: Long,
    ): TimeValue {
        var elapsed: Long = 0
        if (enabled) {
            if (!clock.isDisabled) {
                elapsed = clock.sleep(duration).value
            }
            // delayTime is still added when the clock is disabled and nothing slept.
            elapsed = TimeValue.add(delayTime, elapsed)
        }
        return TimeValue(elapsed)
    }

    override fun measure(delayTime: Long, duration: Long, offset: Int): Long {
        if (enabled) {
            if (!clock.source.isInfinite()) {
                return clock.toMillis(clock.convert(clock.source.convert(clock.convert(clock.toNanos(duration)))))
            }
        }

        return 0
    }
}
