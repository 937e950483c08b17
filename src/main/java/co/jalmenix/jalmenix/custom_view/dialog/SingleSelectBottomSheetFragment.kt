@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package co.jalmenix.jalmenix.custom_view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontFamily
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.channels.Channel
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Bottom sheet (Compose) listing rows of which one is chosen: a title, an "unselect" action when
 * allowed, and a tick on the selected row. A tap reports the row's index and closes the sheet;
 * unselecting reports -1; cancelling reports the index the sheet was opened with.
 */
class SingleSelectBottomSheetFragment : BottomSheetDialogFragment() {

    /** How rows are drawn: a single title, or a title with a subtitle. */
    enum class ItemStatus { Title, Row2Tick }

    /** A row with a title only. */
    @Parcelize
    data class RowElement(val title: String) : Parcelable

    /** A row with a title and a subtitle under it. */
    @Parcelize
    data class Row2TickElement(val title: String, val subtitle: String) : Parcelable

    /**
     * What the sheet shows. [selectedIndex] is -1 when nothing is chosen; [isShowBottomAction]
     * allows the unselect action.
     */
    @Parcelize
    data class ModelStatus(
        val itemStatus: ItemStatus,
        val title: String,
        val rowList: List<Parcelable>,
        val selectedIndex: Int = -1,
        val isShowBottomAction: Boolean = false,
    ) : Parcelable {
        val items: List<Parcelable>
            get() = rowList
        val canUnselect: Boolean
            get() = isShowBottomAction

        /** Lazy-list key of a row: its position, unique within the list. */
        @IgnoredOnParcel
        val itemDescription: (Int, Parcelable) -> Any = { index, _ -> index }
    }

    private lateinit var modelStatus: ModelStatus
    private var onItemSelected: ((Int) -> Unit)? = null
    private var onCancel: ((Int) -> Unit)? = null

    /** Run by the unselect action before the sheet closes; reports -1 as the chosen index. */
    var unselectCallback: (() -> Unit)? = { onItemSelected?.invoke(-1) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        modelStatus = BundleCompat.getParcelable(requireArguments(), KEY_MODEL_STATUS, ModelStatus::class.java)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { SheetContent() }
        }

    /** The sheet laid out by [SelectSheetAnimatedContent] inside an ordinary ConstraintLayout. */
    @Composable
    private fun SheetContent() {
        ConstraintLayout(Modifier.fillMaxWidth()) {
            SelectSheetAnimatedContent(
                remember { mutableStateOf(Unit) },
                remember { Ref<CompositionSource>().apply { value = CompositionSource.Unknown } },
                this,
                0,
                remember { mutableStateOf<RawConstraintSet?>(null) },
                remember { mutableStateOf<RawConstraintSet?>(null) },
                remember { Channel<RawConstraintSet>(Channel.CONFLATED) },
                this@SingleSelectBottomSheetFragment,
                modelStatus
            ).renderContent()
        }
    }

    /** A title row; the tick shows when [isSelected]. */
    @Composable
    fun RowListItem(index: Int, element: RowElement, isSelected: Boolean) {
        ConstraintLayout(Modifier.fillMaxWidth().clickable { selectRow(index) }) {
            RowTickItemContent(
                remember { mutableStateOf(Unit) }, this, 0, {}, this@SingleSelectBottomSheetFragment, element,
                currentComposer, 0, isSelected
            ).content()
        }
    }

    /** A title and subtitle row; the tick shows when [isSelected]. */
    @Composable
    fun Row2TickListItem(index: Int, element: Row2TickElement, isSelected: Boolean, font: FontFamily) {
        ConstraintLayout(Modifier.fillMaxWidth().clickable { selectRow(index) }) {
            Row2TickItemContentLambda(
                remember { mutableStateOf(Unit) }, this, 0, {}, element, font, 0, currentComposer, 0, isSelected
            )()
        }
    }

    /** Reports the tapped row and closes the sheet. */
    internal fun selectRow(index: Int) {
        onItemSelected?.invoke(index)
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke(modelStatus.selectedIndex)
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        onItemSelected = listener
    }

    fun setOnCancelListener(listener: (Int) -> Unit) {
        onCancel = listener
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    fun show(fragmentManager: FragmentManager) = showDialog(fragmentManager)

    companion object {
        private const val TAG = "SingleSelectBottomSheetFragment"
        private const val KEY_MODEL_STATUS = "MODEL_STATUS"

        @JvmStatic
        fun newInstance(modelStatus: ModelStatus) = SingleSelectBottomSheetFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_MODEL_STATUS, modelStatus) }
        }
    }
}
