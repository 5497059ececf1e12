/*
 * Identity element for Modifier chains: then returns the other modifier unchanged, foldIn returns
 * its initial value, and all is true for any callback, so chaining or folding over it adds
 * nothing.
 */
package unnamed;

public final class EmptyModifier implements Modifier {
    public static final EmptyModifier INSTANCE;

    static {
        INSTANCE = new EmptyModifier();
    }

    @Override // unnamed.Modifier
    public final boolean all(Callback callback) {
        return true;
    }

    @Override // unnamed.Modifier
    public final Object foldIn(SuspendFunction2 suspendFunction2, Object obj) {
        return obj;
    }

    @Override // unnamed.Modifier
    public final Modifier then(Modifier modifier) {
        return modifier;
    }

    @Override
    public final String toString() {
        return "Modifier";
    }
}
