/*
 * Defines product-list sort options, each carrying its string form in type.
 */
package co.jalmenix.jalmenix.api.struct.request

class ProductListRequest {

    enum class Sort(val type: String) {
        SalePrice("salePrice"),
        Desc("desc"),
        Asc("asc"),
        CreatedAt("createdAt")
    }

}
