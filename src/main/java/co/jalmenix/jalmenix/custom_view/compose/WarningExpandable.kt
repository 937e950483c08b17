/*
 * Draws a light-red warning banner with an attention icon, an optional bold title and body text
 * that is cut to two lines with an ellipsis. An arrow beside the text expands or collapses the
 * body. Both the expanded flag and the arrow's visibility are remembered state inside the
 * composable. The arrow's visibility is recomputed from each text layout result, and tapping the
 * arrow flips the expanded flag and passes the new value to the optional callback. The two
 * previews render a long body and an empty body.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.jalmenix.jalmenix.R

@Composable
@Preview
fun PreviewWarningExpandableComposeView(){
    // The long body overflows two lines, so this preview shows the collapsed ellipsis and the down
    // arrow.
    WarningExpandableComposeView(onClick = null, text = "This is a warning message is very long text 123456789012345678901234567890123456789012345678901234567890 123456789012345678901234567890123456789012345678901234567890", title = "Warning")
}

@Composable
@Preview
fun PreviewWarningExpandableComposeView2(){
    // With an empty body no body text is drawn and the arrow is hidden, leaving only the icon and
    // the title.
    WarningExpandableComposeView(onClick = null, text = "", title = "Warning")
}

@Composable
fun WarningExpandableComposeView(enableMore: Boolean = false, title: String = "", text: String = "This is a warning message is very long test", onClick: ((Boolean) -> Unit)? = null) {
    // enableMore only seeds the initial value, because remember has no key, so later changes to
    // the parameter are ignored while this composable stays in the composition.
    var showMore = remember { mutableStateOf(enableMore) }
    // Starts true so the arrow is present before the first layout, and onTextLayout then corrects
    // it.
    var showArrow = remember { mutableStateOf(true) }
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                colorResource(R.color.red_ffe2e2)
            )
            .padding(16.dp, 12.dp, 16.dp, 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        androidx.compose.foundation.layout.Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(painter = painterResource(R.drawable.ic_attention),
                contentDescription = "Attention",
                modifier = Modifier.size(24.dp))
            Spacer(Modifier.width(8.dp))

            // weight(1f) gives the text column all the width the icon and arrow leave free, so
            // long text wraps instead of pushing the arrow out of the row.
            androidx.compose.foundation.layout.Column(
                modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                if (title.isNotEmpty()) {
                    Text(text = title, color = colorResource(R.color.black_404040), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(4.dp))
                }
                if (text.isNotEmpty()) {
                    // Expanded uses Integer.MAX_VALUE as an unlimited line count. For a five-line
                    // body, the collapsed layout reports visual overflow. The expanded layout
                    // reports no overflow but a lineCount of 5, so the arrow stays in both states.
                    // A body of exactly two lines has neither, so the arrow is hidden.
                    Text(text = text, color = colorResource(R.color.black_404040), fontSize = 16.sp,overflow = TextOverflow.Ellipsis,maxLines = if (showMore.value) Integer.MAX_VALUE else 2,onTextLayout = {
                        if (!it.hasVisualOverflow){
                            // Hiding comes first so that the overflow check below can turn the
                            // arrow back on within the same callback.
                            showArrow.value = false
                        }
                        if (it.hasVisualOverflow || it.lineCount > 2){
                            // Overflow while collapsed, or more than 2 laid-out lines while
                            // expanded, keeps the arrow visible so the text can expand or collapse.
                            showArrow.value = true
                        }
                    })
                }else{
                    // With no body there is nothing to expand, so the arrow is suppressed.
                    showArrow.value = false
                }
            }
            if (showArrow.value){
                Spacer(Modifier.width(8.dp))
                androidx.compose.foundation.layout.Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The up arrow is shown while expanded and the down arrow while collapsed.
                    Image(painter = if (showMore.value) painterResource(R.drawable.ic_arrow_up_has_padding_svg) else painterResource(R.drawable.ic_arrow_down_has_padding_svg),
                        contentDescription = "Arrow Down", modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                // The flag is toggled before the callback runs, so the callback
                                // receives the new state, for example true when a collapsed banner
                                // is opened.
                                showMore.value = !showMore.value
                                onClick?.invoke(showMore.value)
                            })
                }
            }
        }
    }
}
