/*
 * Keeps a composable button-content lambda in a singleton object, so one lambda instance is
 * created once and shared by every caller.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import co.jalmenix.jalmenix.R

object ComposableSingletonsOrderFilterFragmentKt {
    // Content of the "view results" button
    val viewResultsButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.teammate_view_results),
            color = colorResource(R.color.white),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
