/*
 * Callback contract through which a list row reports its clicked WebContactState.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_dialogue_infor

import co.jalmenix.jalmenix.data.bean.WebContactState

interface ItemClickListener {
    fun onItemClick(element: WebContactState)
}
