/*
 * Draws the pick-up option's icon as an Image with no content description. When iconRes is null,
 * the composable returns early and draws nothing.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable
import androidx.compose.ui.res.painterResource

class PickUpIconRenderer(
    private val pickUp: OrderFilterViewModel.PickUpOption,
) {
    @Composable
    @UiComposable
    fun renderPickUpIcon() {
        Image(
            painter = painterResource(id = pickUp.iconRes ?: return),
            contentDescription = null,
        )
    }
}
