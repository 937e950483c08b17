package assignment

import app.chat.dialog.EasychatDialog
import app.realm.RealmDbManager
import co.jalmenix.jalmenix.chatkit.Author

/**
 * Finds the salesperson a case is assigned to among the case's own authors, else among the team's
 * members loaded at start (a case parsed from a case list holds only its customer).
 */
object AuthorResolver {

    /** The author whose id is the case's assigned agent user name, or null when none is. */
    fun resolve(dialog: EasychatDialog): Author? {
        val assigned = dialog.asignedAgentUserName ?: return null
        return ArrayList(dialog.authors).firstOrNull { it.id == assigned }
            ?: RealmDbManager.getInstance().findTeamMember(assigned)
    }

    /** Whether the author is the one the case is assigned to. */
    fun matchesDialog(author: Author, dialog: EasychatDialog): Boolean {
        return dialog.asignedAgentUserName != null && author.id == dialog.asignedAgentUserName
    }
}
