package co.jalmenix.jalmenix.customer_infomation.customer_further_infor.item

/**
 * The line drawn between the active and the inactive custom attributes.
 */
class DividerItem : CustomAttributeItem
