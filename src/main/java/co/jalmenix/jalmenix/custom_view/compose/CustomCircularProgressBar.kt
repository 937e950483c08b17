/*
 * Shows an indeterminate circular spinner in a gray color resource, centered in a box that fills
 * all the space the parent allows.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import co.jalmenix.jalmenix.R

@Composable
fun CustomCircularProgressBarComposeView() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // wrapContentSize keeps the indicator at its own default size instead of stretching it
        // across the whole box.
        CircularProgressIndicator(
            modifier = Modifier.wrapContentSize(Alignment.Center),
            color = colorResource(id = R.color.gray_AFAFAF)
        )
    }
}
