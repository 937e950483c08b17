/*
 * Shows album entries as a grid of thumbnails with a selection badge and an optional duration
 * label, and reports taps on the image to a listener. All selection state lives in
 * ImagePickerViewModel: bind asks it for each item's selection status and index, and the checkbox
 * hands toggling and the toolbar update back to it. onViewRecycled calls unbind, which drops the
 * click handlers and cancels the Glide load so a reused holder shows nothing from its previous
 * item.
 */
package co.jalmenix.jalmenix.custom_view.dialog.picker.image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.ItemImagePickerBinding
import co.jalmenix.jalmenix.util.DateFormat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class ImagePickerAdapter(
    private val imagePickerViewModel: ImagePickerViewModel
) :
    ListAdapter<AlbumItem, ImagePickerAdapter.ViewHolder>(ItemDiffCallback()) {

    /**
     * Receives the tapped item and its zero-based selection index, or null when the item is not
     * selected.
     */
    internal var onItemClickListener: ((item: AlbumItem, position: Int?) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            holder.bind(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemImagePickerBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, imagePickerViewModel)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

    /**
     * Inner so the image tap can reach the adapter's onItemClickListener.
     */
    inner class ViewHolder(
        private val imagePickerBinding: ItemImagePickerBinding,
        private val viewModel: ImagePickerViewModel
    ) : RecyclerView.ViewHolder(imagePickerBinding.root) {

        /**
         * Created once per holder and tied to the item view, so the same manager both starts loads
         * in bind and clears them in unbind.
         */
        private val requestManager: RequestManager = Glide.with(itemView)

        fun bind(albumItem: AlbumItem, position: Int) {

            // If the path cannot be loaded, the error drawable is shown in its place.
            requestManager
                .load(albumItem.album.path)
                .error(R.drawable.ic_image_error_bg_f8f8fa_corner_8dp_svg)
                .centerCrop()
                .into(imagePickerBinding.imageView)

            // The first value is whether the item is selected and the second is its zero-based
            // order among the selections.
            val pathAndIndexPair = viewModel.getSelectionStatus(albumItem)

            if (pathAndIndexPair.first) {
                imagePickerBinding.checkBox.apply {
                    // The badge shows a one-based number, so selection index 0 is shown as "1" and
                    // index 2 as "3".
                    text = (pathAndIndexPair.second + 1).toString()
                    setBackgroundResource(R.drawable.bg_blue_408fff_corner_240)
                }
            } else {
                imagePickerBinding.checkBox.apply {
                    text = ""
                    setBackgroundResource(R.drawable.ic_radio_non_active)
                }
            }

            viewModel.isMimeTypeAllowed(albumItem.album.mimeType)

            // The duration label is shown only for allowed mime types, and its text is set only
            // when a duration exists.
            if (viewModel.isMimeTypeAllowed(albumItem.album.mimeType)) {
                imagePickerBinding.videoTime.run {
                    visibility = View.VISIBLE
                    if (albumItem.album.duration != null) {
                        DateFormat().run {
                            text = format(albumItem.album.duration!!.toLong())
                        }
                    }
                }
            } else {
                imagePickerBinding.videoTime.visibility = View.GONE
            }

            imagePickerBinding.checkBox.setOnClickListener {
                onCheckboxClick(albumItem, position, it)
            }

            // Uses the selection status read during this bind, not a fresh lookup at tap time.
            imagePickerBinding.imageView.setOnClickListener {
                onItemClick(pathAndIndexPair, this@ImagePickerAdapter, albumItem, it)
            }
        }

        private fun onCheckboxClick(albumItem: AlbumItem, position: Int, v: View) {
            // Selection changes go through the view model, and the toolbar is refreshed after
            // every toggle.
            viewModel.toggleSelection(
                albumItem,
                position
            )
            viewModel.updateToolbar()
        }

        private fun onItemClick(
            pathAndIndexPair: Pair<Boolean, Int>,
            imagePickerAdapter: ImagePickerAdapter,
            albumItem: AlbumItem,
            v: View
        ) {
            // A non-negative index means the item is selected, so that index is passed on;
            // otherwise the listener gets null.
            if (pathAndIndexPair.second >= 0) {
                imagePickerAdapter.apply {
                    onItemClickListener?.invoke(albumItem, pathAndIndexPair.second)
                }
            } else {
                imagePickerAdapter.apply {
                    onItemClickListener?.invoke(albumItem, null)
                }
            }
        }

        fun unbind() {
            imagePickerBinding.imageView.setOnClickListener(null)
            imagePickerBinding.checkBox.setOnClickListener(null)
            // Cancels any pending or finished load for this view so a late result cannot land on
            // the next item bound here.
            requestManager.clear(imagePickerBinding.imageView)
        }
    }

    /**
     * Rows are matched by album id, and a matched row is rebound only when its isClick value
     * differs.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<AlbumItem>() {
        override fun areItemsTheSame(oldItem: AlbumItem, newItem: AlbumItem): Boolean {
            return oldItem.album.id == newItem.album.id
        }

        override fun areContentsTheSame(oldItem: AlbumItem, newItem: AlbumItem): Boolean {
            return oldItem.isClick == newItem.isClick
        }
    }
}
