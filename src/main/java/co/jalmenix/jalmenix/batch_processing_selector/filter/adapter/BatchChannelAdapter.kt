/*
 * Shows a fixed list of date options as plain rows and publishes the tapped option into the shared
 * MutableLiveData supplied by the caller. Each row shows only the option's title, with both images
 * hidden.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.batch_processing_selector.filter.BatchFilterSelectDateDialog
import co.jalmenix.jalmenix.databinding.ItemBatchChannelDailogBinding

class BatchChannelAdapter(
  private val data: List<BatchFilterSelectDateDialog.DateOption>,
  private val onClickLiveData: MutableLiveData<BatchFilterSelectDateDialog.DateOption>
) : RecyclerView.Adapter<BatchChannelAdapter.BatchChannelViewHolder>() {

  override fun onBindViewHolder(holder: BatchChannelViewHolder, position: Int) {
    holder.bind(data[position])
    // 設定點擊事件
    holder.itemView.setOnClickListener {
      // The value is assigned on the main thread, where click callbacks run and where setting a
      // LiveData value is allowed, so active observers get the option at once.
      onClickLiveData.value = data[position]
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchChannelViewHolder {
    return BatchChannelViewHolder(
      binding = ItemBatchChannelDailogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  override fun getItemCount(): Int {
    return data.size
  }

  class BatchChannelViewHolder(val binding: ItemBatchChannelDailogBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: BatchFilterSelectDateDialog.DateOption) {
      binding.apply {
        // GONE removes the channel icon from the layout, while INVISIBLE keeps the select mark's
        // space, so every title lines up the same way.
        channelImageView.visibility = View.GONE
        selectImageView.visibility = View.INVISIBLE
        // 設定內容
        title.text = data.titleText
      }
    }
  }
}
