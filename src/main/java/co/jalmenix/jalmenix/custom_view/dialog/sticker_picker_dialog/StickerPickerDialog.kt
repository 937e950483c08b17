/*
 * Shows a sticker picker for one platform in a Material bottom sheet and passes the listener given
 * to the constructor along with it. newInstance stores the platform in the fragment arguments, and
 * onAttach copies it into `platform`. onCreateView then hands that platform to the picker view, so
 * onAttach has to run first. When the sheet is shown, it measures the screen height, sizes the
 * sheet to half of it, expands it and refreshes the picker. A sheet rebuilt from saved state is
 * dismissed instead.
 */
package co.jalmenix.jalmenix.custom_view.dialog.sticker_picker_dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.Sticker
import co.jalmenix.jalmenix.custom_view.sticker.StickerPlatform
import co.jalmenix.jalmenix.custom_view.sticker.StickerSelectionListener
import co.jalmenix.jalmenix.databinding.FragmentBtmSheetStickerPickerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt

class StickerPickerDialog(
    val onStickerSelectListener: StickerSelectionListener,
) : BottomSheetDialogFragment() {

    /**
     * The system rebuilds the dialog (rotation, restore) through this constructor. Its listener
     * is not saved, so the rebuilt dialog closes in onCreateDialog.
     */
    constructor() : this(object : StickerSelectionListener {
        override fun onStickerSelected(sticker: Sticker) = Unit
    })

    companion object {
        const val PLATFORM_KEY = "PLATFORM"

        // The platform goes into the arguments rather than a field, so onAttach can read it back
        // through the Bundle.
        fun newInstance(
            stickerPlatform: StickerPlatform,
            onStickerSelectListener: StickerSelectionListener,
        ) = StickerPickerDialog(onStickerSelectListener).apply {
            arguments = Bundle().apply {
                putParcelable(PLATFORM_KEY, stickerPlatform)
            }
        }
    }

    private var _binding: FragmentBtmSheetStickerPickerBinding? = null

    private val binding get() = _binding!!

    /**
     * Stays Non when the fragment has no arguments, as with the no-argument constructor.
     */
    var platform: StickerPlatform = StickerPlatform.Non

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // Throws if arguments exist without the platform key; newInstance always writes it.
            platform = it.getParcelable(PLATFORM_KEY)!!
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A rebuilt sheet closes without sizing.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        return super.onCreateDialog(savedInstanceState).apply {
            // Sizing waits for the show listener because the sheet container exists only once the
            // dialog is shown.
            setOnShowListener {
                this@StickerPickerDialog.setSheetHeight(
                    this as BottomSheetDialog, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        (this.context.applicationContext?.getSystemService(
                            Context.WINDOW_SERVICE
                        ) as WindowManager).currentWindowMetrics.bounds.height().toFloat()
                    } else {
                        DisplayMetrics().apply {
                            (context.applicationContext?.getSystemService(
                                Context.WINDOW_SERVICE
                            ) as WindowManager)
                                .defaultDisplay.getMetrics(this@apply)
                        }.heightPixels.toFloat()
                    }
                )
                // The picker refreshes after the sheet has its final height. The binding is
                // already set by then, because onCreateView runs before the dialog is shown.
                binding.stickerPicker.refresh()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentBtmSheetStickerPickerBinding.inflate(inflater, container, false)
        // The platform is set before the root is returned, so the picker has it before it first
        // lays out.
        binding.stickerPicker.stickerPlatform = platform
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setSheetHeight(dialog: BottomSheetDialog, screenHeight: Float) {
        // design_bottom_sheet is the Material container that wraps the fragment view; if it is
        // missing, the sheet keeps its default size.
        dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            layoutParams?.let {
                // A 2400 px screen gives 1200; 2401 gives 1200.5, which roundToInt makes 1201.
                it.height = (screenHeight * 0.5).roundToInt()
            }
            bottomSheet.layoutParams = layoutParams
            // Expanding shows the whole half-screen height at once, rather than stopping at the
            // peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
