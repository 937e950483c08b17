/*
 * Lists sticker packs as thumbnails and highlights the one held in selectedPacket with a rounded
 * blue background. A tap publishes the pack through clicks and records it as the selection.
 * Callers set the list and the selection together with submitListWithSelection. Because
 * areContentsTheSame is always false, rows whose id survives the diff are rebound and pick up the
 * new highlight.
 */
package co.jalmenix.jalmenix.custom_view.sticker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.StickPacket
import co.jalmenix.jalmenix.databinding.ItemCustomStickerPackBinding
import co.jalmenix.jalmenix.util.SingleLiveEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class StickerPackAdapter : ListAdapter<StickPacket, RecyclerView.ViewHolder>(StickPacketDiffCallback()) {

    /**
     * Read by every bind; null means no row is highlighted.
     */
    private var selectedPacket: StickPacket? = null

    private val clickEvent: SingleLiveEvent<StickPacket> = SingleLiveEvent()
    val clicks: LiveData<StickPacket> = clickEvent

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StickerPacketViewHolder
        val item = getItem(position)
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCustomStickerPackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StickerPacketViewHolder(binding)
    }

    inner class StickerPacketViewHolder(val binding: ItemCustomStickerPackBinding) : RecyclerView.ViewHolder(binding.root) {

        val requestManager: RequestManager by lazy {
            Glide.with(itemView)
        }

        fun bind(stickPacket: StickPacket) {
            requestManager.load(stickPacket.thumbnail).into(binding.thumbSticker)

            // Highlight the currently selected pack
            if (selectedPacket != null) {
                // Compared with equals, so the match follows StickPacket's own equality.
                if (stickPacket == selectedPacket) {
                    binding.thumbSticker.background =
                        ResourcesCompat.getDrawable(itemView.resources, R.drawable.bg_blue_eff6ff_corner_8dp, null)
                } else {
                    // Cleared explicitly because a recycled holder may still carry the highlight
                    // from an earlier pack.
                    binding.thumbSticker.background = null
                }
            } else {
                binding.thumbSticker.background = null
            }

            binding.root.setOnClickListener {
                handleClick(stickPacket, it)
            }
        }

        private fun handleClick(stickPacket: StickPacket, view: View) {
            clickEvent.value = stickPacket
            // No rebind is requested here, so the highlight moves only when rows are next bound.
            selectedPacket = stickPacket
        }
    }

    fun submitListWithSelection(list: List<StickPacket>, selected: StickPacket?) {
        selectedPacket = selected
        // A copy is submitted because ListAdapter ignores a submitList call with the same list
        // instance, which would skip the rebinds that show the new selection.
        super.submitList(ArrayList(list))
    }

    class StickPacketDiffCallback : DiffUtil.ItemCallback<StickPacket>() {
        override fun areItemsTheSame(oldItem: StickPacket, newItem: StickPacket): Boolean {
            // Packs are matched by id, so a pack keeps its row across submissions.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: StickPacket, newItem: StickPacket): Boolean {
            return false
        }
    }
}
