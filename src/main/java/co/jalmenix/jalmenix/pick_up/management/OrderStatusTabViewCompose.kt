/*
 * Draws one order status tab: the status label, an optional count badge beside it, and an
 * underline when the tab is highlighted. The highlight flag sets both the label colour and the
 * badge background: blue when highlighted, gray otherwise. Because isHighlighted and countValue
 * are Compose state in TabData, changing them on a shown tab recomposes this view. The preview
 * uses OrderStatusTabProvider, whose sample leaves showBadge false, so it shows only the label and
 * underline.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.compose.BackgroundSpec
import co.jalmenix.jalmenix.custom_view.compose.Blue408FFFCircleShape
import co.jalmenix.jalmenix.custom_view.compose.GrayAFAFAFCircleShape

@Preview(widthDp = 300, heightDp = 52)
@Composable
fun OrderStatusTabViewCompose(@PreviewParameter(OrderStatusTabProvider::class) data: TabData) {

    // Colour and shape are read together from one spec, so the badge background follows the
    // highlight state as a pair.
    val bgSpec: BackgroundSpec = if (data.isHighlighted) Blue408FFFCircleShape() else GrayAFAFAFCircleShape()
    val color = if (data.isHighlighted) colorResource(id = R.color.blue_408FFF) else colorResource(id = R.color.gray_AFAFAF)
    Column(
        modifier = Modifier.fillMaxHeight()
    ){
        // With a full-width row and two children, SpaceBetween keeps the label at the start and
        // pushes the badge to the far end.
        Row(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .background(color = colorResource(R.color.white))
                .padding(top = 11.dp, bottom = 9.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = data.orderStringType.stringResId),
                modifier = Modifier.padding(4.dp),
                style = TextStyle(
                    color = color,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.48.sp
                )
            )
            // Only showBadge controls the badge, so a count of zero is still drawn when the flag
            // is set.
            if(data.showBadge){
                // The minimum width and height keep a one-digit count from shrinking the badge
                // below 22dp; longer counts only widen it.
                Text(
                    text = data.countValue.toString(),
                    modifier = Modifier.background(color = bgSpec.color, shape = bgSpec.shape)
                        .widthIn(min = 22.dp)
                        .heightIn(min = 22.dp)
                        .padding(start = 7.dp, end = 7.dp, bottom = 0.5.dp, top = 2.5.dp),
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                )
            }
        }
        // The underline is drawn below the row, inset 16dp on each side, and only for the
        // highlighted tab.
        if (data.isHighlighted) {
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colorResource(id = R.color.blue_408FFF),
                thickness = 2.dp
            )
        }
    }
}
