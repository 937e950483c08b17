package co.jalmenix.jalmenix.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.util.SingleLiveEvent
import kotlin.math.roundToInt

/**
 * This class represents a view that displays an information text with an optional action icon and action text.
 * See custom_info_item.xml for the UI mapping of this class.
 */
class InformationItemView : ConstraintLayout {

  // Icon resource id
  private var infoIconRes = R.drawable.ic_image_24px
  private var actionIconRes = R.drawable.ic_cancel_24px

  // Color for information text
  private var infoTextColor = 0
  private var infoTextSize = -1f // -1 denotes unset

  // string to display
  private var infoTextString = ""

  // Color for action text
  private var actionTextColor = 0
  private var actionTextSize = -1f // -1 denotes unset

  // string to display
  private var actionTextString = ""

  /**
   * Nullable yet seeded with -1; bindViews skips the background when the value is either -1 or
   * null.
   */
  private var actionBackgroundResId: Int? = -1 // -1 denotes unset
  private var showDivider = false
  private var showActionIcon = false
  private var showActionText = false
  private var maxTextHeight = -1f // -1 denotes unset

  private val unsetFloat = -1f
  private val unsetInt = -1

  private lateinit var infoIcon: ImageView
  private lateinit var actionIcon: ImageView
  private lateinit var infoText: TextView
  private lateinit var actionText: TextView
  private lateinit var actionContainer: ConstraintLayout
  private lateinit var divider: View
  private var liveEvent: SingleLiveEvent<EditorEvent> = SingleLiveEvent()
  var informationItemViewLiveData: LiveData<EditorEvent> = liveEvent

  constructor(ctx: Context) : super(ctx) {
    // No attributes exist in this path, so every field keeps its default and the action container
    // ends up hidden.
    val view = inflate(ctx, R.layout.custom_info_item, this)
    bindViews(view)
  }

  constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
    // Attributes must be read before inflate and bindViews, because bindViews applies the fields
    // that readAttributes fills in.
    readAttributes(attrs)
    val view = inflate(ctx, R.layout.custom_info_item, this)
    bindViews(view)
  }

  @Suppress("unused")
  constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle) {
    readAttributes(attrs)
    val view = inflate(ctx, R.layout.custom_info_item, this)
    bindViews(view)
  }

  /**
   * This handler is called when the information text is tapped
   */
  private fun onInfoTextClick(view: InformationItemView, v: View) {
    view.liveEvent.setValue(EditorEvent.InformationTextClicked())
  }

  /**
   * This handler is called when the action icon is tapped
   */
  private fun onActionIconClick(view: InformationItemView, v: View) {
    view.liveEvent.setValue(EditorEvent.ActionIconClicked())
  }

  /**
   * This handler is called when the action text is tapped
   */
  private fun onActionTextClick(view: InformationItemView, v: View) {
    // Action text taps send ActionIconClicked, the same event as icon taps, so observers cannot
    // tell the two apart.
    view.liveEvent.setValue(EditorEvent.ActionIconClicked())
  }

  /**
   * This handler is called when the action icon is tapped
   */
  private fun onIconActionClick(view: InformationItemView, v: View) {
    view.liveEvent.setValue(EditorEvent.ActionIconClicked())
  }

  /**
   * This handler is called when the action text is tapped
   */
  private fun onTextActionClick(view: InformationItemView, v: View) {
    view.liveEvent.setValue(EditorEvent.ActionIconClicked())
  }

  @SuppressLint("ClickableViewAccessibility")
  fun checkTruncation(tv: TextView) {
    // Without a max height from XML there is nothing to compare against, so no event is sent.
    if (maxTextHeight == unsetFloat) return

    // Height is in pixels. With maxHeight 120 px, a measured height of 120 or more counts as
    // reaching the limit and sends the event.
    if (tv.height >= tv.maxHeight) {
      liveEvent.setValue(EditorEvent.InformationTextReachedMaxHeight())
    }
  }

  @Suppress("unused")
  fun hideActionIcon() {
    actionIcon.visibility = View.GONE
  }

  /**
   * Reading styleable attributes set in xml file.
   */
  private fun readAttributes(attrs: AttributeSet?) {
    attrs?.let { attributeSet ->
      val array = context?.theme?.obtainStyledAttributes(
        attributeSet, R.styleable.InformationItemView, 0, 0
      )
      array?.getResourceId(R.styleable.InformationItemView_infoIcon, R.drawable.ic_image_24px)
        ?.let {
          infoIconRes = it
        }

      array?.getResourceId(R.styleable.InformationItemView_actionIcon, R.drawable.ic_cancel_24px)?.let {
        actionIconRes = it
      }

      array?.let {
        infoTextColor = it.getInt(R.styleable.InformationItemView_infoTextColor, infoTextColor)
        actionTextColor = it.getInt(R.styleable.InformationItemView_actionTextColor, actionTextColor)
      }
      // The non-null assertion is reached only after the two safe-call blocks above, so a null
      // styled-attributes array fails here; the lines after it use array without safe calls.
      infoTextSize = array?.getDimension(R.styleable.InformationItemView_infoTextSize, unsetFloat)!!
      actionTextSize = array.getDimension(R.styleable.InformationItemView_actionTextSize, unsetFloat)

      actionBackgroundResId = array.getResourceId(R.styleable.InformationItemView_actionBackground, unsetInt)

      array.getString(R.styleable.InformationItemView_infoText)?.let {
        infoTextString = it
      }

      array.getString(R.styleable.InformationItemView_actionText)?.let {
        actionTextString = it
      }

      showDivider = array.getBoolean(R.styleable.InformationItemView_showInfoDivider, false)
      showActionIcon = array.getBoolean(R.styleable.InformationItemView_showActionIcon, false)
      showActionText = array.getBoolean(R.styleable.InformationItemView_showActionText, false)
      // An absent attribute leaves unsetFloat, which bindViews and checkTruncation treat as
      // "no max height".
      maxTextHeight = array.getDimension(R.styleable.InformationItemView_maxTextHeight, unsetFloat)
      // Recycled only on the path where attrs was non-null; with null attrs no array is obtained
      // and every field keeps its default.
      array.recycle()
    }
  }

  private fun bindViews(v: View) {
    infoIcon = v.findViewById(R.id.infoIcon)
    actionIcon = v.findViewById(R.id.actionIcon)
    infoText = v.findViewById(R.id.infoText)
    actionText = v.findViewById(R.id.actionText)
    actionContainer = v.findViewById(R.id.consAction)
    divider = v.findViewById(R.id.divider)

    if (infoTextSize != unsetFloat) {
      // getDimension already returns pixels, so the unit is PX to avoid scaling the size a second
      // time.
      infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoTextSize)
    }

    if (maxTextHeight != unsetFloat) {
      // The stored value is a float dimension, while maxHeight takes an Int, so it is converted
      // first.
      infoText.maxHeight = maxTextHeight.roundToInt()
    }

    infoText.apply {
      text = infoTextString
      setTextColor(infoTextColor)
      setOnClickListener {
        onInfoTextClick(
          this@InformationItemView,
          it
        )
      }
    }

    infoIcon.setImageResource(infoIconRes)

    // The container is hidden only when neither the icon nor the text was requested; otherwise
    // each child is shown or hidden on its own.
    if (!showActionIcon && !showActionText) {
      actionContainer.visibility = View.GONE
    } else {
      actionContainer.visibility = View.VISIBLE

      if (showActionIcon) {
        showActionIcon(actionIconRes)
      } else {
        actionIcon.visibility = View.GONE
      }

      if (showActionText) {
        showActionText(actionTextString)
      } else {
        actionText.visibility = View.GONE
      }
    }

    if (actionBackgroundResId != unsetInt) {
      actionBackgroundResId?.let {
        val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(actionContainer.context, it)
        actionContainer.background = drawable
      }
    }

    if (showDivider) {
      divider.visibility = View.VISIBLE
    } else {
      divider.visibility = View.GONE
    }
  }

  /**
   * Call this method to show the action icon.
   */
  fun showActionIcon(resId: Int) {
    actionContainer.visibility = View.VISIBLE
    actionIcon.apply {
      visibility = View.VISIBLE
      setImageResource(resId)
      setOnClickListener { onIconActionClick(this@InformationItemView, it) }
    }
  }

  /**
   * Call this method to show the action text.
   */
  fun showActionText(actionString: String) {
    actionContainer.visibility = View.VISIBLE
    actionText.apply {
      visibility = View.VISIBLE
      text = actionString
      setOnClickListener { onTextActionClick(this@InformationItemView, it) }
    }
  }

  /**
   * Call this method to show/hide the bottom divider
   */
  fun setDividerVisible(visible: Boolean) {
    if (visible) {
      divider.visibility = View.VISIBLE
    } else {
      divider.visibility = View.GONE
    }
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    // if layout changed, check if text is now reaching the max height
    if (changed) {
      // The check runs only when the bounds changed, so a text change that leaves the size the
      // same sends no new event.
      checkTruncation(infoText)
    }
  }

  fun setInfoText(text: CharSequence) {
    infoText.apply {
      this.text = text
      // update color
      if (text == "-") {
        setTextColor(androidx.core.content.ContextCompat.getColor(this@InformationItemView.context, R.color.black))
      } else {
        setTextColor(infoTextColor)
      }
    }
  }

  @Suppress("unused")
  fun getInfoTextView(): TextView {
    return infoText
  }

  /**
   *  Set informationActionViewType will determine what type the action is: an icon, text or none.
   *
   *  @param informationActionViewType The type of the action view.
   *  @param actionIconRes The resource of the action view if it is an icon.
   *  @param actionTextString The String of the view if is text.
   *  @param actionBackgroundResId The resource of the action view background.
   */
  @Suppress("unused")
  fun setInformationActionViewType(
    informationActionViewType: InformationActionViewType,
    actionIconRes: Int? = null,
    actionTextString: String? = "",
    actionBackgroundResId: Int? = null
  ) {
    // stores the resources in the fields when they are specified
    if (actionIconRes != null) this.actionIconRes = actionIconRes
    // A null or empty string leaves the stored text unchanged, but the Text branch below still
    // writes an empty string to the view.
    if (actionTextString != null && actionTextString.isNotEmpty()) this.actionTextString =
      actionTextString

    when (informationActionViewType) {
      InformationActionViewType.Text -> {
        actionContainer.visibility = View.VISIBLE

        actionIcon.visibility = View.GONE

        actionText.visibility = View.VISIBLE
        // The parameter is used here, not the field, so an empty argument clears the text shown.
        if (actionTextString != null) actionText.text = actionTextString
        // Here this is the outer view, because a when branch does not change the receiver.
        actionText.setOnClickListener { onActionTextClick(this, it) }
      }

      InformationActionViewType.Icon -> {
        actionContainer.visibility = View.VISIBLE

        actionText.visibility = View.GONE

        actionIcon.visibility = View.VISIBLE
        if (actionIconRes != null) actionIcon.setImageResource(actionIconRes)
        actionIcon.setOnClickListener { onActionIconClick(this, it) }
      }

      InformationActionViewType.None -> {
        // Only the container is hidden; the visibility of the children inside it stays as it was.
        actionContainer.visibility = View.GONE
      }
    }

    // Null keeps the current background. There is no -1 check here, unlike in bindViews.
    if (actionBackgroundResId != null) {
      val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(actionContainer.context, actionBackgroundResId)
      actionContainer.background = drawable
    }
  }
}
