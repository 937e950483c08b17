/*
 * Renders an empty-result placeholder: a document image above a gray 16sp message. A full-size
 * column splits its height between an empty spacer and a box holding that content, so the content
 * sits part way down the screen.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.jalmenix.jalmenix.R

@Composable
fun NoDataComposeView(
    @StringRes stringRes: Int = R.string.booking_no_data_matching_the_criteria
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Weights 0.3 and 0.7 divide the column's height. With 1000dp available, the spacer takes
        // 300dp and the box gets the remaining 700dp.
        Spacer(modifier = Modifier.weight(0.3f))
        Box(
            modifier = Modifier.weight(0.7f)
        ) {
            // fillMaxWidth fixes the row at full width, and the following wrapContentSize then
            // centers the narrower column horizontally within that width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.CenterVertically)
                    .wrapContentSize(Alignment.Center)
            ) {
                // spacedBy puts 12dp between the image and the text only, with no extra gap above
                // or below them.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // ContentScale.None draws the drawable at its intrinsic size without scaling
                    // it to fit.
                    Image(
                        painter = painterResource(id = R.drawable.document),
                        contentDescription = "image description",
                        contentScale = ContentScale.None
                    )

                    Text(
                        text = stringResource(stringRes),
                        style = TextStyle(
                            color = colorResource(id = R.color.gray_808080),
                            fontSize = 16.sp,
                            lineHeight = 24.sp
                        )
                    )
                }
            }
        }
    }
}
