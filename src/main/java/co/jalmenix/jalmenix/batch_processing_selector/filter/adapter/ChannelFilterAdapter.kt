/*
 * Renders a fixed list of Channel rows, each with a platform icon and a name, and reports taps by
 * setting the clicked Channel on the shared MutableLiveData for an outside observer to read. The
 * highlighted row is fixed when the adapter is built. A tap posts the choice but does not move the
 * marker, so a new selection shows only once a new adapter is built with it.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.databinding.ItemBatchChannelDailogBinding
import co.jalmenix.jalmenix.util.ChannelIconMapper

class ChannelFilterAdapter(
	private val channels: List<Channel>,
	private val clickLiveData: MutableLiveData<Channel>,
	private val selectedChannel: Channel?
) : RecyclerView.Adapter<ChannelFilterAdapter.ChannelViewHolder>() {
	override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
		// Rows are matched by channelId, not by object identity, and a null selectedChannel marks
		// no row.
		val selected = (selectedChannel != null && selectedChannel.channelId == channels[position].channelId)
		val iconRes = ChannelIconMapper.getChannelIconRes(channels[position].channelPlatform)
		holder.bindChannel(iconRes, channels[position], selected)
		holder.itemView.setOnClickListener { onItemClick(position, it) }
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder =
		ChannelViewHolder(
			ItemBatchChannelDailogBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
		)

	override fun getItemCount(): Int = channels.size

	private fun onItemClick(position: Int, view: View) {
		clickLiveData.value = channels[position]
	}

	class ChannelViewHolder(private val binding: ItemBatchChannelDailogBinding) :
		RecyclerView.ViewHolder(binding.root) {
		fun bindChannel(iconRes: Int, data: Channel, selected: Boolean) {
			binding.title.text = data.channelName
			// INVISIBLE keeps the marker's space in the layout, so selected and unselected rows
			// take the same width.
			if (selected) binding.selectImageView.visibility = View.VISIBLE
			else binding.selectImageView.visibility = View.INVISIBLE
			binding.channelImageView.setImageResource(iconRes)
		}
	}
}
