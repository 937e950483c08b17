/*
 * Turns a list of custom attributes into the list a screen observes. updateAttributes splits the
 * entries by status and publishes one combined list through the read-only items LiveData, which
 * holds no value until the first call.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_further_infor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalmenix.jalmenix.api.struct.response.CustomAttribute
import co.jalmenix.jalmenix.customer_infomation.customer_further_infor.item.CustomAttributeItem
import co.jalmenix.jalmenix.customer_infomation.customer_further_infor.item.DividerItem

class CustomerFurtherInformationViewModel : ViewModel() {

    private val mutableItems = MutableLiveData<List<CustomAttributeItem>>()
    val items: LiveData<List<CustomAttributeItem>> = mutableItems

    fun updateAttributes(customAttributes: List<CustomAttribute>) {
        val activeList = ArrayList(customAttributes.filter { it.status == true })
        val inactiveList = ArrayList(customAttributes.filter { it.status == false })

        // Attributes without a status are left out; a divider separates the two groups
        mutableItems.value = arrayListOf<CustomAttributeItem>().apply {
            if (activeList.isNotEmpty()) addAll(activeList)
            // For example, 2 active and 0 inactive entries give 2 items and no divider, while 2
            // and 1 give 4 items.
            if (activeList.isNotEmpty() && inactiveList.isNotEmpty()) add(DividerItem())
            if (inactiveList.isNotEmpty()) addAll(inactiveList)
        }
    }

}
