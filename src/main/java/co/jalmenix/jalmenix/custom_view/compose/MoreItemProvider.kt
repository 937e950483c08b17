/*
 * Feeds Compose previews a single TabState built from the More string resource, so a preview using
 * this provider renders once.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import co.jalmenix.jalmenix.R

class MoreItemProvider:  PreviewParameterProvider<TabState>  {

    override val values: Sequence<TabState> =
            sequenceOf(
                    TabState(
                            R.string.More,
                            0,
                            true, 200f, true)
            )

}
