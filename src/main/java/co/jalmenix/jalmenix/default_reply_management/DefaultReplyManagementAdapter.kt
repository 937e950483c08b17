/*
 * Shows paged default replies as cards in a RecyclerView, each with a title, an audience tag, a
 * label tag and a content type. PagingDataAdapter supplies the items; onBindViewHolder skips items
 * that are not loaded yet, and bind fills a card in a fixed order before wiring the whole card to
 * onItemClick. The host sets the three click callbacks after construction, and while one is null
 * the matching tap does nothing. Because holders are recycled, the bind steps hide the count views
 * and reapply tag styles before deciding what to show. currentTarget is cleared on each bind, so
 * isEditable reads only the current item's audience.
 */
package co.jalmenix.jalmenix.default_reply_management

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyContentMerge
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.databinding.ItemDefaultReplyMangamentBinding
import co.jalmenix.jalmenix.util.extensions.setSpotShadowColor
import co.jalmenix.jalmenix.util.permission.RoleStringUtil

/**
 * currentUser supplies the role that isEditable checks and stays the same for the adapter's whole
 * life.
 */
class DefaultReplyManagementAdapter(
    private val currentUser: User
) :
    PagingDataAdapter<DefaultReplyContentMerge, DefaultReplyManagementAdapter.ViewHolder>(diffCallback) {

    /**
     * Receives the reply title, the full list of role names or location names, and the tag style
     * to reuse when the host shows the whole audience list.
     */
    var onTagClick: ((title: String, list: List<String>, styleRes: Int) -> Unit)? = null
    /**
     * Same shape as onTagClick, but it carries every label of the reply together with the gray tag
     * style.
     */
    var onLabelClick: ((title: String, list: List<String>, styleRes: Int) -> Unit)? = null
    var onItemClick: ((DefaultReplyContentMerge) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for items that are not loaded yet; such a row keeps whatever the
        // recycled holder showed before.
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemDefaultReplyMangamentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            // Set once per created holder, since the shadow color does not depend on the bound
            // item.
            itemView.setSpotShadowColor(R.color.black_20_99abc6)
        }
    }

    inner class ViewHolder(val binding: ItemDefaultReplyMangamentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set only for current_user audiences and null for every other target, which makes
         * isEditable depend on the user's role alone.
         */
        var currentTarget: DefaultReplyContent.Target? = null

        fun bind(defaultReplyContentMerge: DefaultReplyContentMerge) {
            //title
            binding.titleTextView.text = defaultReplyContentMerge.defaultReplyContent.title
            // Must run after the title is set, because the null-target branch overwrites the title
            // text.
            bindTarget(defaultReplyContentMerge)
            //label
            bindLabels(defaultReplyContentMerge)
            //type
            bindType(defaultReplyContentMerge)
            // Replaces the listener left by the item this recycled holder showed before, so a tap
            // reports the current item.
            itemView.setOnClickListener {
               onItemClick?.invoke(defaultReplyContentMerge)
            }
        }

        fun isEditable(): Boolean {
            // bindingAdapterPosition is NO_POSITION while the holder is being removed or has no
            // position yet, and editing is refused in that state.
            val position = bindingAdapterPosition
            if (RecyclerView.NO_POSITION == position) {
                return false
            }
            // users with role 5 or 1 may edit every reply
            if (currentUser.role == 5 || currentUser.role == 1) {
                return true
            }
            // For any other role, only replies targeted at current_user are editable: a role 3
            // user gets true for an "only me" reply and false for an everyone reply.
            if (currentTarget == null) {
                return false
            }
            return currentTarget == DefaultReplyContent.Target.current_user
        }

        private fun bindTarget(defaultReplyContentMerge: DefaultReplyContentMerge) {
            // Cleared first so a recycled holder never keeps the current_user target of the item
            // it showed before.
            currentTarget = null
            //target
            when (defaultReplyContentMerge.defaultReplyContent.target) {
                null -> {
                    binding.titleTextView.text = " target is null"
                    binding.applicableTagTextView.text = ""
                    binding.applicableTagTextView.setBackgroundResource(R.color.white)
                    binding.applicableTagTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                    binding.applicableCountTextView.visibility = View.GONE
                }
                DefaultReplyContent.Target.everyone -> {
                    binding.applicableTagTextView.text =
                        itemView.context.getString(R.string.default_reply_management_all_teammates)
                    binding.applicableTagTextView.typeface =
                        Typeface.DEFAULT_BOLD
                    // The TextView textSize setter takes scaled pixels, so this sets 14sp.
                    binding.applicableTagTextView.textSize = 14f
                    binding.applicableTagTextView.setBackgroundResource(R.color.white)
                    binding.applicableTagTextView.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.black_1D2A44
                        )
                    )
                    binding.applicableCountTextView.visibility = View.GONE
                }
                DefaultReplyContent.Target.current_user -> {
                    currentTarget = defaultReplyContentMerge.defaultReplyContent.target
                    binding.applicableTagTextView.text =
                        itemView.context.getString(R.string.default_reply_management_only_me)
                    binding.applicableTagTextView.typeface =
                        Typeface.DEFAULT_BOLD
                    binding.applicableTagTextView.textSize = 14f
                    binding.applicableTagTextView.setBackgroundResource(R.color.white)
                    binding.applicableTagTextView.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.black_1D2A44
                        )
                    )
                    binding.applicableCountTextView.visibility = View.GONE
                }
                DefaultReplyContent.Target.specific_roles -> {
                    // Hidden before the size check so a holder that showed a count for a
                    // multi-role item does not keep it for a single-role one.
                    binding.applicableCountTextView.visibility = View.GONE
                    binding.applicableTagTextView.setCustomStyle(R.style.TagBgGreen_afffe3_TextGreen_217250_12SP)
                    // The tag shows only the first role's name; with three roles the count view
                    // below receives 2 through the add_count string.
                    binding.applicableTagTextView.text = RoleStringUtil.getRoleName(
                        defaultReplyContentMerge.defaultReplyContent.targetRoles.first()
                    )
                    // The listener is attached on every bind but can only be tapped while the
                    // count view is visible, which means more than one role.
                    binding.applicableCountTextView.setOnClickListener {
                        onTagClick?.invoke(
                            defaultReplyContentMerge.defaultReplyContent.title,
                            RoleStringUtil.getRoleNames(
                                defaultReplyContentMerge.defaultReplyContent.targetRoles,
                                itemView.context
                            ),
                            R.style.TagBgGreen_afffe3_TextGreen_217250_12SP
                        )
                    }
                    if (defaultReplyContentMerge.defaultReplyContent.targetRoles.size > 1) {
                        binding.applicableCountTextView.visibility = View.VISIBLE
                        binding.applicableCountTextView.text =
                            itemView.context.getString(
                                R.string.add_count,
                                defaultReplyContentMerge.defaultReplyContent.targetRoles.size - 1
                            )
                    }
                }
                DefaultReplyContent.Target.specific_locations -> {
                    //show yellow tag
                    binding.applicableTagTextView.setCustomStyle(R.style.TagBgYellowTextBrown12SP)
                    //set first location name into tag
                    binding.applicableTagTextView.also {
                        // An empty name list blanks the tag and switches it back to plain black
                        // text on white, so no yellow chip from an earlier item remains.
                        if(defaultReplyContentMerge.targetLocationName.isNotEmpty()){
                            it.text = defaultReplyContentMerge.targetLocationName.first()
                            it.setCustomStyle(R.style.TagBgYellowTextBrown12SP)
                        }else{
                            it.text = ""
                            it.setBackgroundResource(R.color.white)
                            it.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                        }
                    }

                    //hide count by default
                    binding.applicableCountTextView.visibility = View.GONE
                    // Location names come from the merged item's targetLocationName rather than
                    // from the reply itself, unlike the role branch, which converts targetRoles.
                    binding.applicableCountTextView.setOnClickListener {
                        onTagClick?.invoke(
                            defaultReplyContentMerge.defaultReplyContent.title,
                            defaultReplyContentMerge.targetLocationName,
                            R.style.TagBgYellowTextBrown12SP
                        )
                    }
                    // With four location names the tag shows the first and the count receives 3.
                    if (defaultReplyContentMerge.targetLocationName.size > 1) {
                        binding.applicableCountTextView.visibility = View.VISIBLE
                        binding.applicableCountTextView.text =
                            itemView.context.getString(
                                R.string.add_count,
                                defaultReplyContentMerge.targetLocationName.size - 1
                            )
                    }
                }
            }
        }

        private fun bindLabels(defaultReplyContentMerge: DefaultReplyContentMerge) {
            // Null labels are handled like an empty list, which leads to the dash placeholder
            // below.
            val labels = defaultReplyContentMerge.defaultReplyContent.labels ?: emptyList()
            binding.categoryCountTextView.visibility = View.GONE
            binding.categoryTagTextView.setCustomStyle(R.style.TagBgGrayTextBlack12SP)
            // Like the target count listener, this can only be tapped when the count view is
            // visible, which needs two or more labels.
            binding.categoryCountTextView.setOnClickListener {
                onLabelClick?.invoke(
                    defaultReplyContentMerge.defaultReplyContent.title,
                    labels,
                    R.style.TagBgGrayTextBlack12SP
                )
            }
            if (labels.isNotEmpty()) {
                binding.categoryTagTextView.visibility = View.VISIBLE
                binding.categoryTagTextView.text = labels.first()
                // One label shows only the tag; more labels also show how many remain, so five
                // labels give 4.
                if (labels.size > 1) {
                    binding.categoryCountTextView.visibility = View.VISIBLE
                    binding.categoryCountTextView.text =
                        itemView.context.getString(R.string.add_count, labels.size - 1)
                }
            } else {
                // The empty case replaces the gray chip style set above with bold dark text on
                // white and shows a dash instead of a label.
                binding.categoryTagTextView.visibility = View.VISIBLE
                binding.categoryTagTextView.typeface = Typeface.DEFAULT_BOLD
                binding.categoryTagTextView.textSize = 14f
                binding.categoryTagTextView.setBackgroundResource(R.color.white)
                binding.categoryTagTextView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.black_1D2A44
                    )
                )
                binding.categoryTagTextView.text = "-"
                binding.categoryCountTextView.visibility = View.GONE
            }
        }

        private fun bindType(defaultReplyContentMerge: DefaultReplyContentMerge) {
            // A null type falls back to the same name and icon that getTypeName and getIconRes
            // return for custom_message.
            defaultReplyContentMerge.defaultReplyContent.type?.let {
                binding.textContentTypeView.text =
                    DefaultReplyHelper.getTypeName(it, binding.root.context)
                binding.imageContentTypeView.setImageResource(
                    DefaultReplyHelper.getIconRes(it)
                )
            } ?: kotlin.run {
                binding.textContentTypeView.text =
                    binding.textContentTypeView.context.getString(R.string.default_reply_management_custom_message)
                binding.imageContentTypeView.setImageResource(
                    R.drawable.ic_deep_writing_black_20px
                )
            }
        }

    }

    companion object {

        /**
         * DiffUtil uses the reply id to decide whether two entries are the same reply, and full
         * equality to decide whether that card must be bound again.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<DefaultReplyContentMerge>() {

            override fun areItemsTheSame(
                oldItem: DefaultReplyContentMerge,
                newItem: DefaultReplyContentMerge
            ): Boolean = oldItem.defaultReplyContent.id == newItem.defaultReplyContent.id

            // When the ids match but this returns false, DiffUtil binds the existing card again in
            // place instead of treating it as a removal and an insertion.
            override fun areContentsTheSame(
                oldItem: DefaultReplyContentMerge,
                newItem: DefaultReplyContentMerge
            ): Boolean = oldItem == newItem
        }

    }

}
