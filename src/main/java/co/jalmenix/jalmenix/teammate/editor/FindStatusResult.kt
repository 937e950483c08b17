/*
 * Outcome of the shop lookup: either every known shop plus the matching subset, or the error
 * detail from the failed request.
 */
package co.jalmenix.jalmenix.teammate.editor

import errors.ErrorDetail
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.data.bean.ShopInformation

sealed class FindStatusResult {
    data class FindStatusSuccess(
        val allShops: List<ShopInformation>,
        val sameShops: List<ShopInformation>
    ) :
        FindStatusResult()

    data class FindStatusError(val throws: ErrorDetail<CamelotErrorElement>) : FindStatusResult()
}
