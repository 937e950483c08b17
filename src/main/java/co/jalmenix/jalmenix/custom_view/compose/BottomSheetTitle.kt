/*
 * Draws a bottom sheet header in Compose: a rounded white top with a centred drag handle, a row
 * with an optional close icon, a single-line title and an optional text action on the right, and
 * an optional divider below. Before layout, the right action text is measured so the close tap
 * area can be widened to match it. That keeps the two sides the same width and the title centred.
 * A side with no action gets a fixed 44dp spacer instead, which equals the 16 + 24 + 4 dp used by
 * the close side.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.jalmenix.jalmenix.R

class BottomSheetTitle {
    /**
     * The label shown at the right end of the header, with an optional tap handler; when onClick
     * is null the text still takes taps but nothing runs.
     */
    data class RightClick(
        val text: String, val onClick: (() -> Unit)? = null
    )

    /**
     * Holds no state of its own and forwards taps to closeClick or rightClick.onClick. A null
     * closeClick hides the close icon, a null rightClick hides the action, and an empty title
     * leaves the centre line blank.
     */
    @Composable
    fun ShowBottomSheetTitleComposeView(
        closeClick: (() -> Unit)? = null,
        title: String = "",
        rightClick: RightClick? = null,
        showBottomDivider: Boolean = true
    ) {
        // Measured size of the right action text, used to balance the close button area
        val rightClickWidth: Dp? = if (rightClick != null) {
            val textMeasurer = rememberTextMeasurer()
            // Uses the same 16sp SemiBold style as the displayed action text, so the measured
            // width matches what is drawn; maxLines 1 gives the width of the label on one line.
            val ellipsisTextSize = textMeasurer.measure(
                text = rightClick.text,
                style = TextStyle(
                    fontSize = 16.sp, fontWeight = FontWeight.SemiBold
                ),
                maxLines = 1
            ).size
            // The measured size is in pixels; converting with the current density gives dp, for
            // example 96px at density 2 becomes 48dp.
            val density = LocalDensity.current
            with(density) {
                ellipsisTextSize.width.toDp()
            }
        } else {
            null
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
                .background(
                    color = colorResource(id = R.color.white),
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(),
                contentAlignment = Alignment.Center
            ) {
                // A 36dp wide, 4dp thick divider acts as the drag handle, centred by the
                // surrounding full-width Box.
                Divider(
                    modifier = Modifier.width(36.dp),
                    thickness = 4.dp,
                    color = colorResource(id = R.color.gray_CCCCCC),
                )
            }
            Spacer(modifier = Modifier.height(6.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
                    .background(color = colorResource(id = R.color.white)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                if (closeClick == null) {
                    // 44dp matches the close side's 16dp margin, 24dp icon and 4dp gap, keeping
                    // the title centred when the close icon is hidden.
                    Spacer(modifier = Modifier.width(44.dp))
                } else {
                    Spacer(modifier = Modifier.width(16.dp))
                    // With a 60dp action label the close box becomes 60dp, so both sides take 80dp
                    // (16+60+4 and 4+60+16). With a 20dp label the box stays 24dp, giving 44dp
                    // against 40dp on the right.
                    val closeAreaWidth = if (rightClickWidth != null && rightClickWidth > 24.dp) {
                        rightClickWidth
                    } else {
                        24.dp
                    }
                    // The whole box is the tap target, including any width beyond the 24dp icon,
                    // which sits at its start.
                    Box(
                        modifier = Modifier
                            .height(24.dp)
                            .width(closeAreaWidth)
                            .clickable {
                                closeClick.invoke()
                            },
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_cancel_24px),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                }
                // weight(1F) gives the title whatever width the two sides leave over; a title
                // longer than that is cut with an ellipsis.
                Text(
                    text = title,
                    modifier = Modifier.weight(1F),
                    color = colorResource(id = R.color.black_1D2A44),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                if (rightClick == null) {
                    // Mirrors the 44dp close-side width so the title stays centred when there is
                    // no right action.
                    Spacer(modifier = Modifier.width(44.dp))
                } else {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = rightClick.text,
                        modifier = Modifier.clickable {
                            rightClick.onClick?.invoke()
                        },
                        color = colorResource(id = R.color.blue_408FFF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }
            Spacer(modifier = Modifier.height(9.dp))

            if (showBottomDivider) {
                // The horizontal padding insets the 1dp line by 16dp from each edge.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .padding(start = 16.dp, end = 16.dp),
                    thickness = 1.dp,
                    color = colorResource(id = R.color.gray_e9ebf1),
                )
            }
        }
    }
}
