/*
 * Performs a fling by running an AnimationBlock in a fixed motion context. fling passes a no-op
 * listener to performFling, which calls flingInContext; that runs the block and then reports 0 to
 * the listener. Two controllers are equal when their velocity decays are equal and they share the
 * same scroll state object. The companion's flingWithDecay chooses a decay or a target approach
 * depending on how far decay alone would reach.
 */
package unnamed

import kotlin.math.abs

class ScrollFlingController(
    private val scrollState: ScrollStateHolder,
    private val velocityDecay: VelocityDecay,
) : ScrollableBehavior {

    private val motionContext: MotionContext = FlingDefaults.motionContext

    override suspend fun fling(
        gz: AnimationHost,
        f: Float,
    ): Float {
        return performFling(gz, f, ListenerDefaults.noOp)
    }

    suspend fun flingInContext(
        gz: AnimationHost,
        f: Float,
        listener: ValueListener,
    ): FlingOutcome {
        val outcome = runWithContext(motionContext, AnimationBlock(this, f, listener, gz, null))
        // Nothing is left to scroll once the animation has ended
        listener.onValue(0.0f)
        return outcome
    }

    suspend fun performFling(
        gz: AnimationHost,
        f: Float,
        listener: ListenerLambda,
    ): Float {
        val outcome = flingInContext(gz, f, listener)
        val offset = outcome.offset
        val state = outcome.state
        // A zero offset always returns 0. Otherwise the state's current value is returned; it must
        // be a Number, or the cast throws.
        return if (offset != 0.0f) (state.currentValue() as Number).toFloat() else 0.0f
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ScrollFlingController) return false
        return other.velocityDecay == velocityDecay &&
               other.scrollState === scrollState
    }

    override fun hashCode(): Int {
        var result = velocityDecay.hashCode()
        result = 31 * result + FlingSpecs.decay.hashCode()
        result = 31 * result + scrollState.hashCode()
        return result
    }

    companion object {
        @JvmStatic
        suspend fun flingWithDecay(
            receiver: ScrollFlingController,
            gz: AnimationHost,
            f: Float,
            f1: Float,
            o: OffsetCallback,
        ): FlingState {
            // If either value is zero, no approach runs and the state is built directly from f and
            // f1.
            if (abs(f) == 0.0f || abs(f1) == 0.0f) {
                return flingStateOf(f, f1)
            }
            // Decay alone suffices when its natural target already covers the offset
            val approach =
                if (abs(decayTarget(FlingSpecs.decay, 0.0f, f1)) >= abs(f)) {
                    DecayApproach(18)
                } else {
                    // The target approach is used when the decay target falls short of f. For
                    // example, a target of 40 against an offset of 100 picks this branch.
                    TargetApproach(5, receiver.velocityDecay)
                }
            return approach.approach(gz, f, f1, o).state
        }
    }
}
