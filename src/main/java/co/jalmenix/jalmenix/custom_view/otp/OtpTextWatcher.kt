/*
 * Adapts one field's TextWatcher events to a shared callback: each onTextChanged is forwarded with
 * the watcher's fixed field index, so one handler can serve every field, while the before and
 * after hooks do nothing.
 */
package co.jalmenix.jalmenix.custom_view.otp

import android.text.Editable
import android.text.TextWatcher

internal class OtpTextWatcher(private val index: Int, private val callback: TextChangeCallback) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Unused
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        callback.onFieldTextChanged(index, s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        // unused
    }

    fun interface TextChangeCallback {
        fun onFieldTextChanged(
            index: Int,
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        )
    }
}
