/*
 * Shares one instance whose clearOnClick passes null to a SpinnerButtonStatus's text-view click
 * setter.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus

class ClearSpinnerAction {

    companion object {
        val CLEAR_ON_CLICK = ClearSpinnerAction();
    }

    fun clearOnClick(it: SpinnerButtonStatus) {
        it.setSpinnerAppCompatTextViewOnclick(null)
    }
}
