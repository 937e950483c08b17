/*
 * Shows a bottom-sheet dialog with a titled, hinted text field, a live character count, and submit
 * and cancel buttons, then hands the submitted text back to the caller through the fragment result
 * API. newInstance registers the caller's listener under REQUEST_KEY on the caller's parent
 * fragment manager, sets editDialogUiSetting, and shows the dialog on that same manager.
 * onViewCreated fills the field from the setting and attaches a layout listener that focuses the
 * field and raises the keyboard, plus a text watcher that keeps the count current. Submit sets the
 * text as the result, and onDestroyView detaches both listeners and clears everything stored under
 * REQUEST_KEY.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.DialogEditBinding
import co.jalmenix.jalmenix.util.DialogFragmentViewBindingDelegate
import co.jalmenix.jalmenix.util.fragmentArgument
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EditDialog : BottomSheetDialogFragment() {
    private val viewBinding by DialogFragmentViewBindingDelegate(DialogEditBinding::class.java, this)

    /**
     * Must be assigned before the view is created, because onViewCreated reads it. newInstance
     * assigns it before calling show.
     */
    var editDialogUiSetting: EditDialogUiSetting by fragmentArgument()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because setStyle only takes effect if it runs before onCreateDialog
        // builds the dialog.
        setStyle(STYLE_NORMAL, R.style.DialogAdjustResizeStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setExpandOnShow()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onDestroyView() {
        super.onDestroyView()
        // The layout listener may still be attached if the window never gained focus. Both
        // listeners are removed so they cannot touch the binding after the view is gone.
        viewBinding.editText.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        viewBinding.editText.removeTextChangedListener(textWatcher)
        // Clears the result and listener under REQUEST_KEY on the manager the caller registered
        // with, so a stale callback is not left behind for a later showing.
        clearFragmentResult(REQUEST_KEY)
        clearFragmentResultListener(REQUEST_KEY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null textValue leaves the field empty.
        editDialogUiSetting.textValue?.run(viewBinding.editText::setText)
        viewBinding.titleAppCompatTextView.setText(editDialogUiSetting.title)
        viewBinding.editText.hint = editDialogUiSetting.hint
        // Focus and the keyboard are requested on layout passes until the window has focus, since
        // showSoftInput needs the view attached, laid out and focused.
        viewBinding.editText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        viewBinding.editText.addTextChangedListener(textWatcher)
        // Starts at the length of any prefilled text; the watcher updates it on each edit.
        viewBinding.totalCountAppCompatTextView.text =
            getString(
                R.string.booking_cancel_order_count_max,
                (viewBinding.editText.text?.length ?: 0).toString()
            )
        viewBinding.cancelAppCompatImageView.setOnClickListener { dismiss() }
        // Puts the cursor after any prefilled text, for example at 5 for "hello", or at 0 when
        // there is none.
        viewBinding.editText.setSelection(viewBinding.editText.text?.length ?: 0)
        viewBinding.submitAppCompatTextView.setOnClickListener {
            // Reads the text before dismissing. The caller's listener reads it back from the
            // bundle under RESULT_TEXT_KEY.
            val result = Bundle().apply {
                putString(
                    RESULT_TEXT_KEY,
                    viewBinding.editText.text.toString()
                )
            }
            dismiss()
            setFragmentResult(REQUEST_KEY, result)
        }
    }

    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // showSoftInput is ignored until the window has focus, so the listener stays
                // until a pass where it has.
                if (viewBinding.editText.hasWindowFocus()) {
                    // The listener detaches on the first pass that has window focus, but that pass
                    // still calls focusAndShowKeyboard below.
                    viewBinding.editText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                focusAndShowKeyboard()
            }
        }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // Counts the whole text after each change, so pasting 5 characters into 3 shows 8.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewBinding.totalCountAppCompatTextView.text =
                getString(R.string.booking_cancel_order_count_max, s?.length.toString())
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun focusAndShowKeyboard() {
        viewBinding.editText.run {
            // The view is made focusable first, because requestFocus does nothing on a view that
            // cannot take focus.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            requestFocusFromTouch()
        }
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(
                viewBinding.editText,
                InputMethodManager.SHOW_IMPLICIT
            )
    }

    companion object {
        /**
         * Shows the dialog rather than returning it. The listener is registered before show so the
         * submit result reaches callBack.
         */
        fun newInstance(
            fragment: Fragment,
            editDialogUiSetting: EditDialogUiSetting,
            callBack: (String) -> Unit
        ) {
            val editDialog = EditDialog()
            fragment.run {
                setFragmentResultListener(REQUEST_KEY) { requestKey, result ->
                    if (requestKey == REQUEST_KEY) {
                        // callBack runs only when a string is present under RESULT_TEXT_KEY.
                        result.getString(RESULT_TEXT_KEY)?.let(callBack)
                    }
                }
                editDialog.editDialogUiSetting = editDialogUiSetting
                editDialog.show(parentFragmentManager, EditDialog::class.java.simpleName)
            }
        }

        const val RESULT_TEXT_KEY = "RESULT_TEXT"
        const val REQUEST_KEY = "KEY_BUNDLE"

    }


}
