/*
 * Draws a 40 dp add icon, blue when enable is true and gray otherwise, and calls performAction
 * only when enabled.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.jalmenix.jalmenix.R

@Composable
fun ActionAddedButtonComposeView(performAction: () -> Unit = {}, enable: Boolean = false) {
    val img =
        if (enable) painterResource(R.drawable.ic_add_blue_corner_9fc7ff) else painterResource(R.drawable.ic_add_gray_corner_e6e6e6)
    Image(
        painter = img,
        contentDescription = "Add Button",
        modifier = Modifier.size(40.dp).clickable {
           // The click handler stays attached while disabled, so taps are received but ignored.
           // With the default enable of false, nothing fires.
           if (enable)  performAction()
        }
    )
}
