/*
 * Shows a dialog list of time-range choices: preset rows with a label and check mark, and a
 * customised row that embeds a calendar for picking a start and end. getItemViewType picks the row
 * kind from the item's selectTime type, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder binds the row and wires its listeners. Row taps report through
 * onItemActionListener with true. Calendar range changes first store the start and end text on the
 * item, then report with false. Each calendar holder keeps one CalendarController for its lifetime
 * and reconfigures it on every bind.
 */
package co.jalmenix.jalmenix.custom_view.dialog.time

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.calendar.CalendarController
import co.jalmenix.jalmenix.custom_view.calendar.CalendarSelectMode
import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.SelectCustomTimeElements
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.SelectTimeElements
import co.jalmenix.jalmenix.databinding.ItemSelectTickHasCalendarBinding
import co.jalmenix.jalmenix.databinding.ItemSelectTickHasMarginBinding
import ui.adapter.BindingListAdapter
import ui.adapter.BindingListAdapter.ViewBindingHolder

class SelectTimeDialogAdapter: BindingListAdapter<SelectTimeItem, ViewBindingHolder<SelectTimeItem>>(object: DiffUtil.ItemCallback<SelectTimeItem>(){
  override fun areItemsTheSame(
	oldItem: SelectTimeItem,
	newItem: SelectTimeItem
  ): Boolean {
	return oldItem.isSelected == newItem.isSelected
  }

  override fun areContentsTheSame(
	oldItem: SelectTimeItem,
	newItem: SelectTimeItem
  ): Boolean {
	return oldItem.selectTime == newItem.selectTime
  }

}) {

  // View-type codes returned by getItemViewType and read by onCreateViewHolder to choose the
  // binding.
  private val calendarViewType = 1
  private val marginViewType = 0

  // Receives the item, its adapter position, and true for a row tap or false for a calendar range
  // change.
  var onItemActionListener: ((SelectTimeItem,Int,Boolean) -> Unit)? = null


  override fun onBindViewHolder(holder: ViewBindingHolder<SelectTimeItem>, position: Int) {
	getItem(position)?.let { selectTimeItem ->
	  if(holder is SelectCalendarViewHolder){
		holder.bind(selectTimeItem)
		// Writing the range back onto the item means a later rebind of this item restores the
		// chosen dates. The cast holds because only custom-time items get this holder type.
		holder.onRangeSelectedListener = { start, end ->
		  (selectTimeItem.selectTime as SelectCustomTimeElements).apply {
			this.startText = start
			this.endText = end
		  }
		  onItemActionListener?.invoke(selectTimeItem,position,false)
		}
		holder.bind(selectTimeItem)
	  }else{
		holder.bind(selectTimeItem)
	  }

	  holder.itemView.setOnClickListener(null)
	  holder.itemView.setOnClickListener {
		// The position is the one captured at bind time, not re-read when the tap happens.
		onItemActionListener?.invoke(selectTimeItem,position,true)
	  }
	}


  }

  override fun onCreateViewHolder(
	parent: ViewGroup,
	viewType: Int
  ): ViewBindingHolder<SelectTimeItem> {
	return if(viewType == marginViewType){
	  val inflater = LayoutInflater.from(parent.context)
	  MarginViewHolder(ItemSelectTickHasMarginBinding.inflate(inflater,parent,false))
	}else{
	  val inflater = LayoutInflater.from(parent.context)
	  SelectCalendarViewHolder(ItemSelectTickHasCalendarBinding.inflate(inflater,parent,false))
	}
  }

  override fun getItemViewType(position: Int): Int {
	// A custom time gets the calendar row, and every other value gets the plain row.
	return if(getItem(position).selectTime is SelectCustomTimeElements){
	  calendarViewType
	}else{
	  marginViewType
	}
  }

  inner class MarginViewHolder(viewBind: ItemSelectTickHasMarginBinding) : ViewBindingHolder<SelectTimeItem>(viewBind) {
    private val binding = viewBind

	override fun bind(data: SelectTimeItem) {
	  if(data.isSelected){
		binding.selectImageView.visibility = View.VISIBLE
	  }else{
		binding.selectImageView.visibility = View.GONE
	  }

	  // A value not listed here leaves the text view unchanged.
	  when(data.selectTime){
		SelectTimeElements.Less3Month -> {
		  binding.textView.text = itemView.context.getText(R.string.frequency_tagging_within_3_month)
		}
		SelectTimeElements.Less1Month -> {
		  binding.textView.text = itemView.context.getText(R.string.frequency_tagging_within_1_month)
		}
		SelectTimeElements.Less1Year -> {
		  binding.textView.text = itemView.context.getText(R.string.frequency_tagging_within_1_year)
		}
		SelectTimeElements.Less7Days -> {
		  binding.textView.text = itemView.context.getText(R.string.frequency_tagging_within_7_days)
		}
		SelectTimeElements.Less6Month -> {
		  binding.textView.text = itemView.context.getText(R.string.frequency_tagging_within_6_months)
		}
		else -> {

		}
	  }
	}

	override fun afterBind() {
	  binding.selectImageView.visibility = View.GONE
	}

  }

  inner class SelectCalendarViewHolder(viewBind: ItemSelectTickHasCalendarBinding) : ViewBindingHolder<SelectTimeItem>(viewBind){
	private val calendarBinding = viewBind
	/**
	 * The controller is built once per holder. Its callback goes through onRangeSelectedListener,
	 * which onBindViewHolder replaces on each bind, so range changes reach the item currently
	 * shown.
	 */
	private val calendarController = CalendarController(calendarBinding.customSelectTimesRange.rootView,itemView.context,{ start, end ->
	  onRangeSelectedListener?.invoke(start,end)
	})

	var onRangeSelectedListener: ((String?,String?) -> Unit)? = null

	init {
	  calendarController.apply {
		setLimitEndDays(0)
		setSelectMode(
		  CalendarSelectMode.RangeDate(
			isStart = true
		  )
		)
	  }
	}

	override fun bind(data: SelectTimeItem) {
	 when(val t = data.selectTime){
	   is SelectCustomTimeElements -> {
		 if(data.isSelected){
		   calendarBinding.selectImageView.visibility = View.VISIBLE
		   calendarBinding.customSelectTimesRange.visibility = View.VISIBLE
		 }else{
		   calendarBinding.selectImageView.visibility = View.GONE
		   calendarBinding.customSelectTimesRange.visibility = View.GONE
		 }
		 calendarBinding.textView.text = itemView.context.getText(R.string.frequency_tagging_customised)

		 // The selection-day limit is applied only when the item carries hint text. Without a
		 // hint, the limit stays at whatever value the controller already had.
		 data.hintText?.let {
			calendarController.setLimitSelectionDays(40)
		 }

		 data.hintText?.let {
			calendarBinding.showHintTextView.text = it
			calendarBinding.showHintTextView.visibility = View.VISIBLE
		 } ?: run {
		   calendarBinding.showHintTextView.text = null
		   calendarBinding.showHintTextView.visibility = View.GONE
		 }

		 t.let{
		   it.startText?.let { s ->
			 it.endText?.let{ e ->
			   val end = it.endText?.split("/") ?: emptyList()
			   val start = it.startText?.split("/") ?: emptyList()
			   calendarController.setSelectedRange(
				 CalendarDay(start[0].toInt(),start[1].toInt(),start[2].toInt()),
				 CalendarDay(end[0].toInt(),end[1].toInt(),end[2].toInt())
			   )
			 }
		   }
		 }

	   }
	   else -> {

	   }
	 }
	  // Runs on every bind after the controller is configured, including for non-custom data.
	  calendarController.attach()
	}

	override fun afterBind() {
	  calendarController.clearSelection()
	}

  }

}
