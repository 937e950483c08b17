/*
 * Types the shared binding list adapter to Parcelable items and gives its holder a view binding of
 * type VB that subclass holders can use directly.
 */
package co.jalmenix.jalmenix.custom_view.dialog.information

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import ui.adapter.BindingListAdapter

abstract class InformationListAdapter<T : Parcelable, VB : ViewBinding>(
    diffCallback: DiffUtil.ItemCallback<T>
) : BindingListAdapter<T, InformationListAdapter.ViewHolder<T, VB>>(
    diffCallback
) {

    abstract class ViewHolder<T : Parcelable, VB : ViewBinding>(
        open val binding: VB
    ) : BindingListAdapter.ViewBindingHolder<T>(binding)

}
