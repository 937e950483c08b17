/*
 * Shows attachment menu rows with an icon and a label. Disabled entries get grey text and no click
 * handling, and taps on enabled entries go to listener. The diff callback never matches items, so
 * each submitted list is applied as removals and insertions of every row.
 */
package v6

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.ItemAttachmentMenuBinding
import androidx.core.content.res.ResourcesCompat

class AttachmentMenuAdapter : ListAdapter<AttachmentElement, RecyclerView.ViewHolder>(AttachmentDiffCallback()) {

    var listener: AttachmentClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only AttachmentViewHolder is ever created, so this cast holds.
        val attachmentViewHolder = holder as AttachmentViewHolder
        val attachmentElement: AttachmentElement = getItem(position)
        attachmentViewHolder.bind(attachmentElement)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemAttachmentMenuBinding = ItemAttachmentMenuBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AttachmentViewHolder(binding)
    }


    inner class AttachmentViewHolder(val binding: ItemAttachmentMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(attachmentElement: AttachmentElement) {
            binding.run {
                itemAttachmentText.text = attachmentElement.attachmentName
                itemAttachmentText
                    .setTextColor(if (attachmentElement.enable)
                        ResourcesCompat.getColor(
                            binding.root.context.resources,
                            R.color.gray_575A69, null
                        ) else
                        ResourcesCompat.getColor(
                            binding.root.context.resources,
                            R.color.gray_B4BAC5, null
                        )
                    )
                itemAttachmentIcon.setImageResource(attachmentElement.iconResId)
                // The listener is cleared for disabled entries so a recycled row bound earlier to
                // an enabled entry stops reacting to taps. listener itself is read only when a row
                // is tapped.
                if (attachmentElement.enable) {
                    root.setOnClickListener {
                        listener?.onAttachmentClick(attachmentElement)
                    }
                } else {
                    binding.root.setOnClickListener(null)
                }
            }
        }
    }


    class AttachmentDiffCallback : DiffUtil.ItemCallback<AttachmentElement>() {
        /**
         * Returning false here means DiffUtil never calls areContentsTheSame, so no row is moved
         * or updated in place.
         */
        override fun areItemsTheSame(
            oldItem: AttachmentElement,
            newItem: AttachmentElement
        ): Boolean = false


        override fun areContentsTheSame(
            oldItem: AttachmentElement,
            newItem: AttachmentElement
        ): Boolean = false

    }
}
