/*
 * Waits through the owner's delayer, reads the owner's clock, then waits again, chaining
 * TimeValue.diff results.
 */
package unnamed

class TimedSumLambda(
    private val owner: Clock,
) : suspend (TimeValue) -> TimeValue {

    override suspend fun invoke(start: TimeValue): TimeValue {
        val first = start.value
        val delayer = owner.delayer
        val waited = delayer.delayBy(first)
        val middle = TimeValue.diff(first, waited.value)
        val later = owner.read(middle)
        val last = later.value
        // Each step uses the previous result, so these calls run strictly in order.
        val gap = TimeValue.diff(middle, last)
        val waitedAgain = delayer.delayBetween(gap, last)
        val total = TimeValue.diff(first, TimeValue.diff(last, waitedAgain.value))
        return TimeValue(total)
    }
}
