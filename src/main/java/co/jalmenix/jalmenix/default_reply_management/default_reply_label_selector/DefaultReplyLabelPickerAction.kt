/*
 * Two picker actions, Enable and Disable, each carrying only a Unit payload.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_label_selector

sealed class DefaultReplyLabelPickerAction {
    data class Enable(val unit: Unit) : DefaultReplyLabelPickerAction()
    data class Disable(val unit: Unit) : DefaultReplyLabelPickerAction()
}
