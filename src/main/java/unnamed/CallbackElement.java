/*
 * Element that carries a Callback. create builds a CallbackNode for it, update swaps the current
 * callback into an existing node, and equality compares the callback by reference.
 */
package unnamed;

public final class CallbackElement extends Element implements Inspectable {
    public final Callback target;

    public CallbackElement(Callback callback) {
        this.target = callback;
    }

    @Override
    public final Node create() {
        Callback callback = this.target;
        return new CallbackNode(false, true, callback);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallbackElement)) {
            return false;
        }
        CallbackElement other = (CallbackElement) obj;
        // Uses reference identity, so a new callback that is equal in value still counts as a
        // change.
        return this.target == other.target;
    }

    @Override // unnamed.Inspectable
    public final InspectorInfo inspectableProperties() {
        InspectorInfo inspectorInfo = new InspectorInfo();
        inspectorInfo.enabled = false;
        inspectorInfo.verbose = true;
        Callback callback = this.target;
        callback.inspect(inspectorInfo);
        return inspectorInfo;
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }

    @Override
    public final void update(Node node) {
        // Expects a node built by create; a node of any other type fails this cast.
        CallbackNode callbackNode = (CallbackNode) node;
        callbackNode.callback = this.target;
    }
}
