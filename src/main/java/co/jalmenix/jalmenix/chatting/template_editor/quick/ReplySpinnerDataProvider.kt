/*
 * Supplies the localized option lists for the quick-reply spinners. These are action choices keyed
 * by QuickReplyActionType, two fixed robot-selection prompts and the bot label. All strings are
 * resolved once from the injected context at construction. The injected feature list decides
 * whether one extra action appears.
 */
package co.jalmenix.jalmenix.chatting.template_editor.quick

import android.content.Context
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.status.QuickReplyActionType
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply.ChatRobotSpinnerItem.SelectedData
import javax.inject.Inject

class ReplySpinnerDataProvider @Inject constructor(
    val context: Context,
    private val featureList: List<String>
) : ReplySpinnerDataSource {
    /**
     * The order is fixed: None, Bot, Subscribe, Unsubscribe, then MembershipCenter if
     * "member_card" is in the feature list. That gives five entries with the feature and four
     * without it.
     */
    private fun createActionOptions(): List<SelectedData> {
        val list = mutableListOf(
            SelectedData(
                QuickReplyActionType.None.key,
                context.getString(R.string.none)
            ),
            SelectedData(
                QuickReplyActionType.Bot.key,
                context.getString(R.string.template_editor_bot)
            ),
            SelectedData(
                QuickReplyActionType.Subscribe.key,
                context.getString(R.string.template_editor_subscribe)
            ),
            SelectedData(
                QuickReplyActionType.Unsubscribe.key,
                context.getString(R.string.template_editor_unsubscribe)
            )
        )
        // Membership center is only offered when the member card feature is enabled
        if (featureList.contains("member_card")) {
            list.add(
                SelectedData(
                    QuickReplyActionType.MembershipCenter.key,
                    context.getString(R.string.template_editor_membership_center)
                )
            )
        }
        return list
    }

    /**
     * Built during construction, before the init block runs; it needs only the constructor
     * properties context and featureList.
     */
    override val actionOptions: List<SelectedData> = createActionOptions()

    override val robotOptions: List<SelectedData>

    override val botLabel: String

    init {
        // The label uses the same string resource as the Bot action option.
        botLabel = context.getString(R.string.template_editor_bot)
        // Each robot option's key is the literal name of its own string resource, so the key and
        // the shown text come from one identifier.
        robotOptions = listOf(
            SelectedData(
                "default_reply_chatbot_selector_please_select_bot",
                context.getString(R.string.default_reply_chatbot_selector_please_select_bot)
            ),
            SelectedData(
                "default_reply_chatbot_selector_please_select_chatbot_block",
                context.getString(R.string.default_reply_chatbot_selector_please_select_chatbot_block)
            )
        )
    }
}
