/*
 * Shows a list of ChatRoom templates in a RecyclerView, filling each row with name, language,
 * template text, first label and a count of the remaining labels. When the adapter is built for a
 * group chat, templates whose validForGroup is false get a warning and grey backgrounds, and taps
 * on those rows are ignored. Data enters through setTemplates, which replaces the list and redraws
 * the rows; onCreateViewHolder inflates rows and onBindViewHolder fills them. A row tap hands the
 * template to the presenter, while a tap on the label-count badge calls selectionCallback, which
 * the caller must assign or those taps do nothing.
 */
package co.jalmenix.jalmenix.chatting.template_selector

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.ChatRoom
import co.jalmenix.jalmenix.util.extensions.setSpotShadowColor

@SuppressLint("NotifyDataSetChanged")
class TemplateSelectorAdapter(mPresenter: TemplateSelectorContract.TemplateSelectorPresenter, isGroup: Boolean) :
    RecyclerView.Adapter<TemplateSelectorAdapter.TemplateViewHolder>() {
    /**
     * Replaced as a whole by setTemplates; every position used in this class indexes into this
     * list, so it must match what the RecyclerView was last notified about.
     */
    private var templates = ArrayList<ChatRoom>()
    val presenter = mPresenter
    /**
     * When true, rows for templates with validForGroup false get the warning, grey backgrounds and
     * ignored row taps.
     */
    val groupChat = isGroup
    /**
     * Gets the display name and the full label list when the count badge is tapped; while null,
     * badge taps do nothing.
     */
    var selectionCallback: ((String, List<String>) -> Unit)? = null

    /**
     * Reads the position captured when the listener was set during binding, not the holder's
     * current position.
     */
    private fun onItemClick(position: Int, v: View?) {
        selectionCallback?.invoke(templates[position].displayName, templates[position].lablesList)
    }

    override fun onBindViewHolder(templateMessageViewHolder: TemplateViewHolder, position: Int) {
        val context = templateMessageViewHolder.itemView
        context.setSpotShadowColor(R.color.black_20_99abc6)
        templateMessageViewHolder.nameTextView.text = templates[position].displayName
        templateMessageViewHolder.languageTextView.text = templates[position].language
        templateMessageViewHolder.describeTextView.text = templates[position].template
        val labelSize = templates[position].lablesList.size
        // Both label views are made visible first because a recycled holder may still have them
        // GONE from an earlier row; the branches below hide them again where needed.
        templateMessageViewHolder.categoryTextView.visibility = View.VISIBLE
        templateMessageViewHolder.categoryCountTextView.visibility = View.VISIBLE
        // Set again on every bind so the listener holds this row's position.
        templateMessageViewHolder.categoryCountTextView.setOnClickListener {
            onItemClick(position, it)
        }
        if (groupChat && !templates[position].validForGroup) {
            templateMessageViewHolder.warningLayout.visibility = View.VISIBLE
            templateMessageViewHolder.warningTextView.text =
                templateMessageViewHolder.warningTextView.context.getString(R.string.whatsApp_message_template_not_available_for_group_chat)
        } else {
            templateMessageViewHolder.warningLayout.visibility = View.GONE
        }
        // Grey background for templates not allowed in this group chat, white otherwise.
        templateMessageViewHolder.itemView.background =
            if (groupChat && !templates[position].validForGroup)
                ResourcesCompat.getDrawable(
                    templateMessageViewHolder.itemView.resources,
                    R.drawable.bg_gray_e9ebf1_corner_12dp,
                    null
                )
            else
                ResourcesCompat.getDrawable(
                    templateMessageViewHolder.itemView.resources,
                    R.drawable.bg_white_corner_12dp,
                    null
                )
        // Example: three labels show the first label and add_count formatted with 2 in the badge;
        // one label hides only the badge; no labels hide both views.
        if (labelSize > 0) {
            templateMessageViewHolder.categoryTextView.text = templates[position].lablesList[0]
            templateMessageViewHolder.categoryTextView.background = if (groupChat && !templates[position].validForGroup)
                ResourcesCompat.getDrawable(
                    templateMessageViewHolder.categoryTextView.resources,
                    R.drawable.bg_gray_f2f2f2_corner_270,
                    null
                )
            else
                ResourcesCompat.getDrawable(
                    templateMessageViewHolder.categoryTextView.resources,
                    R.drawable.bg_gray_e6e6e6_corner_270,
                    null
                )
            if (labelSize > 1) {
                templateMessageViewHolder.categoryCountTextView.text =
                    templateMessageViewHolder.itemView.context.getString(R.string.add_count, labelSize - 1)
                templateMessageViewHolder.categoryCountTextView.background = if (groupChat && !templates[position].validForGroup)
                    ResourcesCompat.getDrawable(
                        templateMessageViewHolder.categoryCountTextView.resources,
                        R.drawable.bg_gray_f2f2f2_corner_270,
                        null
                    )
                else
                    ResourcesCompat.getDrawable(
                        templateMessageViewHolder.categoryCountTextView.resources,
                        R.drawable.bg_gray_e6e6e6_corner_270,
                        null
                    )
            } else {
                templateMessageViewHolder.categoryCountTextView.visibility = View.GONE
            }
        } else {
            templateMessageViewHolder.categoryTextView.visibility = View.GONE
            templateMessageViewHolder.categoryCountTextView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TemplateViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_template_selector, viewGroup, false)
        return TemplateViewHolder(view)
    }

    override fun onViewRecycled(holder: TemplateViewHolder) {
        super.onViewRecycled(holder)
        holder.categoryTextView.setOnClickListener(null)
    }

    /**
     * Inner so the click handler can read the adapter's groupChat and templates.
     */
    inner class TemplateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTextView: TextView = view.findViewById(R.id.item_text_view_template_name_template_selector)
        val languageTextView: AppCompatTextView = view.findViewById(R.id.itemLanguageAppCompatTextViewTemplateNameTemplateSelector)
        val describeTextView: AppCompatTextView = view.findViewById(R.id.describeAppCompatTextView)
        val categoryTextView: AppCompatTextView = view.findViewById(R.id.categoryAppCompatTextView)
        val categoryCountTextView: AppCompatTextView = view.findViewById(R.id.categoryCountAppCompatTextView)
        val warningLayout: ConstraintLayout = view.findViewById(R.id.consInvaildWarning)
        val warningTextView: TextView = view.findViewById(R.id.textInvaildWarning)

        /**
         * Registered once when the holder is created, so the handler looks up the position at
         * click time instead of binding time.
         */
        init {
            view.setOnClickListener {
                handleItemClick(this@TemplateViewHolder, this@TemplateSelectorAdapter, it)
            }
        }

        private fun handleItemClick(holder: TemplateViewHolder, adapter: TemplateSelectorAdapter, v: View?) {
            val adapterPosition = holder.adapterPosition
            // NO_POSITION means the holder no longer maps to a list entry, so the click is
            // dropped.
            if (RecyclerView.NO_POSITION != adapterPosition) {
                // Templates not available in group chats cannot be picked there
                if (groupChat && !templates[adapterPosition].validForGroup) {
                    return
                } else {
                    // Passes the tapped ChatRoom to the presenter's onTemplateDeleted.
                    adapter.presenter.onTemplateDeleted(adapter.templates[adapterPosition])
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return this.templates.size
    }

    /**
     * Keeps the caller's list object rather than copying it, so later changes to that list reach
     * the adapter without a notify call; notifyDataSetChanged rebinds every visible row.
     */
    fun setTemplates(template: ArrayList<ChatRoom>) {
        this.templates = template
        notifyDataSetChanged()
    }
}
