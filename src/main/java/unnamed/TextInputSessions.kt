/*
 * Starts a platform text input session for a node. establishSession requires the node to be
 * attached and its layout node's local values to have no textInputElement, then passes the block
 * to the owner. The owner runs the session, which never returns normally.
 */
package unnamed

object TextInputSessions {
    @JvmField
    val textInputElement = CompositionKey(DefaultFactories.nullFactory, 1.toByte())

    @JvmStatic
    suspend fun establishSession(
        node: InputNode,
        block: SessionBlock
    ): Nothing {
        if (!node.delegate.attached) {
            Failures.illegalState("establishTextInputSession called from an unattached node")
        }

        val owner = NodeUtils.requireOwner(node)
        val values = NodeUtils.requireLayoutNode(node).localValues as LocalValueMap
        if (LocalReads.read(values, textInputElement) != null) {
            Failures.fail()
        }
        awaitSession(owner, block)
    }

    @JvmStatic
    suspend fun awaitSession(
        owner: SessionOwner,
        block: SuspendWork
    ): Nothing {
        (owner as PlatformOwner).startInputSession(block)
    }
}
