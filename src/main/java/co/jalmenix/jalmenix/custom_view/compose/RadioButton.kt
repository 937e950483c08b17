/*
 * Draws a radio-style row: a 24 dp icon that switches between two drawables by the state's
 * isSelected flag, an 8 dp gap, then a black 14 sp label on a white background. A tap anywhere on
 * the row calls the state's onClick with the inverse of the current selection. The composable
 * keeps no selection of its own, so the caller must pass in a new state for the icon to change.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.jalmenix.jalmenix.R

/**
 * With the provider attached, the IDE preview renders this row from the provider's sample state.
 */
@Preview
@Composable
fun RadioButtonCompose(@PreviewParameter(RadioButtonComposeProvider::class) state: RadioButtonComposeState) {

    Row(
        modifier = Modifier
            .background(Color.White)
            .wrapContentHeight()
            .clickable {
                // Passing !isSelected rather than true means a tap on a selected button asks to
                // deselect it, e.g. isSelected = true sends false.
                state.onClick(!state.isSelected)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painterResource(if (state.isSelected) R.drawable.ic_radio else R.drawable.ic_radio_non_active),
            null,
            Modifier
                .width(24.dp)
                .height(24.dp)
        )

        // This fixed 8 dp gap separates the icon from the label, whatever the label's length.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = state.text,
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth(),
            color = Color.Black,
            fontSize = 14.sp
        )
    }
}
