/*
 * Describes the response for one coupon's settings: an outer record holding a single nested Coupon
 * record with the coupon's display, code, count, colour and time fields.
 */
package co.jalmenix.jalmenix.api.struct.response

/**
 * Holds exactly one coupon, which is never null.
 */
data class CouponSettingByIdElement (
	val coupon : Coupon
) {

	/**
	 * Every field is a read-only, non-null value; tags and availableLocation are List<Any>, so
	 * their element types are not checked and readers must cast each element.
	 */
	data class Coupon (
		val team : String,
		val name : String,
		val type : Long,
		val fixCode : String,
		val image : String,
		val buttonURL : String,
		val buttonName : String,
		val tags : List<Any>,
		val showBarcode : Boolean,
		val isMultiCode : Boolean,
		val enableGetMultiCode : Boolean,
		val alreadyReceivedMessage : String,
		val rule : String,
		val status : Long,
		val uploadCount : Long,
		val receivedCount : Long,
		val claimCount : Long,
		val createdAt : Long,
		val updatedAt : Long,
		val startAt : Long,
		val endAt : Long,
		val bgColor : String,
		val borderColor : String,
		val btnBgColor : String,
		val btnTextColor : String,
		val barcodeFormat : String,
		val codePairCount : Long,
		val sendLimit : Long,
		val availableLocation : List<Any>,
		val isLinePointCode : Boolean,
		val validFrom : Long,
		val validTo : Long,
		val id : String
	)
}
