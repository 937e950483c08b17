/*
 * Draws one tab of a tab bar from a TabState: a white row with a label from a string resource, an
 * optional count badge, and a 2 dp blue underline. The isHighlighted flag drives all three active
 * cues together: the label colour, the badge circle colour and whether the underline is drawn. A
 * single flag therefore switches the tab between its active and inactive looks.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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

@Composable
@Preview(heightDp = 52, widthDp = 300)
fun TabBottomLineTabViewCompose(@PreviewParameter(MoreItemProvider::class) data: TabState) {


    // The two styles differ only in colour, blue or gray. Size, weight, letter spacing and
    // centring match, so the label keeps its width when the tab toggles.
    val style = if (data.isHighlighted)
        TextStyle(
            color = colorResource(R.color.blue_408FFF),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.48.sp,
            textAlign = TextAlign.Center
        ) else TextStyle(
        color = colorResource(R.color.gray_AFAFAF),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.48.sp,
        textAlign = TextAlign.Center
    )

    // The helper's color and shape are read separately by the badge's background modifier below.
    val badgeBackground = if (data.isHighlighted) {
        Blue408FFFCircleShape()
    } else {
        GrayAFAFAFCircleShape()
    }

    // A non-null width sets the column to a fixed width of that many dp, for example width = 80
    // gives 80 dp. Otherwise the tab fills the width its parent offers.
    Column(
        modifier = if (data.width != null) {
            Modifier
                .width(data.width!!.dp)
                .fillMaxHeight()
        } else {
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        },
        verticalArrangement = Arrangement.Top
    ) {

        // The 11 dp top and 9 dp bottom padding, plus the label's own 4 dp padding, set the height
        // of the content above the underline.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(R.color.white))
                .padding(top = 11.dp, bottom = 9.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = stringResource(id = data.resourceId),
                modifier = Modifier.padding(4.dp),
                style = style
            )

            // The count is shown only when isBadgeShown is set, independent of whether width is
            // null.
            if (data.isBadgeShown) {
                // The 22 dp minimums keep a one-digit count at least 22 dp square, while a longer
                // count such as 123 widens the badge past 22 dp. Padding comes after background in
                // the chain, so it insets the digits inside the coloured shape.
                Text(
                    text = data.currentCount.toString(),
                    modifier = Modifier
                        .background(badgeBackground.color, badgeBackground.shape)
                        .widthIn(min = 22.dp)
                        .heightIn(min = 22.dp)
                        .padding(start = 7.dp, top = 2.5f.dp, end = 7.dp, bottom = 0.5f.dp),
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                )

            }
        }
        // Only the highlighted tab gets an underline, inset 16 dp from each side; inactive tabs
        // get no line at all rather than a gray one.
        if (data.isHighlighted) {
            Divider(
                modifier = Modifier.padding( start = 16.dp, end = 16.dp),
                color = colorResource(R.color.blue_408FFF), thickness = 2.dp
            )
        }

    }
}
