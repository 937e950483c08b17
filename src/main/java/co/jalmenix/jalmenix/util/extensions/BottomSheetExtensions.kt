/*
 * Sizes a bottom sheet dialog when it is shown and opens it fully expanded. The sheet's height is
 * chosen from the content's measured height compared with the screen height, and the chosen mode
 * goes to an optional listener.
 */
package co.jalmenix.jalmenix.util.extensions

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.util.ScreenUtils

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.math.roundToInt

fun BottomSheetDialogFragment.setupDisplayModeListener(
    dialog: Dialog,
    rootView: View,
    listener: ((BottomSheetDialogFragmentDisplayMode) -> Unit)? = null
) {
    dialog.setOnShowListener { _ ->
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // Collapsed height matches the content, so a collapsed sheet shows all of it.
            behavior.peekHeight = rootView.measuredHeight

            val measuredHeight = rootView.measuredHeight
            val screenHeight = ScreenUtils.getScreenHeightPixels()
            val layoutParams = bottomSheet.layoutParams

            // With a 2000px screen, content of 800px gets a 1000px sheet (HALF_HEIGHT), and 1900px
            // gets 2000px (FULL_HEIGHT). For 1200px neither branch runs: the height stays and no
            // listener call is made.
            when {
                measuredHeight <= screenHeight * 0.5 -> {
                    layoutParams.height = (screenHeight * 0.5).roundToInt()
                    listener?.invoke(BottomSheetDialogFragmentDisplayMode.HALF_HEIGHT)
                }

                measuredHeight > screenHeight * 0.9 -> {
                    layoutParams.height = screenHeight
                    listener?.invoke(BottomSheetDialogFragmentDisplayMode.FULL_HEIGHT)
                }
            }
            // Reassigning the params makes the changed height take effect.
            bottomSheet.layoutParams = layoutParams
            // Expands the sheet after resizing.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
