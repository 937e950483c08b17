/*
 * Declares three suspend operations on product data. Two take a ProductSelectQuery and return a
 * nullable Flow, one of ProductListElement results and one of ProductPage results. The third turns
 * a ProductListElement result into a ProductPage result, or null.
 */
package co.jalmenix.jalmenix.chatting.booking.product_select

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.ProductListElement
import kotlinx.coroutines.flow.Flow

interface IBookingProductSelectRepository {
    suspend fun mapProductList(
        productList: ResponseResult<ProductListElement, CamelotErrorElement>
    ): ResponseResult<ProductPage, CamelotErrorElement>?

    suspend fun getUiSelectCountProductList(
        uiBookingProductSelectState: ProductSelectQuery
    ): Flow<ResponseResult<ProductPage, CamelotErrorElement>>?

    suspend fun postProductFeed(
        uiBookingProductSelectState: ProductSelectQuery
    ): Flow<ResponseResult<ProductListElement, CamelotErrorElement>>?
}
