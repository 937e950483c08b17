/*
 * Shows a list of coupon cards, lets the user pick at most one available coupon, and reports each
 * tap as a ClickEvent on a LiveData. onBindViewHolder passes an item to ViewHolder.bind, which
 * sets the text, image, colors and background. It then attaches a click listener that compares the
 * row with the selection captured at bind time. Changing selectedIndex rebinds the old and new
 * rows, so their backgrounds and captured selection stay current. replaceItems swaps the whole
 * list and clears the selection, and the expiry line switches between side-by-side and stacked
 * layouts depending on maxWidth.
 */
package co.jalmenix.jalmenix.coupons

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.util.extensions.TextViewSpiltTextColor
import co.jalmenix.jalmenix.util.extensions.getTextBounds
import co.jalmenix.jalmenix.util.extensions.setColoredTextsVarargs
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Locale

class CouponCaseRecyclerViewAdapter :
    RecyclerView.Adapter<CouponCaseRecyclerViewAdapter.ViewHolder>(){

    /**
     * Observers receive IsSelect, IsSameClick or NotSelect for each tap. As LiveData it holds only
     * the latest event, and setValue is called from click listeners, which run on the main thread.
     */
    val clickEvents = MutableLiveData<ClickEvent>()
    /**
     * Width threshold in pixels passed to every bind. With the default 0, any non-empty expiry
     * text overflows, so every row uses the stacked expiry layout until this is set.
     */
    var maxWidth = 0
    var items: MutableList<CouponCaseItem> = mutableListOf()
    /**
     * The old row is notified before the field changes and the new one after, so both rows rebind.
     * For example, moving from 2 to 5 redraws row 2 with the plain background and row 5 with the
     * highlighted one.
     */
    var selectedIndex = RecyclerView.NO_POSITION
        set(value) {
            notifyItemChanged(selectedIndex)
            field = value
            notifyItemChanged(value)
        }

    sealed class ClickEvent {
        data class IsSameClick(val data: CouponCaseItem? = null) : ClickEvent()  // 重複點擊
        data class IsSelect(val data: CouponCaseItem) : ClickEvent()  // 點擊可用物品事件
        /**
         * The Unit field meets Kotlin's rule that a data class has at least one constructor
         * parameter. It carries no data.
         */
        data class NotSelect(val u: Unit = Unit) : ClickEvent()   // 點擊不可用物品事件
    }

    // 綁定點擊事件: 點一次是選
    private inline fun CouponCaseRecyclerViewAdapter.ViewHolder.bindClickListener(
        caseElement: CouponCaseItem,
        position: Int,
        selected: Int,
        crossinline onItemClick: (position: Int) -> Unit) {

        // 重新點選，取消點選，會傳回-1

        if (caseElement.isAvailable()){
            // position and selected are the values from this bind. They stay accurate because any
            // selection change rebinds the rows whose highlight it affects.
            itemView.setOnClickListener {

                // 當selectedIndex的位置與目前holder的位置一樣，就會執行setSelectedIndex，並把值賦予給it
                if (position == selected){
                    // Tapping the row that is already selected clears the selection, and the
                    // IsSameClick event carries no item.
                    onItemClick(-1)
                    clickEvents.setValue(ClickEvent.IsSameClick())
                }
                else{
                     onItemClick(position)
                    clickEvents.setValue(ClickEvent.IsSelect(caseElement))
                }
            }

        }
        else{
            // Unavailable coupons never change selectedIndex; a tap on one only emits NotSelect.
            itemView.setOnClickListener {
                clickEvents.setValue(ClickEvent.NotSelect())}
        }


    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val caseElement = items[position]
        holder.bind(caseElement, position, selectedIndex, maxWidth)

        // The callback writes selectedIndex, whose setter triggers the rebinds. For -1 this row is
        // also notified explicitly so that it loses its highlight.
        holder.bindClickListener(caseElement, position, selectedIndex){
            if (it == -1){
                selectedIndex = it
                notifyItemChanged(position)
            }
            else{
                selectedIndex = it
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_coupon_case,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the Glide target cancels any pending load, so a recycled view does not receive
        // the previous coupon's image.
        holder.clearImage()
    }

    override fun getItemCount() = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(data: MutableList<CouponCaseItem>) {
        items.clear()
        items.addAll(data)
        // Resetting through the setter notifies the previously selected row, and the new list
        // starts with nothing selected.
        selectedIndex = -1
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private  val couponName: AppCompatTextView = itemView.findViewById(R.id.couponName)
        private  val couponImage: AppCompatImageView = itemView.findViewById(R.id.couponImage)
        private  val expiryDateText: AppCompatTextView = itemView.findViewById(R.id.expiryDateText)
        private  val expiryDate: AppCompatTextView = itemView.findViewById(R.id.expiryDate)
        private  val redemptionTimesText: AppCompatTextView = itemView.findViewById(R.id.redemptionTimesText)
        private  val redemptionTimes: AppCompatTextView = itemView.findViewById(R.id.redemptionTimes)
        private  val maximumRedemptionTimesText: AppCompatTextView = itemView.findViewById(R.id.maximumRedemptionTimesTextView)
        private  val maximumRedemptionTimes: AppCompatTextView = itemView.findViewById(R.id.maximumRedemptionTimes)
        private  val remainingAmountText: AppCompatTextView = itemView.findViewById(R.id.remainingAmountText)
        private  val remainingAmount: AppCompatTextView = itemView.findViewById(R.id.remainingAmount)



        /**
         * In both lists, index 0 is the gray used for labels and index 1 is the black used for
         * values.
         */
        private val selectedColors = arrayListOf(ContextCompat.getColor(itemView.context, R.color.gray_808080), ContextCompat.getColor(itemView.context, R.color.black))
        private val unselectedColors = arrayListOf(ContextCompat.getColor(itemView.context, R.color.gray_AFAFAF), ContextCompat.getColor(itemView.context, R.color.black))

        private val requestManager by lazy { Glide.with(itemView) }
        /**
         * Captured when the holder is created, right after inflation, so it holds the unmodified
         * layout that adjustExpiryDateLayout restores for rows that fit.
         */
        private val defaultConstraints = ConstraintSet().apply { clone(itemView as ConstraintLayout) }
        fun bind(
            caseElement: CouponCaseItem,
            position: Int,
            selected: Int,
            maxWidth: Int
        ) {
            couponName.text = caseElement.getName()

            requestManager
                .load(caseElement.getImage())
                .placeholder(R.drawable.ic_image_error_bg_e9ebf1_corner_8dp)
                .error(R.drawable.ic_image_error_bg_e9ebf1_corner_8dp)
                .into(couponImage)

            // Produces the start and end dates as year-month-day digits joined by " ~ ".
            val expiryDateString = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN).run { format(caseElement.getStartAt()) + " ~ " + "${format(caseElement.getEndAt())}"}
            // Called before the text is set, so it measures the new string rather than the text
            // left over from a previous item.
            adjustExpiryDateLayout(expiryDateString, maxWidth)  // 可以去调整日期的layout长度
            expiryDate.text = expiryDateString

            // Available rows use selectedColors whether or not they are the selected row; the
            // selection shows only through the background.
            if (caseElement.isAvailable()){  // 可用的
                if (position == selected){
                    itemView.setBackgroundResource(R.drawable.bg_gray_e9ebf1_corner_8dp_blue_408fff)
                }
                else{
                    itemView.setBackgroundResource(R.drawable.bg_white_ffffff_corner_8dp_gray_e9ebf1)
                }
                applySelectedColors(selectedColors)

                // This label is colored here because neither color helper touches it. It gets the
                // same gray as the other labels.
                maximumRedemptionTimesText.setColoredTextsVarargs(
                    TextViewSpiltTextColor(
                        itemView.context.getString(R.string.coupon_maximum_redemption_times),
                        selectedColors[0]
                    ))

            }
            else{  // 不可用的
                applyUnselectedColors(unselectedColors)
                itemView.setBackgroundResource(R.drawable.bg_gray_e9ebf1_corner_8dp)

                maximumRedemptionTimesText.setColoredTextsVarargs(
                    TextViewSpiltTextColor(
                        itemView.context.getString(R.string.coupon_maximum_redemption_times),
                        unselectedColors[0]
                    ))
            }

            val remain = caseElement.getRemain().toString()          //剩餘數量
            val getCount = caseElement.getGetCount().toString()      //共可兌換幾次
            val getCountLimit = caseElement.getGetCountLimit().toString() //每人兌換上限
            remainingAmount.text = remain
            redemptionTimes.text = getCount

            // Without a limit, the per-person field shows a text resource instead of the number
            // computed above.
            if (caseElement.hasGetCountLimit()){
                maximumRedemptionTimes.text = getCountLimit
            }
            else{
                maximumRedemptionTimes.text = itemView.context.getString(R.string.coupons_limit) // 無限制字眼
            }

        }



        fun clearImage() {
            requestManager.clear(couponImage)
        }

        private fun applySelectedColors(colors: List<Int>) {
            couponName.setTextColor(colors[1])
            expiryDateText.setTextColor(colors[0])
            expiryDate.setTextColor(colors[1])

            redemptionTimesText.setTextColor(colors[0])
            redemptionTimes.setTextColor(colors[1])

            remainingAmountText.setTextColor(colors[0])
            remainingAmount.setTextColor(colors[1])
        }

        private fun applyUnselectedColors(colors: List<Int>) {
            couponName.setTextColor(colors[1])
            expiryDateText.setTextColor(colors[0])
            expiryDate.setTextColor(colors[1])

            redemptionTimesText.setTextColor(colors[0])
            redemptionTimes.setTextColor(colors[1])

            remainingAmountText.setTextColor(colors[0])
            remainingAmount.setTextColor(colors[1])
        }

        /**
         * For example, a label 120 px wide plus a date 200 px wide gives 320, which exceeds a
         * maxWidth of 300, so the date moves below the label and aligns to its start. At a
         * maxWidth of 400 the default constraints come back. Both branches apply a layout, so a
         * recycled row never keeps the previous item's arrangement.
         */
        fun adjustExpiryDateLayout(txt: String, maxWidth: Int) {
            val constraintLayout: ConstraintLayout = itemView as ConstraintLayout

            if (expiryDateText.getTextBounds(expiryDateText.text.toString()).width() + expiryDate.getTextBounds(txt).width() > maxWidth) {
                // Starts from the current constraints, so only the date's top and start links
                // change.
                val constraintSet = ConstraintSet()
                constraintSet.clone(constraintLayout)
                // sides: 3 = top, 4 = bottom, 6 = start
                constraintSet.connect(R.id.expiryDate, 3, R.id.expiryDateText, 4)
                constraintSet.connect(R.id.expiryDate, 6, R.id.expiryDateText, 6)
                // A row that fits gets the side-by-side layout captured at inflation back.
                constraintSet.applyTo(constraintLayout)
            } else {
                defaultConstraints.applyTo(constraintLayout)
            }
        }

    }
}
