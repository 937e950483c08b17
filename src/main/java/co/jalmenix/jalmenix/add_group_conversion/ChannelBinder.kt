/*
 * Pushes the selected channel held in Compose state into a SpinnerButtonStatus view. It sets the
 * view's text to the channel name and its image to the icon resource that ChannelIconMapper picks
 * for the channel platform.
 */
package co.jalmenix.jalmenix.add_group_conversion

import androidx.compose.runtime.State
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus
import co.jalmenix.jalmenix.data.bean.ChannelParcelize
import co.jalmenix.jalmenix.util.ChannelIconMapper

internal class ChannelBinder(
    private val channelName: State<ChannelParcelize>
) : (SpinnerButtonStatus) -> Unit {
    override fun invoke(spinnerButtonStatus: SpinnerButtonStatus) {
        bindChannel(spinnerButtonStatus)
    }

    private fun bindChannel(spinnerButtonStatus: SpinnerButtonStatus) {
        // Both lines read channelName.value when invoked, so calling the binder again after the
        // state changes shows the newest selection.
        spinnerButtonStatus.setText(channelName.value.channelName)
        spinnerButtonStatus.setImageView(ChannelIconMapper.getChannelIconRes(channelName.value.channelPlatform))
    }
}
