/*
 * Creates a SpinnerButtonStatus view whose text-view click runs the clickChannel callback, passing
 * each click through onSpinnerButtonClick.
 */
package co.jalmenix.jalmenix.add_group_conversion

import android.content.Context
import android.view.View
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus

internal class SpinnerChannelFactory(
    private val clickChannel: () -> Unit
) : (Context) -> SpinnerButtonStatus {
    override fun invoke(context: Context): SpinnerButtonStatus =
        SpinnerButtonStatus(context).apply {
            setSpinnerAppCompatTextViewOnclick {
                onSpinnerButtonClick(clickChannel, it)
            }
        }

    /**
     * Receives the callback and the clicked view, and invokes clickChannel once for each click.
     */
    private fun onSpinnerButtonClick(clickChannel: () -> Unit, view: View) {
        clickChannel()
    }
}
