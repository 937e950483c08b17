/*
 * Shows WebContactState items as rows with a platform icon and a page name, and reports a tapped
 * row to the ItemClickListener given to the adapter. The adapter passes that listener into each
 * view holder it creates, and each bind wires the row's click to the item bound at that moment.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_dialogue_infor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.data.bean.WebContactState
import co.jalmenix.jalmenix.databinding.ItemOtherDialogueBinding
import co.jalmenix.jalmenix.util.PlatformUtil

class OtherDialogueAdapter(val onItemClicked: ItemClickListener) :
    ListAdapter<WebContactState, RecyclerView.ViewHolder>(OtherDialogueDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only OtherDialogueViewHolder, whatever
        // the viewType.
        val viewHolder = holder as OtherDialogueViewHolder
        val otherDialogueElement = getItem(position)
        viewHolder.bind(otherDialogueElement)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemOtherDialogueBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OtherDialogueViewHolder(binding, onItemClicked)
    }

    class OtherDialogueViewHolder(
        val binding: ItemOtherDialogueBinding,
        val onItemClicked: ItemClickListener
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(otherDialogueElement: WebContactState) {
            binding.platformLogoImageView.setImageDrawable(
                PlatformUtil.getPlatformIconByName(
                    otherDialogueElement.value
                )
            )
            binding.platformNameTextView.text = otherDialogueElement.pageName
            // This is set again on every bind, so a recycled row reports its current item and not
            // one it showed earlier.
            binding.root.setOnClickListener { onItemClicked.onItemClick(otherDialogueElement) }
        }
    }

    class OtherDialogueDiffCallback : DiffUtil.ItemCallback<WebContactState>() {
        /**
         * Returning false here and in areContentsTheSame makes DiffUtil treat every old and new
         * item as different, so each submitted list replaces all rows.
         */
        override fun areItemsTheSame(
            oldItem: WebContactState, newItem: WebContactState
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: WebContactState, newItem: WebContactState
        ): Boolean {
            return false
        }
    }

}
