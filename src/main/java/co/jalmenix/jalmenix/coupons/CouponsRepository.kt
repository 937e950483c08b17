/*
 * Exposes a coupon-case's items as a flow of results, each either a list or an error.
 */
package co.jalmenix.jalmenix.coupons

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import kotlinx.coroutines.flow.Flow

interface CouponsRepository {
    fun observeCoupons(caseId: String): Flow<ResponseResult<List<CouponCaseItem>, CamelotErrorElement>>
}
