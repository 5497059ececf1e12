/*
 * Collects a flow of distinct changes from a snapshot-observed read of the repository and hands
 * each change to a FeedCollector bound to the view model and target. invoke builds a fresh copy
 * through create and runs invokeSuspend on that copy. kind picks the codes used: 0 passes 5 to
 * StateReaderLambda and 0 to FeedCollector, and any other value passes 7 and 1.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FeedCollectSuspendLambda(
    val repository: StateSource ,
    val viewModel: UserProfileViewModel,
    val target: ListTarget,
    continuation: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, continuation), (Any?, Any?) -> Any? {

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<*> {
        // create copies kind only as 0 or 1: kind 0 stays 0 and any other value, such as 3,
        // becomes 1.
        if (kind==0){
            return FeedCollectSuspendLambda(repository , viewModel ,target , completion as Continuation<Any?>? ,0)
        }else{
            return FeedCollectSuspendLambda(repository , viewModel ,target , completion as Continuation<Any?>? ,1)
        }

    }

    override  fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1 , p2 as Continuation<*>) as FeedCollectSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (kind==0){
            val changes = SharedUtils.distinctChanges(SnapshotFlows.observe(StateReaderLambda(repository, 5)))
            // Collection runs in a new scope built on this lambda's context, so invokeSuspend
            // returns Unit at once instead of suspending until the flow ends.
            CoroutineScope(context).launch { changes.collect(FeedCollector(viewModel ,target , 0)) }
        }else{
            val changes = SharedUtils.distinctChanges(SnapshotFlows.observe(StateReaderLambda(repository, 7)))
            CoroutineScope(context).launch { changes.collect(FeedCollector(viewModel ,target , 1)) }
        }
        return Unit
    }
}
