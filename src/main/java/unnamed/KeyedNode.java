/*
 * Base context element that stores its own key and hands parent lookup, attaching and rekeying to
 * ExceptionRecovery helpers; visit applies a function to an argument and this element.
 */
package unnamed;

/**
 * Base element that carries its own key.
 */
public abstract class KeyedNode implements ContextElement {
    public final ContextKey key;

    public KeyedNode(ContextKey key) {
        this.key = key;
    }

    @Override
    public ExecutionContext parentOf(ContextKey n) {
        return ExceptionRecovery.parentOf(this, n);
    }

    @Override
    public final ContextKey getKey() {
        return key;
    }

    @Override
    public final ExecutionContext attach(ExecutionContext delta) {
        return ExceptionRecovery.attach(this, delta);
    }

    @Override
    public ContextElement withKey(ContextKey key) {
        return ExceptionRecovery.withKey(this, key);
    }

    @Override
    public final Object visit(BinaryFunction f, Object arg) {
        // Passes the incoming argument first and this element second.
        return f.invoke(arg, this);
    }
}
