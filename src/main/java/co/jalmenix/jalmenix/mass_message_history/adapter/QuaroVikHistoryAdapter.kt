/*
 * Renders mass-message history rows in a paged RecyclerView. The adapter diffs Datum items by id
 * and by equality, and it creates holders that hide the creator row for role 6. On each bind it
 * resets the holder, then fills in the date, sender, unsubscribe percentage, recipient count,
 * platform icons, status badge, failure marker and content-type markers. A tap on the whole row
 * posts the Datum to clickEvents, while a tap on the unsubscribe info icon calls
 * onItemClickListener. Recycled holders are reset again, so added icons and the icon listener do
 * not carry over to the next row.
 */
package co.jalmenix.jalmenix.mass_message_history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.request.QuaroVikType
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryElement
import co.jalmenix.jalmenix.databinding.ItemGroupMessageHistoryBinding
import co.jalmenix.jalmenix.util.ChannelIconMapper
import co.jalmenix.jalmenix.util.DateFormat
import co.jalmenix.jalmenix.util.extensions.setSpotShadowColor
import androidx.core.content.res.ResourcesCompat

class QuaroVikHistoryAdapter(private val role :Int) :
    PagedListAdapter<QuaroVikHistoryElement.Datum, QuaroVikHistoryAdapter.GroupMessageHistoryViewHolder>(diffCallback) {

    /**
     * Set through value from the row click listener, so observers get the most recently tapped
     * row.
     */
    val clickEvents = MutableLiveData<QuaroVikHistoryElement.Datum>()

    /**
     * Called only from the unsubscribe info icon, not from the row itself; when it is null, those
     * taps do nothing.
     */
    var onItemClickListener: ((QuaroVikHistoryElement.Datum) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupMessageHistoryViewHolder {
        // Each holder receives the adapter's role, so its init decides the creator row's
        // visibility once per holder.
        return GroupMessageHistoryViewHolder(
            ItemGroupMessageHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false),role)
    }

    override fun onBindViewHolder(holder: GroupMessageHistoryViewHolder, position: Int) {
        holder.itemView.setSpotShadowColor(R.color.black_20_99abc6)
        // getItem can return null for a position that is not loaded, and such a row is left
        // unbound. reset must run before bind, because bind appends icons to
        // sendChannelLinearLayout; without it, a rebound holder would pile up icons.
        getItem(position)?.let { messageHistoryDatum ->
            holder.reset()
            holder.bind(messageHistoryDatum) {
                onItemClickListener?.invoke(it)
            }
            // The listener is replaced on every bind, so the captured Datum always matches the
            // item now at this position.
            holder.itemView.setOnClickListener { clickEvents.value = messageHistoryDatum }
        }
    }

    override fun onViewRecycled(holder: GroupMessageHistoryViewHolder) {
        super.onViewRecycled(holder)
        holder.reset()
    }

    companion object {

        /**
         * Identity is taken from id; contents are judged by every field, so a changed status or
         * count with the same id is redrawn.
         */
        var diffCallback = object : DiffUtil.ItemCallback<QuaroVikHistoryElement.Datum>() {
            override fun areItemsTheSame(
                oldItem: QuaroVikHistoryElement.Datum,
                newItem: QuaroVikHistoryElement.Datum
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: QuaroVikHistoryElement.Datum,
                newItem: QuaroVikHistoryElement.Datum
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    class GroupMessageHistoryViewHolder(private val binding: ItemGroupMessageHistoryBinding, role:Int) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Shared params for every platform icon except the last: a 20dp square with a 2dp margin
         * on both sides.
         */
        private val dotLayoutParams: LinearLayout.LayoutParams

        init {
            // Role is fixed for the adapter, so hiding the creator layout is done once, here,
            // rather than on every bind.
            if (role == 6) {
                binding.createLinearLayout.visibility = View.GONE
            }

            val dotSize = itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
            dotLayoutParams = LinearLayout.LayoutParams(
                dotSize,
                dotSize
            )
            val margin: Int = binding.root.context.resources.getDimensionPixelOffset(R.dimen.dimen_2dp)
            dotLayoutParams.setMargins(margin, 0, margin, 0)
        }

        fun bind(
            platformMessageRow: QuaroVikHistoryElement.Datum,
            onClick: (QuaroVikHistoryElement.Datum) -> Unit
        ) {
            binding.dateView.text = DateFormat().format(platformMessageRow.createdAt, DateFormat.Pattern.DASH_YMD_HM)
            binding.createTextView.text = platformMessageRow.senderName
            binding.unsubscribeInfoImageView.setOnClickListener {
                onClick(platformMessageRow)
            }
            // unsubscribeRate is a fraction: 0.125 becomes 12.5, toInt truncates it to 12, and the
            // percent string shows that.
            binding.unsubscribePercentageTextView.text = itemView.context.resources.getString(
                R.string.percent,
                (platformMessageRow.unsubscribeRate * 100).toInt().toString()
            )
            binding.recipientCountTextView.text = platformMessageRow.recipientsCount.toString()
            // Icons are inserted at index i + 1, after the first child that clearPlatformIcons
            // keeps; for example, three platforms land at indices 1, 2 and 3. An empty platform
            // list adds nothing.
            for (i in platformMessageRow.platform.indices){
                val sendChannelImageView = AppCompatImageView(binding.root.context)
                sendChannelImageView.setImageResource(
                    ChannelIconMapper.getChannelIconRes(
                        platformMessageRow.platform[i],
                    )
                )
                // The last icon gets its own params with only a 2dp left margin, so no gap trails
                // it. A row with one platform takes this branch straight away.
                if (i == platformMessageRow.platform.size - 1){
                    val params  = LinearLayout.LayoutParams(
                        itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_20dp),
                        itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
                    )
                    params.setMargins(binding.root.context.resources.getDimensionPixelOffset(R.dimen.dimen_2dp),
                        0, 0,0)
                    binding.sendChannelLinearLayout.addView(sendChannelImageView, i + 1, params)
                }else{
                    binding.sendChannelLinearLayout.addView(sendChannelImageView, i + 1, dotLayoutParams)
                }
            }


            // Any other status (null: a code the enum lacks) shows the layout's bare badge, so a
            // recycled holder keeps no earlier row's status.
            when (platformMessageRow.status) {
                // Completed shows blue text on the blue rounded background; Pending shows brown
                // text on the yellow one.
                QuaroVikHistoryElement.Status.Completed -> {
                    val textColor : Int = ResourcesCompat.getColor(binding.root.context.resources,
                        R.color.blue_0062cb, null)
                    binding.progressStateTextView.setTextColor(textColor)
                    binding.progressStateTextView.setText(binding.root.context.getString(R.string.editor_toolbar_btn_done))
                    binding.progressStateTextView.setBackgroundResource(R.drawable.bg_blue_corner_240)
                }
                QuaroVikHistoryElement.Status.Pending -> {
                    val textColor : Int = ResourcesCompat.getColor(binding.root.context.resources,
                        R.color.brown_b05f15, null)
                    binding.progressStateTextView.setTextColor(textColor)
                    binding.progressStateTextView.setText(binding.root.context.getString(R.string.Progress))
                    binding.progressStateTextView.setBackgroundResource(R.drawable.bg_yellow_corner_240)
                }
                else -> {
                    binding.progressStateTextView.text = ""
                    binding.progressStateTextView.background = null
                }
            }

            // INVISIBLE rather than GONE keeps the marker's space, so the row's layout does not
            // shift between rows.
            if (platformMessageRow.failedCount > 0) {
                binding.attentionImageView.visibility = View.VISIBLE
            } else {
                binding.attentionImageView.visibility = View.INVISIBLE
            }

            // All six markers start hidden, so each bind shows only the types present in messages;
            // several can be visible at once.
            binding.contentChatbotView.visibility = View.GONE
            binding.contentTextImageView.visibility = View.GONE
            binding.contentImageView.visibility = View.GONE
            binding.contentWebChatView.visibility = View.GONE
            binding.contentVideoView.visibility = View.GONE
            binding.contentDocumentView.visibility = View.GONE
            for (message in platformMessageRow.messages) {
                when (message.type) {
                    QuaroVikType.Text -> {
                        binding.contentTextImageView.visibility = View.VISIBLE
                    }
                    QuaroVikType.Image -> {
                        binding.contentImageView.visibility = View.VISIBLE
                    }
                    QuaroVikType.Video -> {
                        binding.contentVideoView.visibility = View.VISIBLE
                    }
                    QuaroVikType.Document -> {
                        binding.contentDocumentView.visibility = View.VISIBLE
                    }
                    // All three WhatsApp types share the web chat marker.
                    QuaroVikType.WhatsAppHSM,
                    QuaroVikType.WhatsAppMedia,
                    QuaroVikType.WhatsApp_Template_603 -> {
                        binding.contentWebChatView.visibility = View.VISIBLE
                    }
                    // A chatbot message shows only the chatbot marker.
                    QuaroVikType.Chatbot -> {
                        // The loop runs in list order, so a non-chatbot message after the chatbot
                        // one turns its marker back on.
                        binding.contentChatbotView.visibility = View.VISIBLE
                        binding.contentTextImageView.visibility = View.GONE
                        binding.contentImageView.visibility = View.GONE
                        binding.contentWebChatView.visibility = View.GONE
                        binding.contentVideoView.visibility = View.GONE
                        binding.contentDocumentView.visibility = View.GONE
                    }
                    else -> {}
                }
            }


        }

        // Keeps the first child and removes the platform icons added in bind.
        fun clearPlatformIcons() {
            // The guard keeps removeViews from receiving a zero count; with 4 children, for
            // example, indices 1 to 3 are removed.
            if (binding.sendChannelLinearLayout.childCount > 1) {
                binding.sendChannelLinearLayout.removeViews(1, binding.sendChannelLinearLayout.childCount - 1)
            }
        }

        /**
         * Hides only the text and image markers; bind hides all six itself.
         */
        fun hideProgressViews() {
            binding.contentImageView.visibility = View.GONE
            binding.contentTextImageView.visibility = View.GONE

        }

        /**
         * Runs before each bind and on recycle. Dropping the info icon's listener stops a stale
         * Datum from being reported from a reused view.
         */
        fun reset() {
            clearPlatformIcons()
            hideProgressViews()
            binding.unsubscribeInfoImageView.setOnClickListener(null)
        }
    }
}
