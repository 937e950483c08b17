/*
 * Pairs an optional resource id and tint color with the listener that input list tools report
 * visibility to.
 */
package co.jalmenix.jalmenix.custom_view.input

import androidx.annotation.AnyRes
import androidx.annotation.ColorInt

data class InputListToolsUiSetting(
        @AnyRes val rid: Int? = null,
        @ColorInt val tintColor: Int? = null,
        val inputListToolsOtherListener: InputListToolsVisibilityListener
)
