/*
 * Lists strings in rows, ticking the row whose position equals select. A click writes that row's
 * position to the LiveData from getSelectedIndex; select never changes, so the tick stays where it
 * started unless the adapter is rebuilt.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.databinding.ItemSelectTickBinding

class SelectTickAdapter(private val data: List<String>, private val select: Int) :
    RecyclerView.Adapter<SelectTickAdapter.SelectTickViewHolder>() {
    /**
     * Holds no value until the first click.
     */
    private val selectedIndex = MutableLiveData<Int>()

    fun getSelectedIndex(): MutableLiveData<Int> {
        return selectedIndex
    }

    override fun onBindViewHolder(holder: SelectTickViewHolder, position: Int) {
        // A select of -1 or out of range ticks no row.
        holder.bind(data[position], position == select)
        holder.itemView.setOnClickListener {
            selectedIndex.value = position
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectTickViewHolder {
        val binding =
            ItemSelectTickBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectTickViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class SelectTickViewHolder(val binding: ItemSelectTickBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(text: String, isSelected: Boolean) {
            binding.textView.text = text
            // INVISIBLE keeps the icon's space, so text layout does not shift between rows.
            if (isSelected)
                binding.selectImageView.visibility = View.VISIBLE
            else
                binding.selectImageView.visibility = View.INVISIBLE
        }
    }
}
