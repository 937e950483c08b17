/*
 * An edit field that, while selectionToEnd is set, moves the cursor to the end of its text after
 * every selection change.
 */
package co.jalmenix.jalmenix.custom_view.otp

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText

class SelectionAppCompatEditText(context: Context) : AppCompatEditText(context) {

    var selectionToEnd: Boolean = false

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)

        if (selectionToEnd) {
            setSelection(text.toString().length)
        }
    }
}
