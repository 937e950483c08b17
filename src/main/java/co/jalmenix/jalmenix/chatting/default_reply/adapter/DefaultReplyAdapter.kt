/*
 * Shows paged default-reply entries as cards in a RecyclerView. PagingDataAdapter hands each
 * DefaultReplyContentMerge to a view holder, which first resets itself and then binds the title,
 * the text, media thumbnails and counts, one label chip with a "+N" count chip, and a usable or
 * unusable style. A tap on a usable card posts its DefaultReplyContent to contentClicks. A tap on
 * the count chip calls labelsClickListener with the title and the full label list. Holders read
 * the listener when they are created, so it has to be set before the RecyclerView creates any
 * holder.
 */
package co.jalmenix.jalmenix.chatting.default_reply.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyContentMerge
import co.jalmenix.jalmenix.databinding.ItemDefaultReplyBinding
import co.jalmenix.jalmenix.util.extensions.setSpotShadowColor
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.flexbox.FlexboxLayout
import com.sangcomz.fishbun.util.UiUtil

@StabilityInferred(parameters = 0)
class DefaultReplyAdapter(val defaultReplyAdapterPayload: ReplyLabelFormatter?) :
    PagingDataAdapter<DefaultReplyContentMerge, DefaultReplyAdapter.DefaultReplyViewHolder>(DIFF_CALLBACK) {
    /**
     * Each tap on a usable card sets value, so observers get the tapped entry; click listeners run
     * on the main thread, which assigning value requires.
     */
    val contentClicks = MutableLiveData<DefaultReplyContent>()
    /**
     * Copied into each holder in onCreateViewHolder, so assigning it later does not reach holders
     * that already exist.
     */
    var labelsClickListener: ((String, List<String>) -> Unit)? = null
    override fun onBindViewHolder(holder: DefaultReplyViewHolder, position: Int) {
        getItem(position)?.let {
            with(holder) {
                // Chips are added to the flexbox on every bind, so clearing first stops labels
                // from a reused holder's earlier item from piling up.
                clear()
                bind(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultReplyViewHolder {
        val view = ItemDefaultReplyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Passes contentClicks and the labelsClickListener value current at creation time.
        return DefaultReplyViewHolder(view, contentClicks, labelsClickListener).apply {
            itemView.setSpotShadowColor(R.color.black_20_99abc6)
        }
    }

    override fun onViewRecycled(holder: DefaultReplyViewHolder) {
        super.onViewRecycled(holder)
        holder.clear()
    }

    inner class DefaultReplyViewHolder(
        private val binding: ItemDefaultReplyBinding,
        private val onClickListener: MutableLiveData<DefaultReplyContent>,
        private val labelsCountOnClick: ((String, List<String>) -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Lazy, so Glide.with(itemView) runs on the first bind or clear.
         */
        val glide: RequestManager by lazy {
            Glide.with(itemView)
        }
        private val context = itemView.context
        /**
         * Pixel radius for RoundedCorners on both the image and video thumbnails.
         */
        private val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.dimen_12dp)
        /**
         * Keeps the last count chip built, so clear can remove its click listener.
         */
        var countView: AppCompatTextView? = null

        private fun onItemClick(defaultReplyContentMerge: DefaultReplyContentMerge, view: View) {
            // usable is nullable; null and false both ignore the tap.
            if (defaultReplyContentMerge.defaultReplyContent.usable == true) {
                onClickListener.value = defaultReplyContentMerge.defaultReplyContent
            }
        }

        private fun onLabelsClick(
            defaultReplyContentMerge: DefaultReplyContentMerge,
            labels: List<String>, view: View
        ) {
            labelsCountOnClick?.invoke(defaultReplyContentMerge.defaultReplyContent.title, labels)
        }

        fun bind(defaultReplyContentMerge: DefaultReplyContentMerge) {
            val content = defaultReplyContentMerge.defaultReplyContent
            applyStyle(binding, content)
            with(binding) {
                defaultReplyTitleCompatTextView.text = content.title
                // Chatbot entries take their text from the formatter and hide the view when
                // chatbot is null; with a null formatter the text is set to null while the view
                // stays visible. Other types hide the view for blank content.
                defaultReplyContextAppCompatTextView.let { textView ->
                    textView.isVisible = true
                    if (content.type == DefaultReplyContent.Type.chatbot) {
                        content.chatbot?.also {
                            textView.text = defaultReplyAdapterPayload?.describeChatbot(it)
                        } ?: let {
                            textView.isVisible = false
                        }
                    } else if (content.content.isBlank()) {
                        textView.isVisible = false
                    } else {
                        textView.text = content.content
                    }
                }
            }

            // Hidden only when all three lists are empty; for example, one file and no images
            // still shows the area.
            if (content.images.isEmpty() && content.videos.isEmpty() && content.filesList.isEmpty()) {
                binding.consMediaArea.visibility = View.GONE
            } else {
                binding.consMediaArea.visibility = View.VISIBLE
            }

            if (content.images.isNotEmpty()) {
                binding.defaultReplyCompatImageView.isVisible = true
                binding.defaultReplyCountAppCompatTextView.isVisible = true

                // Only the first image becomes the thumbnail, and the count label carries the
                // total, so three images show "3".
                glide.load(content.images[0])
                    .placeholder(R.drawable.ic_image_error_bg_f8f8fa_corner_8dp_svg)
                    .transform(CenterCrop(), RoundedCorners(cornerRadius))
                    .into(binding.defaultReplyCompatImageView)
                binding.defaultReplyCountAppCompatTextView.text =
                    content.images.size.toString()
            } else {
                binding.defaultReplyCompatImageView.isVisible = false
                binding.defaultReplyCountAppCompatTextView.isVisible = false
            }

            if (content.videos.isNotEmpty()) {
                // Uses the preview URL and falls back to the raw video URL when the preview is
                // empty.
                val videoUrl = content.videos[0].videoPreviewUrl.ifEmpty {
                    content.videos[0].videoUrl
                }
                glide.load(videoUrl)
                    .placeholder(R.drawable.ic_image_error_bg_f8f8fa_corner_8dp_svg)
                    .transform(CenterCrop(), RoundedCorners(cornerRadius))
                    .into(binding.defaultReplyVideoCompatImageView)
                binding.defaultReplyVideoCountAppCompatTextView.text =
                    content.videos.size.toString()

                binding.defaultReplyVideoCompatImageView.isVisible = true
                binding.defaultReplyVideoBackgroundImageView.isVisible = true
                binding.defaultReplyVideoCountAppCompatTextView.isVisible = true
                binding.videoIcon.isVisible = true
            } else {
                binding.defaultReplyVideoCompatImageView.isVisible = false
                binding.defaultReplyVideoBackgroundImageView.isVisible = false
                binding.defaultReplyVideoCountAppCompatTextView.isVisible = false
                binding.videoIcon.isVisible = false
            }

            if (content.filesList.isNotEmpty()) {
                binding.defaultReplyFiles.isVisible = true
                binding.defaultReplyFileCountAppCompatTextView.text =
                    content.filesList.size.toString()
            } else {
                binding.defaultReplyFiles.isVisible = false
            }

            // Both chips share these params: no start or top margin, and 8dp end and bottom
            // margins, so wrapped chips keep their spacing.
            val chipLayoutParams: FlexboxLayout.LayoutParams =
                FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                )
            val endMargin = UiUtil.getDimension(context, R.dimen.dimen_8dp)
            chipLayoutParams.setMargins(
                0, 0, endMargin,
                UiUtil.getDimension(context, R.dimen.dimen_8dp)
            )
            // Only the first label appears as a chip; the rest are folded into the count chip
            // below.
            content.labels?.takeIf {
                it.isNotEmpty()
            }?.apply {
                binding.defaultReplyTagFlexboxLayout.addView(
                    createLabelView(asSequence().first(), content.usable),
                    chipLayoutParams
                )
            }

            content.labels?.takeIf {
                it.size > 1
            }?.apply {
                // Example: labels [a, b, c] give chip "a" and a count chip for 2, formatted
                // through R.string.add_count.
                countView = createCountView(
                    size - 1, content.usable
                )
                // The handler receives the whole list, including the first label already shown.
                countView?.setOnClickListener { view ->
                    onLabelsClick(defaultReplyContentMerge, this, view)
                }
                binding.defaultReplyTagFlexboxLayout.addView(countView, chipLayoutParams)
            }

            content.labels?.takeIf {
                it.isNotEmpty()
            }?.run {
                binding.defaultReplyTagFlexboxLayout.invalidate()
            }
            // Whether the entry is usable is checked in onItemClick when the tap happens, against
            // the item captured at bind time.
            binding.root.setOnClickListener { view ->
                onItemClick(defaultReplyContentMerge, view)
            }
        }

        private fun applyStyle(
            binding: ItemDefaultReplyBinding,
            content: DefaultReplyContent
        ) {
            // A null usable takes the unusable branch, with a grey background and the warning
            // shown.
            if (content.usable == true) {
                binding.root.background = ResourcesCompat.getDrawable(
                    binding.root.resources, R.drawable.bg_white_corner_12dp, null
                )
                binding.defaultReplyTitleCompatTextView.setTextColor(
                    ResourcesCompat.getColor(
                        binding.root.resources, R.color.black, null
                    )
                )
                binding.defaultReplyContextAppCompatTextView.setTextColor(
                    ResourcesCompat.getColor(
                        binding.root.resources, R.color.gray_808080, null
                    )
                )
                // Empties the text so the hidden warning holds no message from a previous entry.
                binding.consInvaildWarning.isGone = true
                binding.textInvaildWarning.text = ""
            } else {
                binding.root.background = ResourcesCompat.getDrawable(
                    binding.root.resources, R.drawable.bg_gray_e9ebf1_corner_12dp, null
                )
                binding.defaultReplyTitleCompatTextView.setTextColor(
                    ResourcesCompat.getColor(
                        binding.root.resources, R.color.gray_575A69, null
                    )
                )
                binding.defaultReplyContextAppCompatTextView.setTextColor(
                    ResourcesCompat.getColor(
                        binding.root.resources, R.color.gray_AFAFAF, null
                    )
                )
                binding.consInvaildWarning.isVisible = true
                // Uses the formatter's description, or the fixed English fallback when there is no
                // formatter or it returns null.
                binding.textInvaildWarning.text = defaultReplyAdapterPayload?.describeContent(content)
                    ?: "Unable to use this default reply."
            }
        }

        @SuppressLint("UseCompatTextViewDrawableXml", "SetTextI18n")
        fun createCountView(count: Int, usable: Boolean?) = AppCompatTextView(
            context
        ).also {
            it.setBackgroundResource(
                if (usable == true) R.drawable.bg_white_border_gray_e6e6e6_corner_240
                else R.drawable.bg_gray_f2f2f2_border_gray_e6e6e6_corner_240
            )
            it.text = context.getString(R.string.add_count, count)
            it.setTextColor(ContextCompat.getColor(context, R.color.black_1D2A44))
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                UiUtil.getDimension(context, R.dimen.text_size_12sp).toFloat()
            )
            val horizontalPadding = UiUtil.getDimension(context, R.dimen.dimen_8dp)
            val verticalPadding = UiUtil.getDimension(context, R.dimen.dimen_4dp)
            it.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

            it.maxLines = 1
        }

        @SuppressLint("UseCompatTextViewDrawableXml")
        fun createLabelView(text: String, usable: Boolean?) = AppCompatTextView(
            context
        ).also {
            it.setBackgroundResource(
                if (usable == true) R.drawable.bg_gray_e6e6e6_corner_270
                else R.drawable.bg_gray_f2f2f2_corner_270
            )
            it.text = text
            // Loading the font is limited to API 26+ and wrapped in runCatching; if it fails, the
            // default typeface stays.
            if (Build.VERSION.SDK_INT >= 26) {
                runCatching {
                    ResourcesCompat.getFont(context, R.font.roboto)
                }.getOrNull()?.also { typeface ->
                    it.typeface = typeface
                }
            }

            it.setTextColor(ContextCompat.getColor(context, R.color.black_1D2A44))
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                UiUtil.getDimension(context, R.dimen.text_size_12sp).toFloat()
            )
            val horizontalPadding = UiUtil.getDimension(context, R.dimen.dimen_8dp)
            val verticalPadding = UiUtil.getDimension(context, R.dimen.dimen_4dp)
            it.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            it.maxLines = 1
        }

        /**
         * Removes the chips, cancels pending Glide loads into the item and both thumbnails, and
         * detaches the click listeners. It runs both before each bind and on recycle.
         */
        fun clear() {
            binding.defaultReplyTagFlexboxLayout.removeAllViews()
            glide.clear(itemView)
            glide.clear(binding.defaultReplyCompatImageView)
            glide.clear(binding.defaultReplyVideoCompatImageView)
            countView?.setOnClickListener(null)
            binding.root.setOnClickListener(null)
        }
    }

    companion object {
        /**
         * Passed to the PagingDataAdapter constructor to diff successive pages.
         */
        var DIFF_CALLBACK: DiffUtil.ItemCallback<DefaultReplyContentMerge> =
            object : DiffUtil.ItemCallback<DefaultReplyContentMerge>() {
                override fun areItemsTheSame(
                    oldItem: DefaultReplyContentMerge, newItem: DefaultReplyContentMerge
                ): Boolean {
                    // Items are matched by id. A card is rebound when its createdAt or shown fields differ.
                    return oldItem.defaultReplyContent.id == newItem.defaultReplyContent.id
                }

                override fun areContentsTheSame(
                    oldItem: DefaultReplyContentMerge, newItem: DefaultReplyContentMerge
                ): Boolean {
                    val old = oldItem.defaultReplyContent
                    val new = newItem.defaultReplyContent
                    // images, videos and filesList are not compared, so a change only in media
                    // does not rebind a card.
                    return old.createdAt == new.createdAt && old.title == new.title &&
                        old.content == new.content && old.chatbot == new.chatbot &&
                        old.labels == new.labels && old.usable == new.usable
                }
            }
    }
}
