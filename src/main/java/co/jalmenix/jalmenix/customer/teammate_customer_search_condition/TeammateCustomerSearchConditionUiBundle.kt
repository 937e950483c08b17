/*
 * Parcelable holder of the platform and channel id. Its type and keyword start null and are set by
 * the view model's publishBundle.
 */
package co.jalmenix.jalmenix.customer.teammate_customer_search_condition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TeammateCustomerSearchConditionUiBundle(
    val platform: String,
    val channelId: String,
    var type: TeammateCustomerSearchConditionFragment.SearchType? = null,
    var keyword: String? = null
) : Parcelable
