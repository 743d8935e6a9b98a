package eventinit

/**
 * Process-wide flag of the event-init flow: whether its prompt is to stay hidden. The main
 * activity resets it to false on every creation.
 */
object EventInitFlowStateHolder {
    @Volatile
    var shouldHide: Boolean = false
}
