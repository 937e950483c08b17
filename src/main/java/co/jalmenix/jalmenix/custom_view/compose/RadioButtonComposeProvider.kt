/*
 * Supplies one sample state with a label and a no-op click, for previewing the radio button
 * composable.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class RadioButtonComposeProvider : PreviewParameterProvider<RadioButtonComposeState> {
    override val values = sequenceOf(
        RadioButtonComposeState(
            text = "Radio Button",
            onClick = {}
        )
    )

}
