/*
 * Lists authors as transfer candidates in a RecyclerView and marks the field that matched the
 * current search. Data enters only through updateTeammateResult, which stores the result and the
 * author list, derives hasSearchKeyword, and redraws every row. onCreateViewHolder picks a
 * shop-aware holder or a plain one. onBindViewHolder then sends each row to bindShopInformation or
 * straight to bindAuthor, and both paths share bindAuthor for the common fields and search
 * display. A tap on a row's transfer button posts an ItemClicked event carrying that row's author
 * to transferEvents.
 */
package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer

import android.annotation.SuppressLint
import android.os.Build
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.domain.AlneDorSearchType
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.util.AvailabilityIndicatorUtil
import co.jalmenix.jalmenix.util.DisplayText
import co.jalmenix.jalmenix.util.ImageLoader
import co.jalmenix.jalmenix.util.TextHighlightUtil
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.permission.RoleStringUtil

import com.google.android.flexbox.FlexboxLayout

import androidx.core.content.res.ResourcesCompat

import androidx.core.content.ContextCompat

import outline.RoundedOutlineProvider

import alnedor.SearchTypeHelper

/**
 * RecyclerViewの表示用アダプター
 *
 */
class AlneDorAdapter(val isGroupChat: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until the first updateTeammateResult call; while it is null getItemCount reports
     * 0, so no row is bound before a result arrives.
     */
    private var authors:ArrayList<Author>? = null
    /**
     * Last result passed to updateTeammateResult; bindAuthor stops after the common fields while
     * this is null, so no search display is touched.
     */
    private var teammateResult: AlneDorTeammateResult?=null // 検索された結果
    /**
     * Set in updateTeammateResult to true only when the result's keyword is neither null nor
     * empty.
     */
    private var hasSearchKeyword: Boolean = false // 検索キーワードが入力されている場合のみtrue
    /**
     * Written with setValue from the click listener, which runs on the main thread; observers
     * receive one ItemClicked per tap.
     */
    val transferEvents: MutableLiveData<BatchAlneDorEvent<Author>> = MutableLiveData()


    /**
     * The holder's class, fixed when onCreateViewHolder built it, decides whether the shop section
     * is bound as well.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ShopInfoViewHolder) {
            bindShopInformation(holder, authors!![position])
        } else {
            // onCreateViewHolder builds only AuthorViewHolder or its subclass, so any holder that
            // is not a ShopInfoViewHolder is a plain AuthorViewHolder.
            val authorHolder = holder as AuthorViewHolder

            bindAuthor(
                authorHolder,
                authors!![position],
                teammateResult
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored; the layout depends only on the OMO flag read at creation time and
        // on isGroupChat, so a group chat always gets the plain layout.
        val holder:RecyclerView.ViewHolder = if(UserManager.instance.isOmoEnabled && !isGroupChat) {
            //判斷目前使用者是否為自營店模式，是自營店，則更新樣式
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_omo_owner_transfer, parent, false)
            ShopInfoViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_owner_transfer, parent, false)
            AuthorViewHolder(view)
        }
        return holder

    }

    /**
     * ShopInfoViewHolder extends AuthorViewHolder, so the common fields and search display are
     * bound first, then the shop section.
     */
    private fun bindShopInformation(holder: ShopInfoViewHolder, author: Author) {
        bindAuthor(holder, author, teammateResult)

        holder.shopInfoContainer.visibility = View.VISIBLE
        // For shops named "A" and "B" this gives "A/B"; with no shops the else branch below sets
        // the text to "-".
        val shopNames: String =
            joinShopNames(ArrayList(author.shopInformations))
        holder.shopLocationText.text = shopNames

        //flexBox中，移除掉上次新增的view，以及重新新增view來更新
        if (author.shopInformations.size != 0) {
            holder.shopFlexbox.visibility = View.VISIBLE
            // Recycled holders still carry the chips of the author they last showed, so the old
            // chips are cleared before new ones are added, or they would pile up.
            holder.shopFlexbox.removeAllViews()
            val shopInfos = author.shopInformations
            for (shopInfo in shopInfos) {
                val shopInfoView = createShopInfoView(shopInfo)
                holder.shopFlexbox.addView(shopInfoView)
            }
            // The chips stand in for the joined text whenever at least one shop exists.
            holder.shopLocationText.visibility = View.GONE
        } else {
            holder.shopFlexbox.visibility = View.GONE
            holder.shopLocationText.visibility = View.VISIBLE
            holder.shopLocationText.text = "-"
        }
    }

    private fun bindAuthor(
        holder: AuthorViewHolder,
        author: Author,
        teammateResult: AlneDorTeammateResult?,
    ) {
        // Falls back to the author's id when DisplayText.isMeaningful rejects the name.
        holder.nameText.text =
            if (DisplayText.isMeaningful(author.name)) author.name else author.id
        holder.transferButton.text =
            JalmenixApplication.getAppContext().getText(R.string.transfer)

        // Only an avatar equal to the literal text "null" selects the bundled placeholder; every
        // other value is handed to ImageLoader.
        if (author.avatar != "null") {
            ImageLoader.getInstance()
                .loadImage(holder.avatarImage, author.avatar)
        } else {
            holder.avatarImage.setImageDrawable(
                androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    holder.itemView.context,
                    R.drawable.ic_avator_64px
                )
            )
        }

        holder.roleText.text = RoleStringUtil.getRoleName(author.role)

        // AvailabilityIndicatorUtil maps the availability and deactivated flags to a drawable
        // resource, which becomes the indicator's background.
        holder.onlineIndicator.background = ResourcesCompat.getDrawable(
            holder.itemView.resources,
            AvailabilityIndicatorUtil.getIndicatorDrawableRes(
                author.isAvailable,
                author.isDeactivated
            ),
            null
        )

        // -----以下バインディング-----
        if(teammateResult == null) return

        // 検索された場合の場合の分岐表示処理
        if (hasSearchKeyword) {
            // Picks the author field that matches the search type, shown through
            // DisplayText.orDash; a null type yields "" and is hidden below.
            val teammateText = when(teammateResult.searchType){
                AlneDorSearchType.NAME -> DisplayText.orDash(author.name)
                AlneDorSearchType.PHONE -> DisplayText.orDash(author.phone)
                AlneDorSearchType.EMAIL -> DisplayText.orDash(author.email)
                AlneDorSearchType.EMPLOYEE_CODE -> DisplayText.orDash(author.employCode)
                null -> ""
            }

            // Each branch sets searchedInfoLayout visibility, because a recycled holder may still
            // show it from an earlier row.
            when(teammateResult.searchType){
                null -> {
                    holder.searchedInfoLayout.visibility = View.GONE
                }
                // A name match highlights the keyword inside the name row itself, so
                // searchedInfoLayout is hidden in this branch.
                AlneDorSearchType.NAME -> {
                    holder.searchedInfoLayout.visibility = View.GONE
                    // Replaces the name set above with the highlighted name, so a name search
                    // shows the name text (via orDash) instead of the id fallback; with keyword
                    // "an" and name "Hana", the matching part is drawn in blue.
                    holder.nameText.text = TextHighlightUtil.applyForegroundColor(
                        ContextCompat.getColor(holder.itemView.context, R.color.blue_408FFF),
                        SpannableString(teammateText),
                        teammateResult.keyword,
                        true
                    )
                }
                else -> {
                    // The !! means SearchTypeHelper must return an icon for PHONE, EMAIL and
                    // EMPLOYEE_CODE, or binding throws.
                    holder.searchedInfoLayout.visibility = View.VISIBLE
                    holder.searchedTypeIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            holder.itemView.resources,
                            SearchTypeHelper.getIconResId(
                                teammateResult.searchType,
                                holder.itemView.context
                            )!!,
                            null
                        )
                    )
                    // Highlights the keyword inside the matched field, for example inside the
                    // phone number on a PHONE search.
                    holder.searchedInfoText.text = TextHighlightUtil.applyForegroundColor(
                        ContextCompat.getColor(holder.itemView.context, R.color.blue_408FFF),
                        SpannableString(teammateText),
                        teammateResult.keyword,
                        true
                    )
                }
            }

        } else {
            // Without a keyword the searched-field row is hidden, so a row reused from an earlier
            // search doesn't keep stale text.
            holder.searchedInfoLayout.visibility = View.GONE
        }
    }

    /**
     * Builds one shop chip per call, using the application context, 8dp horizontal and 2dp
     * vertical padding, and a gray rounded background.
     */
    private fun createShopInfoView(shopInformation: ShopInformation): TextView {
        val shopInfoView = TextView(JalmenixApplication.getAppContext())
        shopInfoView.text = shopInformation.name
        shopInfoView.setPadding(
            JalmenixApplication.getAppContext().resources.getDimensionPixelOffset(R.dimen.dimen_8dp),
            JalmenixApplication.getAppContext().resources.getDimensionPixelOffset(R.dimen.dimen_2dp),
            JalmenixApplication.getAppContext().resources.getDimensionPixelOffset(R.dimen.dimen_8dp),
            JalmenixApplication.getAppContext().resources.getDimensionPixelOffset(R.dimen.dimen_2dp)
        )
        shopInfoView.background = ResourcesCompat.getDrawable(
            JalmenixApplication.getAppContext().resources,
            R.drawable.bg_gray_e6e6e6_corner_4dp,
            null
        )

        // setTextAppearance(int) exists only from API 23, so older devices set the size and color
        // one by one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            shopInfoView.setTextAppearance(R.style.tagFontRobotoTxSize10ColorBlack1D2A44)
        } else {
            shopInfoView.textSize = ResourcesCompat.getFloat(JalmenixApplication.getAppContext().resources,
                R.dimen.text_size_10sp)
            shopInfoView.setTextColor(ResourcesCompat.getColor(JalmenixApplication.getAppContext().resources, R.color.black_1D2A44, null))
        }

        return shopInfoView
    }

    // 要素数
    override fun getItemCount(): Int = authors?.size ?: 0

    private fun getRoleLabel(role: Int): String {
        return when (role) {
            1 -> "(" + JalmenixApplication.getAppContext().getString(R.string.role_admin) + ")"
            2 -> "(" + JalmenixApplication.getAppContext()
                .getString(R.string.role_customer_service) + ")"

            3, 8 -> "(" + JalmenixApplication.getAppContext()
                .getString(R.string.role_marketing) + ")"

            4 -> "(" + JalmenixApplication.getAppContext()
                .getString(R.string.role_customer_service_manager) + ")"

            5 -> "(" + JalmenixApplication.getAppContext().getString(R.string.role_manager) + ")"
            6 -> "(" + JalmenixApplication.getAppContext().getString(R.string.role_sales) + ")"
            7 -> "(" + JalmenixApplication.getAppContext()
                .getString(R.string.role_sales_manager) + ")"

            else -> ""
        }
    }

    /**
     * Joins shop names in list order with "/"; for example ["North", "South"] gives "North/South".
     */
    private fun joinShopNames(shopInformationList: ArrayList<ShopInformation>): String {
        val size = shopInformationList.size
        var result: String = ""
        for (i in 0 until size) {
            val shopInformation = shopInformationList[i]
            if (i == 0) result = shopInformation.name
            else result = result + "/" + shopInformation.name
        }
        // An empty list, or names that join to nothing, become "-".
        if (result == "") result = "-"
        return result
    }

    /**
     * Every row is redrawn because the keyword and search type affect all rows, not only the
     * changed ones.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateTeammateResult(
        teammateResult: AlneDorTeammateResult,
    ) {
        // All three fields are set before notifyDataSetChanged so rebinding reads the new keyword,
        // type and list together.
        this.teammateResult = teammateResult
        hasSearchKeyword = !teammateResult.keyword.isNullOrEmpty()
        // Keeps the result's own list reference rather than a copy.
        this.authors = teammateResult.teammates
        notifyDataSetChanged()
    }


    // RecyclerView.ViewHolder
    open inner class AuthorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once in init, so binding never repeats findViewById.
         */
        var avatarImage: ImageView
        var nameText: TextView
        var transferButton: TextView
        var roleText: TextView
        var onlineIndicator: View

        val searchedTypeIcon: ImageView // 検索項目ごとのアイコン表示
        val searchedInfoText: TextView // 検索項目ごとのテキスト表示
        val searchedInfoLayout: ConstraintLayout // 検索時の情報表示領域

        init {
            avatarImage =
                itemView.findViewById(R.id.item_image_avatar_owner_transfer)
            nameText =
                itemView.findViewById(R.id.item_text_name_owner_transfer)
            transferButton =
                itemView.findViewById(R.id.item_text_transfer_btn_owner_transfer)
            roleText =
                itemView.findViewById(R.id.item_text_view_role_owner_transfer)
            onlineIndicator =
                itemView.findViewById(R.id.item_view_online_indicator_owner_transfer)

            searchedTypeIcon = itemView.findViewById(R.id.item_image_searched_type_icon)
            searchedInfoText = itemView.findViewById(R.id.item_text_view_searched_information_owner_transfer)
            searchedInfoLayout = itemView.findViewById(R.id.item_cons_layout_searched_information_owner_transfer)

            // Clips the avatar with a RoundedOutlineProvider sized by the 50dp dimension.
            avatarImage.outlineProvider = RoundedOutlineProvider(
                JalmenixApplication.getAppContext().resources
                    .getDimensionPixelOffset(R.dimen.image_size_50dp)
            )
            // The listener is attached once per holder and looks up the row only at click time, so
            // it stays correct after the holder is rebound.
            transferButton.setOnClickListener { view ->
                onTransferClicked(
                    this@AlneDorAdapter,
                    this,
                    view
                )
            }
        }

        /**
         * Reads the holder's current bindingAdapterPosition and ignores taps while it is
         * NO_POSITION, as when the row is being removed or the data is pending an update.
         */
        private fun onTransferClicked(outerInstance: AlneDorAdapter, holder: AuthorViewHolder, view: View) {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            // Reads from the adapter's current list, so the event carries the author shown at that
            // moment.
            val clickedItem = outerInstance.authors!![position]

            outerInstance.transferEvents.setValue(
                BatchAlneDorEvent.ItemClicked(clickedItem)
            )
        }
    }

    /**
     * Adds the shop container, text and chip box to the common row views, and keeps the parent's
     * transfer click handling.
     */
    inner class ShopInfoViewHolder(itemView: View) : AuthorViewHolder(itemView) {
        val shopInfoContainer: View
        val shopLocationText: TextView
        val shopFlexbox: FlexboxLayout

        init {
            shopInfoContainer =
                itemView.findViewById(R.id.item_cons_layout_shop_information_owner_transfer)
            shopLocationText =
                itemView.findViewById(R.id.item_text_view_shop_location_owner_transfer)
            shopFlexbox =
                itemView.findViewById(R.id.item_flexbox_follower_shop_location_owner_transfer)
        }
    }
}
