package co.jalmenix.jalmenix.util.compose

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * A manager class to handle ComposeView setup in view-based activities or fragments.
 * This simplifies setting Compose UI content within existing view hierarchies.
 */
class ComposeViewManager {

    /**
     * Sets the composable content for a given ComposeView.
     *
     * @param composeView The ComposeView instance to set content in.
     * @param content The ComposableContent implementation to display.
     */
    fun setComposableContent(composeView: ComposeView, content: ComposableContent) {
        // Ensure composition lifecycle is tied to view's lifecycle
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // Set the composable content
        composeView.setContent {
            // Content is read at composition time, so swapping the implementation needs another
            // setContent call; the view is released only when the hosting lifecycle is destroyed,
            // not on detach.
            content.Content()
        }

    }
}
