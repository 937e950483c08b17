/*
 * Binds one order-setting row: a checkbox whose label and state come from the item, an optional
 * pick-up shop spinner, and an info icon. The caller sets onSpinnerClick and onItemSelected before
 * bind, because bind reads onItemSelected to decide whether the info icon is shown. Checkbox taps
 * go out through the listener passed to bind. Spinner and icon taps go out through the two
 * callback properties. clearListeners detaches the view click handlers so a recycled holder stops
 * reporting for its previous row.
 */
package app.booking

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.chatting.booking.order_information.adapter.OrderSettingItemValueObject
import co.jalmenix.jalmenix.databinding.ItemBookingOrderSettingBinding

class OrderSettingViewHolder(
    private val binding: ItemBookingOrderSettingBinding
) : RecyclerView.ViewHolder(binding.root) {

    var onSpinnerClick: (() -> Unit)? = null
    var onItemSelected: ((Int) -> Unit)? = null
    var checkedChangeCallback: ((Boolean, Int) -> Unit)? = null

    fun bind(
        orderSettingItemValueObject: OrderSettingItemValueObject,
        position: Int,
        checkedChangeListener: (Boolean, Int, OrderSettingItemValueObject) -> Unit
    ) {

        val mCheckBox = binding.checkBox

        mCheckBox.text = orderSettingItemValueObject.text
        mCheckBox.isChecked = orderSettingItemValueObject.isSelect

        // CompoundButton toggles its state before the click listener runs, so a tap that unchecks
        // the box is undone here. The box can't be cleared by tapping, and the listener receives
        // true on both branches.
        mCheckBox.setOnClickListener {
            if (!mCheckBox.isChecked) {
                mCheckBox.isChecked = true
                checkedChangeListener(mCheckBox.isChecked, position, orderSettingItemValueObject)
            } else {
                checkedChangeListener(mCheckBox.isChecked, position, orderSettingItemValueObject)
            }
        }

        // The pair's first value decides whether the spinner can appear at all. The spinner is
        // then shown only while the box is checked.
        if (orderSettingItemValueObject.enablePickUpShopsOption.first) {
            if (mCheckBox.isChecked) {

                // An empty code in the selected option means nothing is chosen yet, so the field
                // is cleared and shown in its error state.
                if (orderSettingItemValueObject.enablePickUpShopsOption.second.code.isEmpty()) {
                    binding.spinnerStatus.setText(null)
                    binding.spinnerStatus.setErrorState()
                } else {
                    binding.spinnerStatus.setText(
                        orderSettingItemValueObject.enablePickUpShopsOption.second.title)
                    binding.spinnerStatus.applyNormalState()
                }

                binding.spinnerStatus.visibility = View.VISIBLE

                // The checkbox state is read when the spinner is clicked, not when bind runs.
                binding.spinnerStatus.setSpinnerAppCompatTextViewOnclick {
                    if (mCheckBox.isChecked)
                        onSpinnerClick?.invoke()
                }
            } else {
                binding.spinnerStatus.visibility = View.GONE
                binding.spinnerStatus.applyNormalState()
            }
        } else {
            binding.spinnerStatus.visibility = View.GONE
        }

        // Visibility depends on whether onItemSelected is non-null at the moment bind runs. A
        // click reports the position passed to that bind.
        if (onItemSelected == null) {
            binding.infoImageView.visibility = View.GONE
        } else {
            binding.infoImageView.visibility = View.VISIBLE

            binding.infoImageView.setOnClickListener {
                onItemSelected?.invoke(position)
            }
        }

    }

    fun clearListeners() {
        onItemSelected = null
        checkedChangeCallback = null
        binding.checkBox.setOnClickListener(null)
        binding.infoImageView.setOnClickListener(null)
        binding.spinnerStatus.setSpinnerAppCompatTextViewOnclick(null)
    }
}
