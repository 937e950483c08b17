/*
 * Builds a bare editor for an address-format field, setting its hint, colours, text and keyboard
 * input type. Unlike the other factories, it attaches no text-change callback.
 */
package co.jalmenix.jalmenix.pick_up.edit

import android.content.Context
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.EditorStatus

internal class EditDeliveryStatusFactory(
    private val hitText: String,
    private val filledText: String,
    private val keyboardType: Int
) : Function1<Context, EditorStatus> {
    override fun invoke(p1: Context): EditorStatus {
        return EditorStatus(p1).apply {
            initView()
            setHint(hitText)
            setEditHintTextColor(R.color.gray_808080)
            setEditTextColor(R.color.black_1D2A44)
            setText(filledText)
            setInputType(keyboardType)
        }
    }
}
