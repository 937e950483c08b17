package co.jalmenix.jalmenix.custom_view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import co.jalmenix.jalmenix.R
import kotlin.jvm.JvmStatic

/**
 * This dialog is a progress wheel shown on a transparent window without background dimming.
 */
class ProgressDialog : DialogFragment() {

  private var showRequested = false

  override fun dismiss() {
    if (dialog == null && showRequested) {
      // A show is still pending, so the fragment is removed before its dialog is created.
      showRequested = false
      super.dismiss()
      return
    }
    dialog?.let {
      // Once the dialog exists, dismissal is passed on only when it is showing, so calling this
      // twice does nothing.
      if (it.isShowing)
        super.dismiss()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The dialog exists from here on, so the pending show is over.
    showRequested = false
    dialog?.let { it.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT)) }
    return inflater.inflate(R.layout.fragment_progress_dialog, container, false)
  }

  fun showIn(manager: FragmentManager) {
    try {
      // The fragment transaction runs before the show call; any exception from either step is
      // swallowed, so a failed show is silent.
      manager.beginTransaction()
        .remove(this)
        .commit()
      super.show(manager, TAG)
      showRequested = true
    } catch (ignored: Exception) {
    }
  }

  override fun onStart() {
    super.onStart()
    val window = dialog?.window
    val lp = window?.attributes
    // A dim amount of zero keeps the content behind visible; the window background is made
    // transparent in onCreateView.
    lp?.dimAmount = 0.0f
    window?.attributes = lp
  }

  companion object {
    private const val TAG = "ProgressDialog"

    @JvmStatic
    fun newInstance(): ProgressDialog {
      return ProgressDialog()
    }
  }
}
