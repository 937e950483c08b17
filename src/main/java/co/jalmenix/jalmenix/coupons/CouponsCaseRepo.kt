/*
 * Calls OmniApi on the IO dispatcher and converts each HTTP response into a ResponseResult. A
 * successful response with a body becomes Success. A successful response without a body becomes an
 * Error with a ':nothing' message, and so does a failed response without an error body. A failed
 * response with an error body has its text passed through getErrorDomain().parse, and the outcome
 * is wrapped in an AppException.
 */
package co.jalmenix.jalmenix.coupons

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.CouponCaseElement
import co.jalmenix.jalmenix.api.struct.response.CouponSettingByIdElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CouponsCaseRepo(val server: OmniApi) : CouponCaseService {
	
	override suspend fun getCouponCase(caseId: String): ResponseResult<CouponCaseElement,
																	CamelotErrorElement>
	{
		// The explicit type argument lets the Success and Error branches unify to one
		// ResponseResult type.
		return withContext<ResponseResult<CouponCaseElement, CamelotErrorElement>>(Dispatchers.IO) {
			val res = server.getCouponCounts(caseId)
			if (res.isSuccessful) {
				res.body()?.let { body -> ResponseResult.Success(body) }
					?: ResponseResult.Error(AppException("${object {}.javaClass.enclosingMethod?.name}:nothing"))
			} else {
				// runCatching turns any exception from reading or parsing the error body into a
				// failure. fold then maps that failure to an Error with the exception's message,
				// or an empty message if it has none.
				res.errorBody()?.runCatching {
					
					ResponseResult.Error<CouponCaseElement, CamelotErrorElement>(AppException(getErrorDomain().parse(string())))
					
				}?.fold({
					it
				}) {
					ResponseResult.Error<CouponCaseElement, CamelotErrorElement>(AppException(it.message ?: ""))
				}
					?: ResponseResult.Error(AppException("${object {}.javaClass.enclosingMethod?.name}:nothing"))
			}
		}
	}
	
	override suspend fun getCouponSetting(couponId: String): ResponseResult<CouponSettingByIdElement,
							CamelotErrorElement>
	{
		return withContext<ResponseResult<CouponSettingByIdElement, CamelotErrorElement>>(Dispatchers.IO) {
			val res = server.getCouponSetting(couponId)
			if (res.isSuccessful) {
				res.body()?.let { body -> ResponseResult.Success(body) }
					?: ResponseResult.Error(AppException("${object {}.javaClass.enclosingMethod?.name}:nothing"))
			} else {
				// This is the same conversion as getCouponCase, applied to the coupon-setting
				// endpoint.
				res.errorBody()?.runCatching {

					ResponseResult.Error<CouponSettingByIdElement, CamelotErrorElement>(AppException(getErrorDomain().parse(string())))

				}?.fold({
					it
				}) {
					ResponseResult.Error<CouponSettingByIdElement, CamelotErrorElement>(AppException(it.message ?: ""))
				}
					?: ResponseResult.Error(AppException("${object {}.javaClass.enclosingMethod?.name}:nothing"))
					
			}
		}
	}
}
