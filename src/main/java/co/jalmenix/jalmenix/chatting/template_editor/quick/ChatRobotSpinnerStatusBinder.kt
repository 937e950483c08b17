/*
 * Update callback that pushes a spinner item's selection style onto its SpinnerButtonStatus view,
 * using the selected data's name either as the text or as the hint.
 */
package co.jalmenix.jalmenix.chatting.template_editor.quick

import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply.ChatRobotSpinnerItem
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply.ChatRobotSpinnerItem.SelectionStyle
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus

internal class ChatRobotSpinnerStatusBinder(
    private val item: ChatRobotSpinnerItem
) : Function1<SpinnerButtonStatus, Unit> {
    override fun invoke(view: SpinnerButtonStatus) {
        when (item.selectionStyle) {
            // Selected shows the name as the text itself.
            SelectionStyle.Selected -> view.apply { setText(item.selectedData.name) }
            // Unselected clears the text, resets the view to its normal state and shows the name
            // as a hint instead.
            SelectionStyle.Unselected -> view.apply {
                setText(null)
                applyNormalState()
                setHint(item.selectedData.name)
            }
            // Disabled sets only a disabled hint; any other style leaves the view untouched.
            SelectionStyle.Disabled -> {
                view.setHintDisabled(item.selectedData.name)
            }
            else -> Unit
        }
    }
}
