/*
 * Builds the required delivery-address editor from a Context, preloaded with text, hint, error
 * message and colours. Each edit stores the new address in the fragment's view model, updates the
 * shared force-focus flag and returns the required-field validation result.
 */
package co.jalmenix.jalmenix.pick_up.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.EditorStatus

internal class DeliveryErrorStatusFactory(
    private val filledText: String,
    private val hitText: String,
    private val addressError: String,
    private val fragment: OrderEditFragment,
    private val forceFocus: MutableState<Boolean>
) : Function1<Context, EditorStatus> {
    override fun invoke(p1: Context): EditorStatus {
        return EditorStatus(p1).apply {
            initView()
            setText(filledText)
            setHint(hitText)
            setErrorText(addressError)
            setEditHintTextColor(R.color.gray_808080)
            setEditTextColor(R.color.black_1D2A44)
            // The error text passed here is the same address error set above. The lambda returns
            // its last expression, the validateRequiredField result, so that call must stay last.
            setOnTextChanged(
                cb = { updatedText: String, focusChanged: Boolean ->
                    OrderEditFragment.viewModelOf(fragment).setDeliveryAddress(updatedText)
                    OrderEditFragment.setDeliveryForceFocus(forceFocus, focusChanged)
                    OrderEditFragment.viewModelOf(fragment)
                        .validateRequiredField(updatedText, focusChanged)
                },
                errorText = addressError
            )
        }
    }
}
