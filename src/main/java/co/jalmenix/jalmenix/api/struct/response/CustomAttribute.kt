/*
 * Holds one custom attribute as mutable, nullable fields and exposes it as a CustomAttributeItem.
 */
package co.jalmenix.jalmenix.api.struct.response

import co.jalmenix.jalmenix.customer_infomation.customer_further_infor.item.CustomAttributeItem

/**
 * All five fields are nullable vars, so readers must handle null.
 */
data class CustomAttribute(
    var key: String?,
    var type: AttributeType?,
    var value: String?,
    var displayName: String?,
    var status: Boolean?
) : CustomAttributeItem {

}
