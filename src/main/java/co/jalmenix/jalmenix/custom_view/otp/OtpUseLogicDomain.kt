package co.jalmenix.jalmenix.custom_view.otp

import android.view.KeyEvent
import android.view.View
import listeners.OtpStateListener

class OtpUseLogicDomain(digitCount: Int, otpCallback: OtpCallback) {

    private val length = digitCount

    // Business logic callback
    private val callback: OtpCallback = otpCallback

    // Notified about the state of the entered code
    var listener: OtpStateListener? = null

    /**
     * Marker for an index that has no value
     */
    internal val emptyValue = -1

    /**
     * Values of the digits, received from user input, initially filled with $emptyValue
     */
    private val values: IntArray =
        IntArray(digitCount) {
            emptyValue
        }

    /**
     * Callback that will be executed when the EditText value changes
     */
    internal val changeCallback: OtpTextWatcher.TextChangeCallback =
        OtpTextWatcher.TextChangeCallback { index, s, _, _, _ ->
            val oldValue = values[index]
            // Empty text, as after clear or deletion, changes no value and moves no focus.
            if (s?.length ?: 0 > 0) {
                // Take individual values from each and get the int values
                val digits = s.toString().toCharArray().map {
                    if (it.isDigit()) {
                        it.toString().toInt()
                    } else {
                        emptyValue
                    }
                }
                val newValue: Int
                // A field holding two characters, e.g. "3" plus a typed "7", keeps only the last
                // digit and writes it back to the field so it shows a single digit.
                if (digits.size > 1) {
                    // Several characters in one field: keep only the last one
                    newValue = digits.last()
                    if (newValue != emptyValue) {
                        values[index] = newValue
                        callback.onValueChanged(
                            index,
                            newValue.toUInt(),
                        )
                    }
                } else {
                    newValue = digits.first()
                }
                // A non-digit character is stored as emptyValue, which keeps the code from being
                // reported as complete.
                values[index] = newValue
                // If there is a next, focus on it
                if (index != length - 1) {
                    callback.onNext(
                        index + 1,
                    )
                }
            }
            // The state is sent only when the stored value actually changed, so writing back the
            // same digit does not report twice.
            if (oldValue != values[index]) {
                dispatchResult(index)
            }
        }

    /**
     * Watcher objects, listening to the individual values, then delegating to the change callback
     */
    internal val watchers: Array<OtpTextWatcher> =
        Array(
            length,
        ) { index ->
            OtpTextWatcher(
                index = index,
                changeCallback,
            )
        }

    /**
     * Focus listener, which will trigger individual focus actions on the callback
     */
    internal val focusListener = View.OnFocusChangeListener { view, hasFocus ->
        onFocusChanged(view, hasFocus)
    }

    /**
     * Key listener, will listen for backspace events
     */
    internal val keyListener = View.OnKeyListener { view, keyCode, event ->
        onKey(view, keyCode, event)
    }

    /**
     * Notifies the callback when a field gains or loses focus
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        // Relies on the tag holding the field index, as set when the fields are built.
        val index = view.tag as Int
        if (hasFocus) {
            callback.onFocused(index)
        } else {
            callback.onBlurred(index)
        }
    }

    private fun onKey(view: View, code: Int, event: KeyEvent): Boolean {
        if (code == KeyEvent.KEYCODE_DEL) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Get the index of the View
                val index = view.tag as? Int
                // Backspace in the first field has no earlier field to move to, so it only clears
                // the stored digit.
                if (index != null && index != 0) {
                    // If there is a value, remove it
                    if (values[index] != emptyValue) {
                        values[index] = emptyValue
                        // Focus previous field
                        callback.onPrevious(
                            index - 1,
                        )
                        dispatchResult(index)
                    } else {
                        // Focus previous field
                        callback.onPrevious(
                            index - 1,
                        )
                    }
                } else if (index == 0 && values[index] != emptyValue) {
                    values[index] = emptyValue
                    dispatchResult(index)
                }
            }
        }
        // Returns false so the EditText still handles the delete key itself.
        return false
    }

    private fun dispatchResult(index: Int) {
        // Complete only when no field holds emptyValue.
        val completed = values.all { it != emptyValue }
        if (completed) {
            // FillAndFocus is used when the last field completed the code; any other completing
            // field yields Fill.
            if (index == length - 1) {
                listener?.onStateChanged(
                    OtpState.FillAndFocus(
                        values.joinToString(""),
                    ),
                )
            } else {
                listener?.onStateChanged(
                    OtpState.Fill(
                        values.joinToString(""),
                    ),
                )
            }
        } else {
            listener?.onStateChanged(OtpState.Idle)
        }
    }

    /**
     * Clear values.
     */
    fun clearValues() {
        // Only resets stored digits and sends no state; the fields' text is cleared separately by
        // the caller.
        values.fill(emptyValue)
    }

    interface OtpCallback {
        fun onFocused(index: Int)

        fun onPrevious(index: Int)

        fun onNext(index: Int)

        fun onValueChanged(index: Int, value: UInt)

        fun onBlurred(index: Int)
    }
}
