/*
 * Displays paged contact rows with multi-select, storing selection by adapter position in a
 * concurrent map. The map's meaning flips with selectAllFlag: normally it holds the ticked rows,
 * and under select-all it holds the unticked ones. isSelected and selectedCount invert their
 * results to match, and selectedCount uses the totalCount stored by checkIsSelectAll. Row and
 * checkbox taps go through toggleSelection, which reports through onSelectionChanged whether
 * anything is still selected. The shared diffCallback matches rows by creationDate and redraws a
 * row when its shown fields change.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.batch_processing_selector.ContactInfoMergeShopLocation
import co.jalmenix.jalmenix.databinding.ItemBatchProcessingSelectorCaseDialogBinding
import com.bumptech.glide.Glide
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class FilterContactAdapter(private val platformIconRes: Int) : PagingDataAdapter<ContactInfoMergeShopLocation, FilterContactAdapter.ContactViewHolder>(diffCallback) {
  // 追加變數

  // 監聽選取狀態改變的回調函數
  var onSelectionChanged: ((Boolean) -> Unit)? = null

  // 切換選擇狀態
  private fun toggleSelection(position: Int) {
    // A tap only adds or removes a key, so under select-all removing a key ticks the row again. If
    // getItem returns null for a placeholder that is not loaded yet, nothing is stored.
    if (selectedItems.containsKey(position)) {
      selectedItems.remove(position)
    } else {
      getItem(position)?.let { item ->
        selectedItems[position] = item
      }
    }
    // Under select-all with totalCount 5 and all 5 rows unticked, selectedCount is 0, so this
    // reports false.
    onSelectionChanged?.invoke(selectedCount() != 0)
  }

  // 取消選取，清空選取項目
  @SuppressLint("NotifyDataSetChanged")
  fun clearSelection() {
    selectedItems.clear() // 清空選中的項目
    // Unlike toggleSelection, this does not call onSelectionChanged, so listeners are not told
    // that the selection is now empty.
    notifyDataSetChanged()
  }

  private var totalCount: Long = 0L
  /**
   * Stores totalCount even when select-all is off, because selectedCount reads it whenever the
   * flag is later set. A loaded page adds nothing to the map: under select-all the map holds only
   * the unticked rows, which a filter-mode send carries as its excludes.
   */
  suspend fun checkIsSelectAll(data: List<ContactInfoMergeShopLocation>, totalCount: Long) {
    this.totalCount = totalCount
  }

  // 取得選取的項目數量
  fun selectedCount(): Int {
    // For example, with totalCount 120 and 3 unticked rows in the map, this returns 117.
    return if (selectAllFlag.get()) {
      (totalCount - (selectedItems.size)).toInt()
    } else {
      selectedItems.size
    }
  }

  private val selectAllFlag: AtomicBoolean = AtomicBoolean(false)

  // 全選狀態
  fun setSelectAll(selectAll: Boolean) {
    // 根據參數決定是否全選還是清空所有選取項目
    if (selectAll) {
      // Both branches empty the map before the flag changes. The rows redraw on a later layout
      // pass, by which time the flag already holds the new value.
      resetSelection()
    } else {
      clearSelection()
    }
    // 設置全選狀態標誌
    selectAllFlag.set(selectAll)
  }

  /**
   | 重置選取項目的狀態。
   | 清空所有選取的項目並通知UI更新。
  | @return 無返回值
   */
  @SuppressLint("NotifyDataSetChanged")
  fun resetSelection() {
    // 清空選中的項目
    selectedItems.clear()
    notifyDataSetChanged()
  }

  // 添加一個 ConcurrentHashMap 來追蹤多選狀態
  val selectedItems = ConcurrentHashMap<Int, ContactInfoMergeShopLocation>()


  // 檢查項目是否被選取
  fun isSelected(position: Int): Boolean {
    return if (selectAllFlag.get()) {
      // Under select-all a key marks a row the user unticked, so having no entry means the row
      // counts as selected.
      !selectedItems.containsKey(position)
    } else {
      selectedItems.containsKey(position)
    }
  }

  override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
    // A placeholder has a null item and is not rebound, so the holder keeps its earlier content,
    // but the click listeners below are still attached.
    getItem(position)?.let { item ->
      holder.bind(isSelected(position), item)
    }
    // bindingAdapterPosition is read when the click happens because the bound position can be
    // stale by then. The checkbox flips its own checked state, so it needs no notifyItemChanged.
    holder.checkBox.setOnClickListener {
      val pos = holder.bindingAdapterPosition
      if (pos != RecyclerView.NO_POSITION) toggleSelection(pos)
    }
    // A tap on the row does not touch the checkbox, so notifyItemChanged rebinds the row to bring
    // the box in line with isSelected.
    holder.itemView.setOnClickListener {
      val pos = holder.bindingAdapterPosition
      if (pos != RecyclerView.NO_POSITION) {
        toggleSelection(pos)
        notifyItemChanged(pos) // 更新特定位置項目
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
    val layout = LayoutInflater.from(parent.context)
    val binding = ItemBatchProcessingSelectorCaseDialogBinding.inflate(layout, parent, false)
    return ContactViewHolder(binding, platformIconRes)
  }

  class ContactViewHolder(val bing: ItemBatchProcessingSelectorCaseDialogBinding, private val platformIconRes: Int) :
    RecyclerView.ViewHolder(bing.root) {
    val checkBox: CheckBox = bing.itemCheckBoxBatchProcessingSelector
    fun bind(isSelected: Boolean, contact: ContactInfoMergeShopLocation) {
      bing.apply {
        itemTextViewCaseNameCase.text = contact.name
        checkBox.isChecked = isSelected
        // Every row shows the same platform icon that was given to the adapter.
        itemImageViewSourceImageCase.setImageResource(platformIconRes)
        itemTextViewLatestMessageCase.text = contact.phone
        itemTextViewWhereCommingCase.text = contact.shopLocationId
        Glide.with(bing.root)
          .load(contact.profilePic)
          .circleCrop()
          .placeholder(R.drawable.ic_avator_64px)
          .into(bing.itemImageSenderPictureCase)
        // Time, unread badge and owner views are hidden in every row.
        itemTextViewTimeCase.visibility = View.GONE
        itemTextViewUnreadBadgeCase.visibility = View.GONE
        itemViewOwnerCase.visibility = View.GONE
      }
    }
  }

  // 共用的 diffCallback 實例
  companion object {
    /**
     * This single callback instance is passed to the constructor and shared by every adapter.
     */
    var diffCallback: DiffUtil.ItemCallback<ContactInfoMergeShopLocation> =
      object : DiffUtil.ItemCallback<ContactInfoMergeShopLocation>() {
        /**
         | 判斷兩個聯絡人物件是否為相同的項目。
         |
         | @param oldContact 舊的聯絡人物件。
         | @param newContact 新的聯絡人物件。
         | @return 如果兩個聯絡人物件的 creationDate 相同，則返回 true；否則返回 false。
         */
        override fun areItemsTheSame(
          oldContact: ContactInfoMergeShopLocation,
          newContact: ContactInfoMergeShopLocation
        ): Boolean {
          // Two different contacts with the same creationDate are treated as the same row.
          return oldContact.creationDate == newContact.creationDate
        }

        override fun areContentsTheSame(
          oldContact: ContactInfoMergeShopLocation,
          newContact: ContactInfoMergeShopLocation
        ): Boolean {
          // Contents compare uid and the displayed fields, so a change to any shown field rebinds
          // the row.
          return oldContact.uid == newContact.uid &&
            oldContact.name == newContact.name &&
            oldContact.phone == newContact.phone &&
            oldContact.shopLocationId == newContact.shopLocationId &&
            oldContact.profilePic == newContact.profilePic
        }
      }
  }
}
