/*
 * Builds a dialog that shows a layout of two explanatory images with a close button.
 * onCreateDialog inflates the binding, sets the dialog's window to full width, and registers a
 * show listener. When the dialog shows, the listener measures the content to pick a tall or a
 * short layout, then swaps in images that match the locale's country. The binding lives from
 * onCreateDialog until onDestroyView clears it.
 */
package co.jalmenix.jalmenix.custom_view.dialog.filter_time_interval_description

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.DialogFilterTimeIntervalDescriptionBinding
import co.jalmenix.jalmenix.util.ScreenUtils
import java.util.Locale

class FilterTimeIntervalDescriptionDialog : DialogFragment() {

    /**
     * Holds the dialog that super returned, so that adjustLayout can resize its window after it
     * has shown.
     */
    private var dialog: Dialog? = null
    private var _binding: DialogFilterTimeIntervalDescriptionBinding? = null

    /**
     * Valid only from inflation in onCreateDialog until onDestroyView; reading it outside that
     * span throws a NullPointerException.
     */
    private val binding: DialogFilterTimeIntervalDescriptionBinding
        get() = _binding!!

    companion object {

        fun newInstance(): FilterTimeIntervalDescriptionDialog {
            return FilterTimeIntervalDescriptionDialog()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    @SuppressLint("UseGetLayoutInflater")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState)
        // Inflates only when no binding exists, so a repeated onCreateDialog call reuses the same
        // views.
        if (_binding == null) {
            _binding = DialogFilterTimeIntervalDescriptionBinding.inflate(
                LayoutInflater.from(
                    requireContext()
                )
            )
        }

        dialog!!.setContentView(binding.root)

        val window = dialog!!.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // A null background drops the window's default frame, leaving the layout's own background
        // visible.
        window?.setBackgroundDrawable(null)

        // This runs after show because isTallLayout reads the measured height of dialogCons, which
        // has no real value before layout.
        dialog?.setOnShowListener {
            adjustLayout()
            loadLocalizedImages()
        }

        binding.dialogImageClose.setOnClickListener {
            dismiss()
        }

        return dialog as Dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun adjustLayout() {
        // Tall case: the window grows to full height. dialogCons keeps a margin of 1/20 of the
        // screen height above and below, and it and the scroll view take MATCH_CONSTRAINT, so the
        // scroll view scrolls inside those bounds. On a 2000 px screen the margins are 100 px
        // each.
        if (isTallLayout()) {
            dialog!!.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

            val layoutParams = binding.dialogCons.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(layoutParams.leftMargin, ScreenUtils.getScreenHeightPixels() / 20, layoutParams.rightMargin, ScreenUtils.getScreenHeightPixels() / 20)
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT

            binding.dialogCons.layoutParams = layoutParams

            val scrollViewLayoutParams = binding.scrollView.layoutParams as ConstraintLayout.LayoutParams
            scrollViewLayoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT

            binding.scrollView.layoutParams = scrollViewLayoutParams
        } else {
            // Short case: the margins are 1/10 of the screen height (200 px on a 2000 px screen),
            // and both views wrap their content.
            val layoutParams = binding.dialogCons.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(layoutParams.leftMargin, ScreenUtils.getScreenHeightPixels() / 10, layoutParams.rightMargin, ScreenUtils.getScreenHeightPixels() / 10)
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT

            binding.dialogCons.layoutParams = layoutParams

            val scrollViewLayoutParams = binding.scrollView.layoutParams as ConstraintLayout.LayoutParams
            scrollViewLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT

            binding.scrollView.layoutParams = scrollViewLayoutParams
        }
    }

    private fun isTallLayout(): Boolean {
        // On a 2000 px screen the threshold is 1800 px, so content measured at 1850 px counts as
        // tall.
        return binding.dialogCons.height > (ScreenUtils.getScreenHeightPixels() * 0.9)
    }

    private fun loadLocalizedImages() {
        // Chooses by the locale's country, not its language. TW and HK get the traditional images
        // and CN gets the simplified ones. Any other country, or no country, gets the English
        // images.
        when (Locale.getDefault().country) {
            "TW",
            "HK" -> {
                binding.imageWithinNDays.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.img_in_past_n_days_traditional_cn, null))
                binding.imageBeforeNDays.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.img_before_n_days_ago_traditional_cn, null))
            }

            "CN" -> {
                binding.imageWithinNDays.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.img_in_past_n_days_simplify_cn, null))
                binding.imageBeforeNDays.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.img_before_n_days_ago_simplify_cn, null))
            }

            else -> {
                binding.imageWithinNDays.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.img_in_past_n_days_en, null))
                binding.imageBeforeNDays.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.img_before_n_days_ago_en, null))
            }
        }
    }
}
