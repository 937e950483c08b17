/*
 * Shows sticker images in a RecyclerView, sizing each cell to a quarter of the padded screen width
 * and loading its image with Glide. A tap writes that row's sticker into a private
 * SingleLiveEvent, which observers read through clicks. Lists arrive through ListAdapter's
 * submitList.
 */
package co.jalmenix.jalmenix.custom_view.sticker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.Sticker
import co.jalmenix.jalmenix.databinding.ItemCustomStickerBinding
import co.jalmenix.jalmenix.util.ScreenUtils
import co.jalmenix.jalmenix.util.SingleLiveEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class StickerAdapter : ListAdapter<Sticker, RecyclerView.ViewHolder>(StickerDiffCallback()) {
    private val clickEvent: SingleLiveEvent<Sticker> = SingleLiveEvent()
    var clicks: LiveData<Sticker> = clickEvent

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder is the only source of holders here and always
        // returns a StickerViewHolder.
        val viewHolder = holder as StickerViewHolder
        val item = getItem(position)
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCustomStickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StickerViewHolder(binding)
    }

    inner class StickerViewHolder(val binding: ItemCustomStickerBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created on the first bind and reused for every later bind of this holder.
         */
        val requestManager: RequestManager by lazy {
            Glide.with(itemView)
        }

        fun bind(sticker: Sticker) {
            // Four stickers per row, minus the horizontal padding on both sides
            val base = ScreenUtils.getScreenWidthPixels() - itemView.resources.getDimensionPixelOffset(R.dimen.dimen_16dp) * 2
            // Integer division: a 1080 px screen with a 42 px offset gives (1080 - 84) / 4 = 249
            // px.
            val itemWidth = base / 4
            binding.imageSticker.layoutParams.width = itemWidth
            requestManager.load(sticker.stickerImgUrl).into(binding.imageSticker)
            // The listener is replaced on each bind so it captures the sticker currently shown in
            // this row.
            binding.root.setOnClickListener {
                handleClick(sticker, it)
            }
        }

        private fun handleClick(sticker: Sticker, view: View) {
            clickEvent.value = sticker
        }
    }

    class StickerDiffCallback : DiffUtil.ItemCallback<Sticker>() {
        /**
         * Both checks return false, so DiffUtil treats each old sticker as removed and each new
         * one as inserted on every submitted list.
         */
        override fun areItemsTheSame(oldItem: Sticker, newItem: Sticker): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: Sticker, newItem: Sticker): Boolean {
            return false
        }
    }
}
