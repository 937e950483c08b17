/*
 * Contract for the spinner option data: action choices, robot-selection prompts and a bot label,
 * all exposed as read-only values.
 */
package co.jalmenix.jalmenix.chatting.template_editor.quick

import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply.ChatRobotSpinnerItem.SelectedData

interface ReplySpinnerDataSource {
    val actionOptions: List<SelectedData>

    val robotOptions: List<SelectedData>

    val botLabel: String
}
