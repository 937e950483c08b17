package co.jalmenix.jalmenix.pick_up.management

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.GenericListSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

/**
 * The sort button above the order list: it shows the chosen sort as its text and, when tapped,
 * opens a SelectionSearchDialog titled with label; the choice goes to onClickEvent.
 */
class SelectionSearchDialogComposeView(context: Context) : AppCompatTextView(context) {

    var label: String = ""

    /**
     * Makes sortBtn open the dialog over the choices; with selectAll every choice starts checked.
     */
    fun show(
        sortBtn: View,
        genericListFromStrings: List<GenericListSelectionElement<Parcelable>>,
        selectAll: Boolean,
        onClickEvent: (List<SelectionElement>) -> Unit,
        fragmentManager: FragmentManager
    ) {
        sortBtn.setOnClickListener {
            SelectionSearchDialog.newInstanceSimple(
                title = label,
                data = ArrayList<SelectionElement>(genericListFromStrings),
                selectedData = if (selectAll) ArrayList<SelectionElement>(genericListFromStrings) else null,
                onSelectedListener = object : SelectionListener {
                    override fun onClear() {}

                    override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
                        onClickEvent(selectedItems)
                    }
                }
            ).show(fragmentManager, SelectionSearchDialog::class.java.simpleName)
        }
    }
}
