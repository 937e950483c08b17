/*
 * Holds the parameters of a product selection query; every field except limit is mutable, so one
 * instance can be updated between requests.
 */
package co.jalmenix.jalmenix.chatting.booking.product_select

import co.jalmenix.jalmenix.util.language.LanguageType
import co.jalmenix.jalmenix.chatting.product_referral.ProductSelectSort

class ProductSelectQuery(
    var availability : String,
    var platform : String = "",
    var channelId : String = "",
    var lang : LanguageType,
    var keyword: String = "",
    val limit : Int = 20,
    var start : Int = 1,
    var productSelectSort: ProductSelectSort.Status = ProductSelectSort.Status.New
)
