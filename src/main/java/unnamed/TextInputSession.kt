/*
 * Starts a text input session for an attached node, and refuses to start a second one when a
 * session value is already present in the owner's local values.
 */
package unnamed

/**
 * 用于查找当前是否已存在文本输入会话的键。
 */
val session = LocalKey(KeyDefaultLambda(3))



/**
 * An unattached node goes to Preconditions.illegalState instead of starting a session.
 */
suspend fun establishSession(node: TextInputNode, block: SessionBlock) {
    if (node.delegate.isAttached) {
        val host = ContextSwitcher.textInputHostOf(node)
        val locals = ContextSwitcher.requireOwner(node).localValues as LocalMap
        // 已有会话时不再重复建立
        if (SharedUtils.findLocal(locals, session) == null) {
            launchInputSession(host, block)
        } else {
            SessionErrors.reportDuplicate()
        }
        return
    }else{
        Preconditions.illegalState("establishTextInputSession called from an unattached node")
    }
}

/**
 * Returns Nothing, so it never completes normally.
 */
suspend fun launchInputSession(host: TextInputHost, block: (Any?, Any?) -> Any?): Nothing {
    host.startInputSession(block)
}
