/*
 * Adapts a WarningExpandableState to ComposableContent by passing its values to
 * WarningExpandableComposeView. Clicks are reported back through the state's listener.
 */
package co.jalmenix.jalmenix.util.compose.provider

import androidx.compose.runtime.Composable

import co.jalmenix.jalmenix.custom_view.compose.WarningExpandableComposeView
import co.jalmenix.jalmenix.util.compose.ComposableContent

class WarringExpandableCreator(
    private val interactive: WarningExpandableState,
) : ComposableContent {

    @Composable
    override fun Content() {
        // The click value is forwarded as the new expanded state. With no listener, the click is
        // ignored.
        WarningExpandableComposeView(
            enableMore = interactive.isExpanded,
            title = interactive.title,
            text = interactive.text,
            onClick = { interactive.listener?.onExpandChanged(it) }
        )
    }
}
