/*
 * Fills a ComposeView with a warning expandable composable that shows the given title and message,
 * with enableMore passed as false.
 */
package co.jalmenix.jalmenix.chatting

import androidx.compose.ui.platform.ComposeView
import co.jalmenix.jalmenix.custom_view.compose.WarningExpandableComposeView

object ComposeViewHelper {

    fun setWarningExpandableComposeViewContent(composeView: ComposeView, warningTitle: String, warningMessage: String) {
        composeView.setContent {
            WarningExpandableComposeView(
                enableMore = false,
                title = warningTitle,
                warningMessage
            )
        }
    }
}
