/*
 * Declares the coupon-case network calls. Each call is a suspend function that returns a
 * ResponseResult typed on its success element and CamelotErrorElement.
 */
package co.jalmenix.jalmenix.coupons

import app.json.ResponseResult
import app.json.ServerErrorParser
import co.jalmenix.jalmenix.api.IJalmenixServerErrorDomain
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.CouponCaseElement
import co.jalmenix.jalmenix.api.struct.response.CouponSettingByIdElement

interface CouponCaseService {

    /**
     * The default returns a new ServerErrorParser on every call. Implementations may override it.
     */
    fun getErrorDomain(): IJalmenixServerErrorDomain<CamelotErrorElement> {
        return ServerErrorParser()
    }

    suspend fun getCouponCase(
        caseId: String
    ): ResponseResult<CouponCaseElement, CamelotErrorElement>

    suspend fun getCouponSetting(
        couponId: String
    ): ResponseResult<CouponSettingByIdElement, CamelotErrorElement>
}
