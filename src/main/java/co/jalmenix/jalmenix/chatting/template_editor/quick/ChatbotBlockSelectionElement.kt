/*
 * Parcelable chatbot block record used as a selection entry. Every field has a default, so an
 * instance can be built with no arguments. The selection title comes from name, not from
 * titleValue.
 */
package co.jalmenix.jalmenix.chatting.template_editor.quick

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatbotBlockSelectionElement(
        val id: String = "",
        val team: String = "",
        val chatbotID: String = "",
        val name: String = "",
        val creationDate: String = "",
        val modificationDate: String = "",
        val orderNo: Long = 0L,
        val status: Long = 0L,
        val messages: String = "",
        val titleValue: String = "",
) : SelectionElement {

    override val title get() = name
}
