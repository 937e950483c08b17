/*
 * A common holder type, so the adapter can bind any row layout with an element and its selected
 * flag.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

abstract class SelectionViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(element: SelectionElement, isSelected: Boolean)
}
