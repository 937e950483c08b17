/*
 * A borderless, undimmed and non-cancelable dialog that shows a hint text and reports touch-down
 * events on its window to a listener. isShowing is set when the dialog is created and cleared on
 * cancel or dismiss. updateHintText relies on that flag and on the binding, which exists only
 * between onCreateView and onDestroyView. newInstance sets the hint through the fragmentArgument
 * delegate but keeps the listener in a plain field.
 */
package co.jalmenix.jalmenix.custom_view.dialog.progressing_dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import co.jalmenix.jalmenix.databinding.DialogProgressingBinding
import co.jalmenix.jalmenix.util.fragmentArgument
import listener.TouchOutsideListener

class ProgressingDialog : DialogFragment() {

    private var hintText by fragmentArgument<String>()

    private var touchOutsideListener: TouchOutsideListener? = null

    /**
     * Readable from outside but changed only by this dialog's own callbacks.
     */
    var isShowing = false
        private set

    private var binding: DialogProgressingBinding? = null

    @SuppressLint("DialogFragmentCallbacksDetector", "ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            this@ProgressingDialog.isShowing = true
            // This is the fragment's isCancelable, so back presses and outside touches do not
            // close the dialog.
            isCancelable = false
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.run {
                setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Disable dim.
                setDimAmount(0.0f)
                // Returning false leaves the touch unconsumed, so normal dispatch continues after
                // the listener runs.
                decorView.setOnTouchListener { _, event ->
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        touchOutsideListener?.onTouchOutside()
                    }
                    false
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogProgressingBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from keeping the destroyed view hierarchy alive.
        this.binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        this.isShowing = false
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        this.isShowing = false
        super.onDismiss(dialog)
    }

    /**
     * Throws if called before onCreateView or after onDestroyView.
     */
    private fun getBinding(): DialogProgressingBinding = binding!!

    fun updateHintText(hintText: String) {
        // Calls made before onCreateDialog or after a dismiss are ignored, so the stored hint does
        // not change either.
        if (isShowing) {
            this.hintText = hintText
            getBinding().hintText.text = hintText
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the hint given to newInstance, or the latest one stored by updateHintText.
        getBinding().hintText.text = hintText
    }

    companion object {
        const val TAG = "ProgressingDialog"
        fun newInstance(hintText: String, listener: TouchOutsideListener): ProgressingDialog {
            return ProgressingDialog().apply {
                this.hintText = hintText
                touchOutsideListener = listener
            }
        }
    }
}
