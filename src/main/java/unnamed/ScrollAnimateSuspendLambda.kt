/*
 * Animates from the host's current offset to the position the PositionTable gives for the owner,
 * and reports each step through a DragStepLambda over the DragScope. invoke must run first. It
 * builds a fresh instance, stores its three arguments in that instance's fields and then calls
 * invokeSuspend, which reads those fields.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.Continuation

/**
 * 从当前位置动画到目标位置的挂起 Lambda。
 */
class ScrollAnimateSuspendLambda(
    val host: RemoteSource,
    val threshold: Float,
    val animationSpec: VelocityDecay,
    continuation: Continuation<Any?>?
) : SuspendLambda(4, continuation), QuadFunction {

    private var pending: DragScope? = null

    private var controller: PositionTable? = null

    private var owner: ConnectionMode? = null

    override fun invokeSuspend(result: Any?): Any? {
        val target = (this.controller)!!.positionOf(this.owner)
        // A NaN target means no position is known, so nothing is animated and Unit is returned.
        if (!target.isNaN()) {
            val startRef = FloatBox()
            val current = host.state.offset.floatValue()
            // A NaN current offset starts the animation at zero, so NaN with a target of 120f runs
            // from 0f to 120f.
            if (current.isNaN()) {
                startRef.value = 0.0f
            } else startRef.value = host.state.offset.floatValue()
            val start = startRef.value
            val scope = pending
            val step = DragStepLambda(scope, startRef, 1)
            // The fields are cleared before animating, and the step lambda keeps its own reference
            // to the scope.
            this.pending = null
            this.controller = null
            Animations.animate(start, target, threshold, animationSpec, step)
        }
        return Unit
    }

    override fun invoke(
        pending: Any?,
        controller: Any?,
        owner: Any?,
        continuation: Any?
    ): Any? {
        val continuation2 = ScrollAnimateSuspendLambda(host,threshold,animationSpec,continuation as Continuation<Any?>?)
        continuation2.pending = pending as DragScope
        continuation2.controller = controller as PositionTable
        continuation2.owner = owner as ConnectionMode
        return continuation2.invokeSuspend(Unit)
    }
}
