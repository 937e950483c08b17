/*
 * Shows a mixed list of section titles and teammate rows in a RecyclerView, and diffs each
 * submitted list with TeammateDiffCallback. getItemViewType picks the layout from the item's
 * class. onBindViewHolder sends titles to bindTitle and every other item, cast to Author, to
 * bindTeammate, which sets the name, role, avatar, divider, shop chips, more button and
 * availability indicator, then may highlight a search match. searchFilterStatus and searchKeyword
 * are state shared by every bind, and taps on rows and more buttons reach observers as
 * TeammateAction events through clickLiveData.
 */
package co.jalmenix.jalmenix.teammate

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.custom_view.ChipPadding
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.teammate.search.TeammateSearchFilterStatus
import co.jalmenix.jalmenix.util.AvailabilityIndicatorUtil
import co.jalmenix.jalmenix.util.DisplayText
import co.jalmenix.jalmenix.util.SingleLiveEvent
import co.jalmenix.jalmenix.util.TextHighlightUtil
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.permission.RoleStringUtil
import co.jalmenix.jalmenix.util.setTintFromColorRes

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import outline.RoundedOutlineProvider

class TeammatesAdapter :
  ListAdapter<TeammateItem, RecyclerView.ViewHolder>(TeammateDiffCallback()) {

  /**
   * When this is null, bindTeammate skips highlighting. It is read only at bind time, so a change
   * shows only on rows bound afterwards.
   */
  var searchFilterStatus: TeammateSearchFilterStatus? = null
  /**
   * The view holders' click listeners write to this event source, and observers read it through
   * clickLiveData.
   */
  private val clickEvents: SingleLiveEvent<TeammateAction<TeammateItem>> = SingleLiveEvent()
  val clickLiveData: LiveData<TeammateAction<TeammateItem>> = clickEvents
  /**
   * A null keyword is passed to highlightMatch as an empty string.
   */
  var searchKeyword: String? = null

  companion object {
    const val VIEW_TYPE_TEAMMATE = 1
    const val VIEW_TYPE_TITLE = 2
  }

  /**
   * Any view type other than the two constants throws, so getItemViewType must return only these.
   */
  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      VIEW_TYPE_TEAMMATE -> {
        TeammateViewHolder(
          LayoutInflater
            .from(viewGroup.context)
            .inflate(R.layout.item_teammate, viewGroup, false)
        )
      }
      VIEW_TYPE_TITLE -> {
        TitleViewHolder(
          LayoutInflater
            .from(viewGroup.context)
            .inflate(R.layout.item_teammate_title, viewGroup, false)
        )
      }
      else -> throw NullPointerException()
    }
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    if (viewHolder is TeammateViewHolder) {
      // The divider shows only when the previous item is also a teammate, so the first row and any
      // row right after a title get none. For example, items [title, A, B] give A no line and B a
      // line.
      val needLine = if (position <= 0) {
        false
      } else {
        getItem(position - 1) is Author
      }
      // Every item that is not a title arrives here cast to Author, so a TeammateItem of any other
      // type would throw a ClassCastException.
      bindTeammate(viewHolder, getItem(position) as Author, needLine)
    } else if (viewHolder is TitleViewHolder) {
      bindTitle(viewHolder, getItem(position) as TeammateItemTitle)
    }
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    super.onViewRecycled(holder)
    if (holder is TeammateViewHolder) {
      // Clearing the pending Glide load keeps a late response from drawing into this holder after
      // it is reused for another teammate.
      holder.requestManager.clear(holder.avatarImage)
    }
  }

  override fun getItemViewType(position: Int): Int {
    return when (getItem(position)) {
      is TeammateItemTitle -> VIEW_TYPE_TITLE
      else -> VIEW_TYPE_TEAMMATE
    }
  }

  private fun bindTitle(holder: TitleViewHolder, itemTitle: TeammateItemTitle) {
    holder.titleText.text = itemTitle.title
  }

  private fun loadAvatar(
    view: ImageView,
    requestManager: RequestManager,
    author: Author,
    context: Context,
  ) {
    // A meaningful avatar URL loads through the holder's Glide manager with the default avatar as
    // placeholder. Otherwise the default avatar is set directly.
    if (DisplayText.isMeaningful(author.avatar)) {
      requestManager
        .load(author.avatar)
        .placeholder(R.drawable.ic_avator_64px)
        .into(view)
    } else {
      view.setImageDrawable(
        AppCompatResources
          .getDrawable(JalmenixApplication.getAppContext(), R.drawable.ic_avator_64px)
      )
    }

    //foreground 於api 23以上才支援
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // The foreground is cleared for active teammates because holders are reused, and without
      // this a dimmed overlay left from a deactivated teammate would stay.
      if (author.isDeactivated) {
        view.foreground = ResourcesCompat.getDrawable(
          context.resources,
          R.color.while_ffffff_60_transparent,
          null
        )
      } else {
        view.foreground = null
      }
    }
  }

  private fun bindTeammate(
    holder: TeammateViewHolder,
    author: Author,
    isShowLine: Boolean
  ) {
    // The name and role colors are set on every bind because a recycled holder keeps the color of
    // the previous row.
    val isDeactiveColor = if (author.isDeactivated) {
      R.color.gray_AFAFAF
    } else {
      R.color.black_404040
    }
    holder
      .nameText
      .apply {
        text = author.name
        setTextColor(ResourcesCompat.getColor(holder.itemView.resources, isDeactiveColor, null))
      }

    loadAvatar(
      holder.avatarImage,
      holder.requestManager,
      author,
      holder.itemView.context
    )

     val deactiveRoleColor = if (author.isDeactivated) {
         R.color.gray_AFAFAF
       } else {
         R.color.gray_808080
       }
    holder
      .roleText
      .apply {
        // highlightMatch may later replace this role name with the phone, email or staff ID text.
        text = RoleStringUtil.getRoleName(author.role)
        setTextColor(
          ResourcesCompat
            .getColor(holder.itemView.resources, deactiveRoleColor, null)
        )
      }

    holder
      .decoLine
      .apply {
        if (isShowLine) {
          visibility = View.VISIBLE
        } else {
          visibility = View.GONE
        }
      }

    // The check for at least one shop also gives bindShopChips the non-empty list it indexes.
    if (UserManager.instance.isOmoEnabled && author.shopInformations.isNotEmpty()) {
      bindShopChips(holder, author)
    } else {
      holder.shopChipGroup.visibility = View.GONE
    }

    holder
      .moreButton
      .apply {
        // The more button is hidden on the current user's own row. It is also hidden on
        // deactivated rows unless the viewer's role is 1 or 5, since TeammateActionProvider offers
        // other roles only Cancel there.
        if (
          (UserManager.instance.userName == author.id)
          || (
            (author.isDeactivated == true)
              && UserManager.instance.role != 1
              && (UserManager.instance.role != 5)
            )
        ) {
          visibility = View.GONE
        } else {
          visibility = View.VISIBLE
        }
      }

    holder
      .onlineIndicator
      .apply {
        val res = AvailabilityIndicatorUtil.getIndicatorDrawableRes(author.isAvailable,author.isDeactivated)
        background = AppCompatResources.getDrawable(holder.itemView.context, res)
      }
    // Highlighting runs last so its styled text overwrites the plain name or role text set above.
    searchFilterStatus?.let {
      highlightMatch(
        keyword = searchKeyword ?: "",
        teammateItem = author,
        teammateViewHolder = holder,
        searchFilterStatus = it
      )
    }
  }

  private fun highlightMatch(
    searchFilterStatus: TeammateSearchFilterStatus,
    keyword: String,
    teammateItem: Author,
    teammateViewHolder: TeammateViewHolder,
  ) {
    // NAME restyles the name. PHONE_NO, EMAIL and STAFF_ID put the highlighted field into roleText
    // in place of the role name. Any other status leaves the row as bound.
    when(searchFilterStatus) {
      TeammateSearchFilterStatus.NAME -> {
        TextHighlightUtil.applyForegroundColor(
          ContextCompat.getColor(teammateViewHolder.itemView.context, R.color.blue_408FFF),
          SpannableString(teammateItem.name),
          keyword,
          true
        ).also { spannalbe ->
          teammateViewHolder.nameText.text = spannalbe
        }
      }
      TeammateSearchFilterStatus.PHONE_NO -> {
        TextHighlightUtil.applyForegroundColor(
          ContextCompat.getColor(teammateViewHolder.itemView.context, R.color.blue_408FFF),
          SpannableString(teammateItem.phone),
          keyword,
          true
        ).also { spannalbe ->
          teammateViewHolder.roleText.text = spannalbe
        }
      }
      TeammateSearchFilterStatus.EMAIL -> {
        TextHighlightUtil.applyForegroundColor(
          ContextCompat.getColor(teammateViewHolder.itemView.context, R.color.blue_408FFF),
          SpannableString(teammateItem.email),
          keyword,
          true
        ).also { spannalbe ->
          teammateViewHolder.roleText.text = spannalbe
        }
      }
      TeammateSearchFilterStatus.STAFF_ID -> {
        TextHighlightUtil.applyForegroundColor(
          ContextCompat.getColor(teammateViewHolder.itemView.context, R.color.blue_408FFF),
          SpannableString(teammateItem.employCode),
          keyword,
          true
        ).also { spannalbe ->
          teammateViewHolder.roleText.text = spannalbe
        }
      }
      else -> {}
    }
  }

  private fun bindShopChips(holder: TeammateViewHolder, teammate: Author) {
    // Old chips are removed first because a recycled holder may still carry the chips of a
    // previous teammate.
    holder.shopChipGroup.removeAllViews()
    holder.shopChipGroup.visibility = View.VISIBLE

    val layoutStyle: Int
    val strokeColor: Int
    if (teammate.isDeactivated) {
      layoutStyle = R.style.chipFontTxSize12Blue408fffOpacity60RobotoBold
      strokeColor = R.color.blue_9FC7FF60_transparent
    } else {
      layoutStyle = R.style.chipFontTxSize12Blue408fffRobotoBold
      strokeColor = R.color.blue_9FC7FF
    }

    //顯示第一個店铺名
    holder
      .shopChipGroup
      .addView(createShopChip(
        teammate.shopInformations[0],
        holder.itemView.context,
        layoutStyle,
        strokeColor
      ))

    // Only the first shop is named, and the rest collapse into one count chip. For example, three
    // shops give the first shop's name plus a chip reading +2.
    if (teammate.shopInformations.size > 1) {
      val subStyle = if (teammate.isDeactivated) {
        R.style.chipFontTxSize12Black1D2A44Opacity60Roboto
      } else {
        R.style.chipFontTxSize12Black1D2A44Roboto
      }
      //計算其餘店铺數量，顯示在chip裡
      holder
        .shopChipGroup
        .addView(
          createShopCountChip(
            teammate.shopInformations.size - 1,
            holder.itemView.context,
            subStyle
          )
        )
    }
  }

  fun createShopCountChip(hiddenShops: Int, context: Context, textAppearance: Int): Chip {
    // The count chip gets a transparent stroke and a gray background so it stands apart from the
    // white shop-name chip. hiddenShops is shown unchanged after a plus sign.
    return ChipPadding(context, Rect(0, 0, 0, 0)).apply {
      setEnsureMinTouchTargetSize(false)
      text = "+$hiddenShops"
      setTextAppearance(textAppearance)
      isCloseIconVisible = false
      chipStrokeColor = ResourcesCompat.getColorStateList(context.resources, R.color.transparent, null)

      chipStrokeWidth =
        context.resources.getDimensionPixelOffset(R.dimen.dimen_1dp).toFloat()
      chipBackgroundColor =
        ResourcesCompat
          .getColorStateList(context.resources, R.color.gray_E6E6E6, null)

      setTextStartPaddingResource(R.dimen.dimen_7dp)
      setTextEndPaddingResource(R.dimen.dimen_7dp)
      setIconStartPaddingResource(R.dimen.dimen_1dp)
      setIconEndPaddingResource(R.dimen.dimen_1dp)
      gravity = Gravity.CENTER
    }
  }

  //取得單一店舖名
  fun createShopChip(shopInfo: ShopInformation?, context: Context, textAppearance: Int, strokeColor: Int): View {

    // shopInfo must be non-null, because the !! throws otherwise. The caller chooses the stroke
    // color, which bindShopChips dims for deactivated teammates. The background is always white.
    return ChipPadding(context, Rect(0, 0, 0, 0)).apply {
      setEnsureMinTouchTargetSize(false)
      text = shopInfo!!.name
      setTextAppearance(textAppearance)
      isCloseIconVisible = false

      // R.color.blue_9FC7FF60_transparent 需要用在店铺為disable背景
      chipStrokeColor = ResourcesCompat.getColorStateList(context.resources, strokeColor, null)

      chipStrokeWidth =
        context.resources.getDimensionPixelOffset(R.dimen.dimen_1dp).toFloat()
      chipBackgroundColor =
        ResourcesCompat
          .getColorStateList(context.resources, R.color.white, null)

      setTextStartPaddingResource(R.dimen.dimen_7dp)
      setTextEndPaddingResource(R.dimen.dimen_7dp)
      setIconStartPaddingResource(R.dimen.dimen_1dp)
      setIconEndPaddingResource(R.dimen.dimen_1dp)
      gravity = Gravity.CENTER
    }
  }

  @Suppress("ImplicitBoxing")
  inner class TitleViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val titleText = itemView
      .findViewById<TextView>(R.id.item_text_view_teammate_role_title_teammate)
  }

  @Suppress("ImplicitBoxing")
  inner class TeammateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The request manager is created on first use and bound to this row's view, so avatar loads
     * and the clear in onViewRecycled use the same manager.
     */
    val requestManager by lazy {
      Glide.with(itemView)
    }
    val avatarImage: ImageView =
      itemView.findViewById(R.id.item_image_avatar_teammate)
    val nameText: TextView =
      itemView.findViewById(R.id.item_text_view_teammate_name_teammate)
    val roleText: TextView = itemView.findViewById(R.id.item_text_view_teammate_role_teammate)
    val decoLine: View = itemView.findViewById(R.id.item_view_deco_line)
    val moreButton: ImageView = itemView.findViewById(R.id.item_image_btn_more)
    val onlineIndicator: View = itemView.findViewById(R.id.view_online_indicator)
    val shopChipGroup: ChipGroup = itemView.findViewById(R.id.item_chip_group)

    init {
      //頭像以Outline裁成圓角
      avatarImage.outlineProvider = RoundedOutlineProvider(
        JalmenixApplication
          .getAppContext()
          .resources
          .getDimensionPixelOffset(R.dimen.dimen_42dp)
      )

      moreButton.setTintFromColorRes(R.color.gray_AFAFAF)

      moreButton.setOnClickListener {
        // NO_POSITION means the holder is no longer tied to an adapter item, for example while the
        // item is being removed, so the tap is dropped.
        val position = adapterPosition
        if (position == RecyclerView.NO_POSITION) return@setOnClickListener
        clickEvents.value = TeammateAction.TeammateItemMoreIconClicked(
          getItem(position)
        )
      }
      itemView.setOnClickListener {
        val position = adapterPosition
        if (position == RecyclerView.NO_POSITION) return@setOnClickListener
        // Both listeners send the TeammateItem found at the holder's current position, not the
        // item it was first bound with.
        clickEvents.value = TeammateAction.TeammateItemClicked(
          getItem(position)
        )
      }
    }
  }

  class TeammateDiffCallback : DiffUtil.ItemCallback<TeammateItem>() {
    override fun areItemsTheSame(oldItem: TeammateItem, newItem: TeammateItem): Boolean {
      return false
    }

    /**
     * Items match only when they have the same class: titles are compared by title text, Author
     * items by id, and any other pair never matches.
     */
    override fun areContentsTheSame(oldItem: TeammateItem, newItem: TeammateItem): Boolean {
      return if (oldItem::class.java == newItem::class.java) {
        if (oldItem is TeammateItemTitle && newItem is TeammateItemTitle) {
          oldItem.title == newItem.title
        } else if (oldItem is Author && newItem is Author) {
          oldItem.id == newItem.id
        } else {
          false
        }
      } else {
        false
      }
    }
  }
}
