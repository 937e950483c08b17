package co.jalmenix.jalmenix.custom_view.input

/**
 * Told when the input sends its text. Editability and control status changes are passed on too;
 * a listener that only sends (ChattingFragment passes this::sendText) leaves them as they are.
 */
fun interface InputListToolsEditListener {
    fun onSendText(text: String)

    fun onEditableChanged(isEditable: Boolean) = Unit

    fun onControlStatusChanged(status: InputListToolsControlStatus) = Unit
}
