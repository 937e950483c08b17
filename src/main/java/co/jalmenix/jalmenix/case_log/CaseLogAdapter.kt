/*
 * Shows case log entries in a paged RecyclerView as two kinds of row: date titles and status
 * entries. getItemViewType returns the ordinal of each item's type, and onCreateViewHolder turns
 * that ordinal back into a type to pick the layout and holder. Status rows show the time, one of
 * three icon forms, content rendered from HTML and an optional reason line. Each status holder
 * loads avatars through its own Glide request manager, and its afterBind clears that image view.
 */
package co.jalmenix.jalmenix.case_log

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.ItemCaseLogStatusBinding
import co.jalmenix.jalmenix.databinding.ItemCaseLogTitleBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import ui.adapter.BindingPagedAdapter
import ui.adapter.BindingPagedAdapter.PagedViewHolder

/**
 * The DiffUtil callback given to the paged adapter judges changes row by row, since the items
 * carry no id.
 */
class CaseLogAdapter :
    BindingPagedAdapter<CaseLogItem, PagedViewHolder<CaseLogItem>>(

        object : DiffUtil.ItemCallback<CaseLogItem>() {

            /**
             * Items count as the same when their type, leftInfo (the date or time) and rightInfo
             * match; a row has no id of its own.
             */
            override fun areItemsTheSame(oldItem: CaseLogItem, newItem: CaseLogItem): Boolean =
                (oldItem.type == newItem.type) &&
                    (oldItem.leftInfo == newItem.leftInfo) &&
                    (oldItem.rightInfo == newItem.rightInfo)

            /**
             * Content equality compares the text, icon, rightInfo and reason shown by a row.
             */
            override fun areContentsTheSame(oldItem: CaseLogItem, newItem: CaseLogItem): Boolean =
                (oldItem.leftInfo == newItem.leftInfo) &&
                    (oldItem.rightInfo == newItem.rightInfo) &&
                    (oldItem.icon == newItem.icon) &&
                    (oldItem.reason == newItem.reason)
        }

    ) {

    override fun onBindViewHolder(holder: PagedViewHolder<CaseLogItem>, position: Int) {
        // getItem can return null in a paged list; such a position is skipped and the holder is
        // left as it was.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PagedViewHolder<CaseLogItem> {
        // viewType is always an ordinal from getItemViewType, so this lookup matches as long as
        // both sides use the same enum; a value outside the range would throw.
        val type = CaseLogItem.Type.values()[viewType]
        return when (type) {
            CaseLogItem.Type.Title -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemCaseLogTitleBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                TitleViewHolder(binding)
            }

            CaseLogItem.Type.Content -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemCaseLogStatusBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                StatusViewHolder(binding)
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        // A position with no loaded item falls back to 0, the Type constant with ordinal 0.
        return getItem(position)?.type?.ordinal ?: 0
    }

    // Binds one status entry: the time, an icon, HTML content and an optional reason line.
    inner class StatusViewHolder(
        val statusBinding: ItemCaseLogStatusBinding
    ) : PagedViewHolder<CaseLogItem>(statusBinding) {

        /**
         * Each holder keeps one RequestManager bound to its itemView, so its avatar loads follow
         * that view's lifecycle.
         */
        private val requestManager: RequestManager = Glide.with(itemView)

        override fun afterBind() {
            // Clearing the avatar view cancels any pending Glide load and drops the image it
            // showed, so a reused holder starts blank.
            this@StatusViewHolder.requestManager.clear(statusBinding.userCompatImageView)
        }

        override fun bind(data: CaseLogItem) {
            // text
            statusBinding.time.text = data.leftInfo
            // icon
            val icon = data.icon
            // The EmptyIcon branch hides both image views, since recycled holders keep their old
            // visibility.
            when (icon) {
                is CaseLogItem.Icon.EmptyIcon -> {
                    // no icon
                    requestManager.clear(statusBinding.userCompatImageView)
                    // GONE removes the status icon from the layout, while INVISIBLE keeps the
                    // avatar's space so the text stays in place.
                    statusBinding.statusCompatImageView.visibility = View.GONE
                    statusBinding.userCompatImageView.visibility = View.INVISIBLE
                }

                is CaseLogItem.Icon.ResourceIcon -> {
                    statusBinding.statusCompatImageView.visibility = View.VISIBLE
                    statusBinding.userCompatImageView.visibility = View.INVISIBLE
                    // The drawable is set as the background and then tinted with the resolved
                    // colour resource.
                    statusBinding.statusCompatImageView.setBackgroundResource(icon.drawableRes)
                    statusBinding.statusCompatImageView.backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(itemView.context, icon.colorRes)
                        )
                }

                is CaseLogItem.Icon.AvatarIcon -> {
                    // Only the avatar view shows here; the status icon is collapsed.
                    statusBinding.statusCompatImageView.visibility = View.GONE
                    statusBinding.userCompatImageView.visibility = View.VISIBLE
                    // The avatar is cropped to a circle, and the placeholder shows until the URL
                    // loads.
                    requestManager
                        .load(icon.avatarUrl)
                        .circleCrop()
                        .placeholder(R.drawable.ic_visitor_name_30px).into(statusBinding.userCompatImageView)
                }
            }
            // content
            statusBinding.contentAppCompatTextView.text =
                HtmlCompat.fromHtml(
                    data.rightInfo,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            // subContent
            val subText = data.reason
            // Only null hides the reason; an empty string still shows the view.
            if ((subText != null)) {
                statusBinding.subContentAppCompatTextView.text = subText
                statusBinding.subContentAppCompatTextView.visibility = View.VISIBLE
            } else {
                statusBinding.subContentAppCompatTextView.visibility = View.GONE
            }
        }
    }

    // Title rows show only the date from leftInfo, and afterBind has nothing to clear because no
    // image is loaded.
    inner class TitleViewHolder(
        val titleBinding: ItemCaseLogTitleBinding
    ) : PagedViewHolder<CaseLogItem>(titleBinding) {

        override fun afterBind() {
        }

        override fun bind(data: CaseLogItem) {
            titleBinding.dateAppCompatTextView.text = data.leftInfo
        }
    }
}
