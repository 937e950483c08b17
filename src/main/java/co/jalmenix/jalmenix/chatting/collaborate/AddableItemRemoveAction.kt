/*
 * Binds one list index to a removal callback and passes that index on every invocation.
 */
package co.jalmenix.jalmenix.chatting.collaborate

class AddableItemRemoveAction(
    private val onRemoveClick: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onRemoveClick(index)
    }
}
