/*
 * Wraps one coupon-case entry as a read-only item, copying each field from a
 * CouponCaseElement.Content when the item is built so later reads do not touch the response
 * object. The getters only return those copies. The one derived value is the get-count limit,
 * which is split into a number and a presence flag.
 */
package co.jalmenix.jalmenix.coupons

import co.jalmenix.jalmenix.api.struct.response.CouponCaseElement

class CouponCaseItem(couponCaseElement: CouponCaseElement.Content) {

    private val couponId = couponCaseElement.couponId
    private val remain = couponCaseElement.remain
    private val available = couponCaseElement.available
    private val sent = couponCaseElement.sent
    private val getCount = couponCaseElement.getCount
    /**
     * A missing limit is stored as 0. Read it together with hasGetCountLimit: a null limit gives 0
     * and false, while a limit of 3 gives 3 and true.
     */
    private val getCountLimit = couponCaseElement.getCountLimit ?: 0
    private val unsubscribed = couponCaseElement.unsubscribed
    private val name = couponCaseElement.name
    private val image = couponCaseElement.image
    private val startAt = couponCaseElement.startAt
    private val endAt = couponCaseElement.endAt
    /**
     * Checked against the source value, not the field above, so "no limit" stays distinct from a
     * real limit of 0.
     */
    private val hasGetCountLimit = couponCaseElement.getCountLimit != null

    fun getCouponId(): String {
        return couponId
    }

    fun getRemain(): Long {
        return remain
    }

    fun isAvailable(): Boolean {
        return available
    }

    fun isSent(): Boolean {
        return sent
    }

    fun getGetCount(): Int {
        return getCount
    }

    fun getGetCountLimit(): Int {
        return getCountLimit
    }

    fun isUnsubscribed(): Boolean {
        return unsubscribed
    }

    fun getName(): String {
        return name
    }

    fun getImage(): String {
        return image
    }

    fun getStartAt(): Long {
        return startAt
    }

    fun getEndAt(): Long {
        return endAt
    }

    fun hasGetCountLimit(): Boolean {
        return hasGetCountLimit
    }
}
