/*
 * Shows one mass message's recipients as a paged list of rows, each with an avatar, channel icon,
 * name, channel name, unsubscribe mark, phone and a colored status badge. Rows arrive from a
 * PagedList. onBindViewHolder first clears any pending avatar load, then binds the row and sets a
 * click listener. A click posts a preview type together with the row's data to clickEvents for an
 * observer. Each holder builds its Glide request manager on first use, and that manager clears the
 * avatar both before a bind and when the view is recycled.
 */
package co.jalmenix.jalmenix.mass_message_history.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.databinding.ItemGroupMessageContractBinding
import co.jalmenix.jalmenix.saved_reply.SavedReplyContent
import co.jalmenix.jalmenix.util.ChannelIconMapper
import com.bumptech.glide.Glide
import androidx.core.content.res.ResourcesCompat

class QuaroVikHistoryContractAdapter :
    PagedListAdapter<QuaroVikHistoryContractElement.Data, QuaroVikHistoryContractAdapter.QuaroVikHistoryContractViewHolder>(
        diffCallback
    ) {

    class QuaroVikHistoryContractViewHolder(val binding: ItemGroupMessageContractBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Built on the first call and bound to this row's view, then reused for every later bind
         * and clear of the same holder.
         */
        private val requestManagerLazy = lazy {
            Glide.with(itemView)
        }

        fun getRequestManager() = requestManagerLazy.value

        /**
         * Cancels any avatar load still aimed at contractImageView, so an image requested for a
         * previous row cannot land in this reused one.
         */
        fun clearImage() {
            getRequestManager().clear(binding.contractImageView)
        }

        @SuppressLint("SetTextI18n")
        fun bind(data: QuaroVikHistoryContractElement.Data) {
            // The avatar is cropped to a circle, and the default avatar drawable shows while
            // profilePic is loading.
            getRequestManager()
                .load(data.profilePic)
                .circleCrop()
                .placeholder(R.drawable.ic_avator_64px)
                .into(binding.contractImageView)
            binding.channelImageView.setImageResource(ChannelIconMapper.getChannelIconRes(data.platform))
            binding.nameTextView.text = data.name
            binding.channelTextView.text = data.channelName
            // Compared with true, so a null unsubscribed counts as subscribed and hides the icon.
            if (data.unsubscribed == true) {
                binding.unsubscribeImageView.visibility = View.VISIBLE
            } else {
                binding.unsubscribeImageView.visibility = View.GONE
            }
            // Reset first because holders are reused: without it, a row with an empty tel would
            // keep the number of the row bound before it. A tel of "123" shows as "+123".
            binding.mobilePhoneTextView.text = ""
            data.tel.takeIf {
                it.isNotEmpty()
            }?.let {
                binding.mobilePhoneTextView.text = "+${it}"
            }
            // Each status sets text, text color and rounded background together, so a reused badge
            // never mixes the styles of two statuses. Failed formats failedCount into the
            // fail_count string, so a count of 3 is passed as "3".
            when(data.status) {
                QuaroVikHistoryContractElement.Data.Status.Pending -> {
                    binding.stateTextView.text = itemView.context.getString(R.string.Progress)
                    binding.stateTextView.setTextColor(
                        ResourcesCompat.getColor(
                            itemView.context.resources,
                            R.color.brown_b05f15,
                            null
                        )
                    )
                    binding.stateTextView.background =
                        ResourcesCompat.getDrawable(
                            itemView.context.resources,
                            R.drawable.bg_yellow_corner_240,
                            null
                        )
                }
                QuaroVikHistoryContractElement.Data.Status.Success -> {
                    binding.stateTextView.text = itemView.context.getString(R.string.success)
                    binding.stateTextView.setTextColor(
                        ResourcesCompat.getColor(
                            itemView.context.resources,
                            R.color.green_217250,
                            null
                        )
                    )
                    binding.stateTextView.background =
                        ResourcesCompat.getDrawable(
                            itemView.context.resources,
                            R.drawable.bg_green_corner_240,
                            null
                        )
                }
                QuaroVikHistoryContractElement.Data.Status.Failed -> {
                    binding.stateTextView.text = itemView.context.getString(R.string.fail_count, data.failedCount.toString())
                    binding.stateTextView.setTextColor(
                        ResourcesCompat.getColor(
                            itemView.context.resources,
                            R.color.red_c90024,
                            null
                        )
                    )
                    binding.stateTextView.background =
                        ResourcesCompat.getDrawable(
                            itemView.context.resources,
                            R.drawable.bg_red_corner_240,
                            null
                        )
                }
            }
        }
    }

    /**
     * Pending and Success both open MassMsgHistoryPreview, and only Failed opens
     * MassMsgHistoryErrorPreview. postValue hands the pair to the main thread later, so several
     * clicks before delivery leave only the last one.
     */
    private fun onItemClick(value: QuaroVikHistoryContractElement.Data, adapter: QuaroVikHistoryContractAdapter, view: View) {
        adapter.clickEvents.postValue(
            when(value.status) {
                QuaroVikHistoryContractElement.Data.Status.Pending -> Pair(SavedReplyContent.PreviewType.MassMsgHistoryPreview, value)
                QuaroVikHistoryContractElement.Data.Status.Success -> Pair(SavedReplyContent.PreviewType.MassMsgHistoryPreview, value)
                QuaroVikHistoryContractElement.Data.Status.Failed -> Pair(SavedReplyContent.PreviewType.MassMsgHistoryErrorPreview, value)
            }
        )
    }

    /**
     * Carries the latest clicked row with the preview type it should open. Being LiveData, it also
     * replays the last click to an observer that attaches afterwards.
     */
    val clickEvents =
        MutableLiveData<Pair<SavedReplyContent.PreviewType, QuaroVikHistoryContractElement.Data>>()

    override fun onBindViewHolder(
        holder: QuaroVikHistoryContractViewHolder,
        position: Int
    ) {
        // getItem can return null for a position whose page has not loaded yet, and then nothing
        // is bound and no listener is set.
        getItem(position)?.let { data ->
            holder.clearImage()
            holder.bind(data)
            // Replaced on every bind so the listener captures this position's data and not a row
            // the holder showed earlier.
            holder.itemView.setOnClickListener {
                onItemClick(data, this, it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuaroVikHistoryContractViewHolder {
        // The view is not attached to parent here because the RecyclerView attaches it itself.
        val binding = ItemGroupMessageContractBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return QuaroVikHistoryContractViewHolder(binding)
    }

    // Releases the avatar image request of the holder
    override fun onViewRecycled(holder: QuaroVikHistoryContractViewHolder) {
        super.onViewRecycled(holder)
        holder.clearImage()
    }

    companion object {
        /**
         * Rows are matched by channelId, which recipients of one channel share, so a row's
         * contents are its whole data: a new filter's recipient is drawn even where the old
         * row had the same channel and send time.
         */
        var diffCallback: DiffUtil.ItemCallback<QuaroVikHistoryContractElement.Data>
                = object : DiffUtil.ItemCallback<QuaroVikHistoryContractElement.Data>() {
                override fun areItemsTheSame(
                    oldItem: QuaroVikHistoryContractElement.Data,
                    newItem: QuaroVikHistoryContractElement.Data
                ): Boolean {
                    // Identity rests on channelId alone. When this matches, areContentsTheSame
                    // decides whether the row is redrawn.
                    return oldItem.channelId == newItem.channelId
                }

                override fun areContentsTheSame(
                    oldItem: QuaroVikHistoryContractElement.Data,
                    newItem: QuaroVikHistoryContractElement.Data
                ): Boolean {
                    // Uses the equals of Data, so any differing field counts as changed content.
                    return oldItem == newItem
                }
            }
    }
}
