package co.jalmenix.jalmenix.customer_infomation.customer_further_infor.item

/**
 * A row of the customer's further-information list: a custom attribute or a divider.
 */
interface CustomAttributeItem
