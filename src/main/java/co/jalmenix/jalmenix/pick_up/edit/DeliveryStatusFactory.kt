/*
 * Builds the optional delivery-detail editor with preset text, hint and colours. Each edit stores
 * the detail in the view model, updates the shared force-focus flag and returns the optional-field
 * validation result.
 */
package co.jalmenix.jalmenix.pick_up.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.EditorStatus

internal class DeliveryStatusFactory(
    private val filledText: String,
    private val hitText: String,
    private val fragment: OrderEditFragment,
    private val forceFocus: MutableState<Boolean>
) : Function1<Context, EditorStatus> {
    override fun invoke(p1: Context): EditorStatus {
        return EditorStatus(p1).apply {
            initView()
            setText(filledText)
            setHint(hitText)
            setEditHintTextColor(R.color.gray_808080)
            setEditTextColor(R.color.black_1D2A44)
            // No error text is given, matching the optional validation. validateOptionalField is
            // the lambda's last expression, so its result is what the callback returns.
            setOnTextChanged(
                cb = { updatedText: String, focusChanged: Boolean ->
                    OrderEditFragment.viewModelOf(fragment).setDeliveryDetail(updatedText)
                    OrderEditFragment.setDeliveryForceFocus(forceFocus, focusChanged)
                    OrderEditFragment.viewModelOf(fragment).validateOptionalField(updatedText, focusChanged)
                },
                errorText = null
            )
        }
    }

}
