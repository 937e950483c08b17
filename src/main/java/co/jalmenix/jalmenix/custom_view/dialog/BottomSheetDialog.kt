/*
 * Extension helpers that, once a bottom sheet dialog is shown, resize its design_bottom_sheet
 * frame, replacing any earlier show listener. One path fills the window and expands the sheet; the
 * other caps it at 90% of screen height with a 50% peek.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.FrameLayout
import co.jalmenix.jalmenix.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

fun Dialog.setExpandOnShow() {
    setOnShowListener { di -> expandBottomSheet(di) }
}

/**
 * Throws unless di is a BottomSheetDialog; if the sheet frame is missing, nothing happens.
 */
fun expandBottomSheet(di: DialogInterface) {
    val view = (di as BottomSheetDialog)
        .findViewById<FrameLayout>(R.id.design_bottom_sheet)

    view?.also {
        val behavior = BottomSheetBehavior.from(view)
        view.layoutParams.apply {
            // The sheet fills the window before it is expanded.
            height = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = this
        }
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}

fun BottomSheetDialog.showMaxAndDefault() {
    setOnShowListener { di -> applyMaxAndDefaultHeight(this, di) }
}

fun applyMaxAndDefaultHeight(dialog: BottomSheetDialog, di: DialogInterface) {
    // Unlike expandBottomSheet, !! throws if the frame is missing.
    val view = (di as BottomSheetDialog)
        .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
    // On a 2000 px tall screen this gives a 1800 px maximum and a 1000 px peek.
    val height: Int = (dialog.context.resources.displayMetrics.heightPixels * 0.90f).toInt()
    val defaultHeight: Int = (dialog.context.resources.displayMetrics.heightPixels * 0.50f).toInt()
    val behavior = BottomSheetBehavior.from(view)
    view.layoutParams.apply {
        val bottomSheetHeightMax = height
        this.height = bottomSheetHeightMax
        view.layoutParams = this
    }
    behavior.setPeekHeight(defaultHeight)
}
