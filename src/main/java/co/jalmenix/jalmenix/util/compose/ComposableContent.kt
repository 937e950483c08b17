package co.jalmenix.jalmenix.util.compose

import androidx.compose.runtime.Composable

/**
 * Interface representing composable content that can be displayed within a ComposeView.
 * Implementations define the UI to be rendered in the Compose environment.
 */
interface ComposableContent {
    /**
     * The composable UI content to be rendered.
     * This function is annotated with @Composable to indicate it produces Compose UI.
     */
    @Composable
    fun Content()
}
