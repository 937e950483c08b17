/*
 * Renders a full-width bottom bar: a white, shadowed box of the given height holding a Material
 * button whose color, label, text size and padding come from the parameters, and which calls
 * performAction only while enabled.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.jalmenix.jalmenix.R

/**
 * Size parameters are plain Ints turned into dp or sp inside. For example, height 60 with
 * paddingTopAndBottom 8 leaves a 44 dp tall button.
 */
@Composable
fun BottomActionButtonComposeView(performAction: () -> Unit = {}, enable: Boolean = true, elevation:Int = 8, fontSize: Int = 16, paddingLeftAndRight: Int = 16, paddingTopAndBottom: Int = 8, height: Int = 60, @StringRes textRid: Int = R.string.teammate_view_results) {
    // Chosen from enable on each recomposition and passed to buttonColors as the button
    // background.
    val backgroundColor = if (enable) colorResource(R.color.blue_408FFF) else  colorResource(R.color.gray_BBBFD3)
    // The outer Box supplies the white background and shadow, while the button's own elevation is
    // zeroed so only the bar casts a shadow.
    Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxWidth().height(height.dp).shadow(elevation = elevation.dp).background(
        colorResource(id = R.color.white))) {
        // onClick checks enable again, besides the enabled flag below.
        Button(
            onClick = { if (enable)  performAction() },
            modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(start = paddingLeftAndRight.dp, top = paddingTopAndBottom.dp, end = paddingLeftAndRight.dp, bottom = paddingTopAndBottom.dp),
            enabled = enable,
            elevation = ButtonDefaults.elevation(defaultElevation =  0.dp, pressedElevation =  0.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
            content = { Text(stringResource(id = textRid), color = colorResource(R.color.white), fontSize = fontSize.sp, fontWeight = FontWeight.Normal) }

        )
    }
}
