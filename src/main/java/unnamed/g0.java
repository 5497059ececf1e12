/*
 * Continuation for a collect call: invokeSuspend stores the result in g, sets the top bit of i and
 * calls h.collect again with itself.
 */
package unnamed;

public final class g0 extends i60 {
    public lw2 f;
    public Object g;
    public int i;
    public final xu0 h;

    public g0(xu0 flow, Continuation continuation) {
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
