/*
 * Immutable holder for a list of coupon entries, each carrying counts, status flags, display
 * fields and a start/end pair.
 */
package co.jalmenix.jalmenix.api.struct.response

data class CouponCaseElement(
    val content: List<Content>
) {
    /**
     * Only getCountLimit may be null; every other field must be given when an entry is built.
     */
    data class Content(
        val couponId: String,
        val remain: Long,
        val available: Boolean,
        val sent: Boolean,
        val getCount: Int,
        val getCountLimit: Int?,
        val sentCountLimit: Int,
        val unsubscribed: Boolean,
        val name: String,
        val image: String,
        val startAt: Long,
        val endAt: Long
    )
}
