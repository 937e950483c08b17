/*
 * Builds the other-information editor with preset text and hint. Each edit stores the text in the
 * view model, updates the other-field force-focus flag and returns the optional-field validation
 * result, with no error text.
 */
package co.jalmenix.jalmenix.pick_up.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.EditorStatus

internal class OtherInformationStatusFactory(
    private val otherInformation: String,
    private val hint: String,
    private val fragment: OrderEditFragment,
    private val forceFocus: MutableState<Boolean>
) : Function1<Context, EditorStatus> {
    override fun invoke(p1: Context): EditorStatus {
        return EditorStatus(p1).apply {
            initView()
            setText(otherInformation)
            setHint(hint)
            // Only the hint colour is set here, so the typed text keeps EditorStatus's default
            // colour.
            setEditHintTextColor(R.color.gray_808080)
            setOnTextChanged(
                cb = { updatedText: String, focusChanged: Boolean ->
                    OrderEditFragment.viewModelOf(fragment).setOtherInformation(updatedText)
                    OrderEditFragment.setOtherForceFocus(forceFocus, focusChanged)
                    OrderEditFragment.viewModelOf(fragment).validateOptionalField(updatedText, focusChanged)
                },
                errorText = null
            )
        }
    }
}
