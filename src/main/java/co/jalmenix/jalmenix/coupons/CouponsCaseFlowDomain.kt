/*
 * Wraps the coupon service's calls as coroutine flows of ResponseResult. observeCoupons fetches
 * one coupon case and maps its content entries to CouponCaseItem. contentListFlow fans out one
 * coupon-setting lookup per content entry. A service Error is emitted again as an Error carrying
 * the same throwable rather than thrown, so collectors get failures as values.
 */
package co.jalmenix.jalmenix.coupons

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.CouponCaseElement
import co.jalmenix.jalmenix.api.struct.response.CouponSettingByIdElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

class CouponsCaseFlowDomain(private val iCouponsCaseRepo: CouponCaseService) : CouponsRepository {
	
	/**
	 * The flow is cold, so the service call runs again on each collection, and each collection
	 * emits exactly one value.
	 */
	override fun observeCoupons(caseId: String): Flow<ResponseResult<List<CouponCaseItem>, CamelotErrorElement>> = flow {
		val countCases = iCouponsCaseRepo.getCouponCase(caseId)
		when (countCases) {
			is ResponseResult.Error -> {
				emit(ResponseResult.Error(countCases.throwable))
			}
			is ResponseResult.Success -> {
				emit(ResponseResult.Success(countCases.item.content.map {
					CouponCaseItem(it)
				}))
			}
		}
	}
	
	// Loads the coupon setting of every content entry and merges the results into one flow
	fun contentListFlow(contentList: List<CouponCaseElement.Content>): Flow<ResponseResult<Pair<CouponCaseElement.Content, CouponSettingByIdElement.Coupon>, CamelotErrorElement>> =
		contentList.asFlow().flatMapMerge { content ->
			getCouponCaseSetting(content)
		}
	
	private suspend fun getCouponCaseSetting(content: CouponCaseElement.Content): Flow<ResponseResult<Pair<CouponCaseElement.Content, CouponSettingByIdElement.Coupon>, CamelotErrorElement>> = flow {
		val couponId = content.couponId
		val couponSetting = iCouponsCaseRepo.getCouponSetting(couponId)
		when (couponSetting) {
			is ResponseResult.Error -> {
				emit(ResponseResult.Error(couponSetting.throwable))
			}
			is ResponseResult.Success -> {
				// Each success keeps its content entry beside the fetched coupon, because
				// flatMapMerge collects these inner flows concurrently and their results can
				// arrive out of list order.
				emit(ResponseResult.Success(Pair(content, couponSetting.item.coupon)))
			}
		}
	}
}
