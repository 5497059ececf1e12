/*
 * Modifier element keyed by its delegate callback: f builds a DelegatingNode holding the delegate,
 * and h hands the current delegate to an existing node.
 */
package unnamed;

final class DelegatingKey extends ModifierElement {
    public final Callback delegate;

    public DelegatingKey(Callback function1) {
        delegate = function1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Equality is by reference, so two distinct callbacks that compare equal still make
        // different keys; hashCode agrees because the same reference gives the same hash.
        return (obj instanceof DelegatingKey) && delegate == ((DelegatingKey) obj).delegate;
    }

    @Override
    public final ModifierNode f() {
        var delegateNode = new DelegatingNode();
        delegateNode.delegate = delegate;
        return delegateNode;
    }

    @Override
    public final void h(ModifierNode delegatingNode) {
        ((DelegatingNode) delegatingNode).delegate = delegate;
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }
}
