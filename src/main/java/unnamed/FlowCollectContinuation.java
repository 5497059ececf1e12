/*
 * Continuation for a collect call: invokeSuspend stores the result in g, sets the top bit of i and
 * calls h.collect again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation extends BodyContinuation {
    public lw2 f;
    public Object g;
    public int i;
    public final CollectableFlow h;

    public FlowCollectContinuation(CollectableFlow flow, Continuation continuation) {
        super(continuation);
        this.h = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.g = result;
        this.i |= 0x80000000;
        return this.h.collect(null, this);
    }
}
