/*
 * Shows a titled dialog whose string tags appear as styled TagTextViews in a flexbox, with a close
 * button. newInstance packs the title, tags, style and gap dimension id into the arguments, and
 * onAttach copies them into fields. onCreateDialog inflates the binding once and makes the window
 * full-width and wrap-height. It also fills in the tags, title and close action. Once the dialog
 * is shown, its measured height decides between a window and container that fill the screen and
 * ones that wrap the content. The binding is cleared in onDestroyView.
 */
package co.jalmenix.jalmenix.custom_view.dialog.tags_dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.TagTextView
import co.jalmenix.jalmenix.databinding.DialogTagsBinding
import co.jalmenix.jalmenix.util.ScreenUtils

class TagsDialog : DialogFragment() {
    companion object {
        const val TITLE_KEY = "TITLE"
        const val TAG_DATA_KEY = "TAG_DATA"
        const val TAG_STYLE_KEY = "TAG_STYLE"
        const val TAG_GAP_DIMENSION_ID_KEY = "TAG_GAP_DIMENSION_ID"

        fun newInstance(
            dialogTitle: String,
            tags: ArrayList<String>,
            tagStyle: Int,
            tagGapDimensionId: Int = R.dimen.dimen_8dp
        ) = TagsDialog().apply {
            arguments = Bundle().apply {
                putStringArrayList(TAG_DATA_KEY, tags)
                putString(TITLE_KEY, dialogTitle)
                putInt(TAG_STYLE_KEY, tagStyle)
                putInt(TAG_GAP_DIMENSION_ID_KEY, tagGapDimensionId)
            }
        }

    }

    /**
     * An empty list leaves the flexbox empty, so only the title and close button show.
     */
    var tags : List<String> = mutableListOf()
    var title: String? = ""

    var tagStyle = R.style.BaseTagTextViewStyle12SP

    var tagGapDimensionId = R.dimen.dimen_8dp

    /**
     * Kept so the show listener can resize the same window later.
     */
    private var tagsDialog: Dialog? = null

    private var _binding: DialogTagsBinding? = null

    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // newInstance writes all four keys, so these read back the factory's values.
        arguments?.getStringArrayList(TAG_DATA_KEY)?.let {
            tags = it
        }
        arguments?.getString(TITLE_KEY)?.let {
            title = it
        }
        arguments?.getInt(TAG_STYLE_KEY)?.let {
            tagStyle = it
        }
        arguments?.getInt(TAG_GAP_DIMENSION_ID_KEY)?.let {
            tagGapDimensionId = it
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    @SuppressLint("UseGetLayoutInflater")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        tagsDialog = super.onCreateDialog(savedInstanceState)
        // The binding is only inflated when absent; onDestroyView resets it, so a recreated dialog
        // inflates a fresh one.
        if (_binding == null) {
            _binding = DialogTagsBinding.inflate(LayoutInflater.from(context))
        }
        tagsDialog!!.setContentView(binding.root)
        tagsDialog!!.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Clearing the window background leaves only the layout's own background visible
            // around the content.
            setBackgroundDrawable(null)
        }
        populateTags(tags)
        tagsDialog?.setOnShowListener {
            // The height check waits for the show event, because dialogCons has no measured height
            // before layout.
            adjustLayoutForHeight()
        }

        binding.dialogTextTitle.text = title

        binding.dialogImageClose.setOnClickListener {
            dismiss()
        }
        return tagsDialog as Dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun adjustLayoutForHeight() {
        if (isContentTall()) {
            // If content is tall, make dialog height match_parent and set the container to match the dialog height
            tagsDialog!!.window?.apply {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            binding.dialogCons.let {
                val container = it.layoutParams as ConstraintLayout.LayoutParams
                // The top and bottom margins are each a tenth of the screen height, for example
                // 200 px each on a 2000 px screen.
                container.setMargins(
                    container.leftMargin,
                    ScreenUtils.getScreenHeightPixels() / 10,
                    container.rightMargin,
                    ScreenUtils.getScreenHeightPixels() / 10
                )
                // Matching its constraints, the container fills the space between its margins.
                container.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                it.layoutParams = container
            }

            binding.scrollviewTags.let {
                val container = it.layoutParams as ConstraintLayout.LayoutParams
                // The scroll view also matches its constraints, so tags that do not fit scroll
                // inside the bounded container.
                container.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                it.layoutParams = container
            }

        } else {

            // Short content keeps the same tenth-of-screen margins, but the container and scroll
            // view shrink to fit the tags.
            binding.dialogCons.let {
                val container = it.layoutParams as ConstraintLayout.LayoutParams
                container.setMargins(
                    container.leftMargin,
                    ScreenUtils.getScreenHeightPixels() / 10,
                    container.rightMargin,
                    ScreenUtils.getScreenHeightPixels() / 10
                )
                container.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                it.layoutParams = container
            }

            binding.scrollviewTags.let {
                val container = it.layoutParams as ConstraintLayout.LayoutParams
                container.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                it.layoutParams = container
            }
        }
    }

    private fun createTagView(text: String): TextView {
        // Each tag takes the style resource passed to newInstance, or BaseTagTextViewStyle12SP by
        // default.
        return TagTextView(requireContext(), tagStyle).apply {
            setText(text)
        }
    }

    private fun populateTags(tags: List<String>) {
        // The divider is a transparent shape whose size sets the gap the flexbox places between
        // tags, both across and down.
        binding.flexboxTags.setDividerDrawable(ShapeDrawable().apply {
            intrinsicHeight = context?.resources?.getDimensionPixelOffset(tagGapDimensionId)
                ?: (8 * ScreenUtils.getScaledDensity()).toInt()

            intrinsicWidth = context?.resources?.getDimensionPixelOffset(tagGapDimensionId)
                ?: (8 * ScreenUtils.getScaledDensity()).toInt()

            // Transparent paint means only the drawable's size has any effect.
            paint.color = context?.resources?.getColor(R.color.transparent)!!
        })
        // Old views are cleared first, so repeated calls do not duplicate tags.
        binding.flexboxTags.removeAllViews()
        for (tag in tags) {
            binding.flexboxTags.addView(
                createTagView(tag)
            )
        }
    }

    private fun isContentTall(): Boolean {
        // Content counts as tall above 80% of the screen height: on a 2000 px screen, a 1700 px
        // container is tall because it exceeds 1600.
        return binding.dialogCons.height > ScreenUtils.getScreenHeightPixels() * 0.8
    }
}
