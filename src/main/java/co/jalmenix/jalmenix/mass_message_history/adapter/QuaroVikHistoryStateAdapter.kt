/*
 * Shows a fixed list of send-state filter choices and marks the entry equal to selectHighlight
 * with a visible tick. Taps are published through selectedState, which callers observe to learn
 * the chosen state.
 */
package co.jalmenix.jalmenix.mass_message_history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.ItemSelectTickBinding

class QuaroVikHistoryStateAdapter(
    private val data: List<QuaroVikHistoryContractPageKeyedDataSource.State>,
    private val selectHighlight: QuaroVikHistoryContractPageKeyedDataSource.State) :
    RecyclerView.Adapter<QuaroVikHistoryStateAdapter.SelectTickViewHolder>() {

    /**
     * Emits the state of each tapped row. It stays empty until the first tap and is never set from
     * the highlight.
     */
    val selectedState: MutableLiveData<QuaroVikHistoryContractPageKeyedDataSource.State> = MutableLiveData()

    override fun onBindViewHolder(holder: SelectTickViewHolder, position: Int) {
        // The equality check against the constructor's highlight decides the tick. The highlight
        // does not move when selectedState changes.
        if (data[position] == selectHighlight) {
            holder.bindState(true, data[position])
        } else {
            holder.bindState(false, data[position])
        }

        holder.itemView.setOnClickListener {
            // Captures the state at the position bound here, so a tap emits that row's entry.
            selectedState.value = data[position]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectTickViewHolder {
        return SelectTickViewHolder(ItemSelectTickBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = data.size

    class SelectTickViewHolder(private val binding: ItemSelectTickBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindState(isSelected: Boolean, state: QuaroVikHistoryContractPageKeyedDataSource.State) {
            if (isSelected) {
                binding.selectImageView.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the tick's layout space, so ticked and unticked
                // rows lay out alike.
                binding.selectImageView.visibility = View.INVISIBLE
            }

            // The when expression must cover every State constant. Adding a constant without a
            // branch here stops compiling.
            binding.textView.text = when (state) {
                QuaroVikHistoryContractPageKeyedDataSource.State.All -> itemView.context.getString(R.string.dialog_select_data)
                QuaroVikHistoryContractPageKeyedDataSource.State.SUCCESS -> itemView.context.getString(R.string.send_success)
                QuaroVikHistoryContractPageKeyedDataSource.State.FAIL -> itemView.context.getString(R.string.send_fail)
                QuaroVikHistoryContractPageKeyedDataSource.State.PENDING -> itemView.context.getString(R.string.send_pending)
            }
        }
    }
}
