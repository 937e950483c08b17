package co.jalmenix.jalmenix.chatting.collaborate

/**
 * Satisfies the (Int) -> Unit callback slot while deliberately discarding the count.
 */
internal object CountChangeListener : (Int) -> Unit {
    override fun invoke(selectedCount: Int) {
        // Selection count changes are ignored here.
    }
}
