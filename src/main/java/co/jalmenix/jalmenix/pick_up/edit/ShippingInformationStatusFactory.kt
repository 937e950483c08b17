/*
 * Builds the shipping-name editor with preset text, hint and error text, and leaves the colours at
 * their defaults. Each edit stores the name through the fragment's view model and returns the
 * required-field validation result.
 */
package co.jalmenix.jalmenix.pick_up.edit

import android.content.Context
import co.jalmenix.jalmenix.custom_view.EditorStatus

internal class ShippingInformationStatusFactory(
    private val firstName: String,
    private val firstHintName: String,
    private val errorText: String,
    private val fragment: OrderEditFragment
) : Function1<Context, EditorStatus> {
    override fun invoke(p1: Context): EditorStatus {
        return EditorStatus(p1).apply {
            initView()
            setText(firstName)
            setHint(firstHintName)
            // Unlike the delivery factories, this callback updates no force-focus flag.
            setOnTextChanged(
                cb = { updatedText: String, focusChanged: Boolean ->
                    OrderEditFragment.viewModelOf(fragment).setShippingName(updatedText)
                    OrderEditFragment.viewModelOf(fragment)
                        .validateRequiredField(updatedText, focusChanged)
                },
                errorText = errorText
            )
        }
    }
}
