package co.jalmenix.jalmenix.chatting.template_editor.quick

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import kotlinx.parcelize.Parcelize

/**
 * The template editor's quick-reply button action: one spinner row for the action and, when the
 * action is Bot, one row for the chatbot and one for its block
 * (TemplateEditorQuickReplyViewModel.spinnerItems), with the preview button below them.
 */
class TemplateEditorQuickReply {

    /**
     * One spinner row. position is its index in the list (0 action, 1 bot, 2 block); icon is shown
     * before the spinner when set.
     */
    data class ChatRobotSpinnerItem(
        val position: Int,
        @DrawableRes val icon: Int?,
        val selectedData: SelectedData = SelectedData(),
        val selectionStyle: SelectionStyle = SelectionStyle.Unselected
    ) {
        /** One choice of a spinner: its key (an action key, chatbot id or block id) and its label. */
        @Parcelize
        data class SelectedData(
            val id: String = "",
            val name: String = ""
        ) : SelectionElement {
            override val title: String get() = name
        }

        /** Selected shows the choice, Unselected its hint, Disabled a greyed hint. */
        enum class SelectionStyle { Selected, Unselected, Disabled }
    }

    /** What the rows report back to the editor. */
    interface QuickReplyCallbacks {
        fun onPreviewSelected()

        fun onSpinnerItemSelected(chatRobotSpinnerItem: ChatRobotSpinnerItem)

        /** Whether the preview button is enabled, e.g. only once a bot's block is chosen. */
        @Composable
        fun bottomActionEnabledState(): State<Boolean>
    }

    /** The spinner rows of state, then the preview button. */
    @Composable
    fun Content(state: SnapshotStateList<ChatRobotSpinnerItem>, actions: QuickReplyCallbacks) {
        Column(modifier = Modifier.fillMaxWidth()) {
            LazyColumn(
                modifier = Modifier.weight(1f, fill = false),
                content = ChatRobotSpinnerListContent(state, this@TemplateEditorQuickReply, actions)
            )
            Button(
                onClick = { actions.onPreviewSelected() },
                enabled = actions.bottomActionEnabledState().value,
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
            ) {
                Text(text = stringResource(R.string.template_editor_preview))
            }
        }
    }

    /** One row: the item's icon, if any, and its spinner, which reports clicks to listener. */
    @Composable
    fun ChatRobotSpinnerItemView(item: ChatRobotSpinnerItem, listener: QuickReplyCallbacks?) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            item.icon?.let {
                Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(8.dp))
                Spacer(modifier = Modifier.width(8.dp))
            }
            AndroidView(
                factory = ChatRobotSpinnerStatusFactory(listener, item),
                update = ChatRobotSpinnerStatusBinder(item),
                modifier = Modifier.weight(1f)
            )
        }
    }
}
