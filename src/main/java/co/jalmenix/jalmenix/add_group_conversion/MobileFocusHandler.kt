/*
 * Copies each focus flag reported for the mobile-number field into a MutableState, overwriting the
 * earlier value whether it is true or false.
 */
package co.jalmenix.jalmenix.add_group_conversion

import androidx.compose.runtime.MutableState

internal class MobileFocusHandler(
    private val mobileNumberFocus: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isFocus: Boolean) {
        onMobileFocusChanged(isFocus)
    }

    private fun onMobileFocusChanged(isFocus: Boolean) {
        mobileNumberFocus.value = isFocus
    }
}
