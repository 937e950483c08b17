/*
 * Holds a booking configuration and copies it through an Android Parcel so it can be passed
 * between components. writeToParcel writes the fields in one fixed sequence, and each
 * CREATOR.createFromParcel reads them back in exactly that sequence, because a Parcel has no field
 * names. Lists and the shops map are written as a count followed by their elements. Enum values
 * are stored by constant name and rebuilt with valueOf. Nested types write themselves inline
 * inside their parent's stream, so changing any writer means changing the matching reader in the
 * same way.
 */
package co.jalmenix.jalmenix.api.struct.request

import android.os.Parcel
import android.os.Parcelable
import co.jalmenix.jalmenix.api.struct.status.AddressMappingCountry
import com.google.gson.annotations.SerializedName

/**
 * shops is the only mutable field and defaults to an empty map; every other field is fixed at
 * construction.
 */
data class BookingSettingPanel(

	val enabled: Boolean,
	val currency: String,
	val displayCurrency: String,
	val deliveryCountries: List<AddressMappingCountry>,
	val enableDiscount: Boolean,
	val enablePickupAnywhere: Boolean,
	val enableRemark: Boolean,
	val productSource: String,
	val homeDeliveryList: List<DeliveryMethod.FlatRate>,
	val pickupList: List<DeliveryMethod.FlatRate>,
	val deliveryMethodsSequenceList: List<DeliveryMethods>,
	val pickUpMethods: DeliveryMethod?,
	val deliveryPaymentMethodsSequenceList: List<PaymentMethods>,
	val pickUpPaymentMethodsSequenceList: List<PaymentMethods>,
	val discountLimitPanel: DiscountLimitPanel,
	var shops:  MutableMap<String, String> = mutableMapOf()
	) : Parcelable {

	/**
	 * The SerializedName strings only affect Gson's JSON mapping, such as "offline" to
	 * CashOnDelivery; the parcel stores the Kotlin constant name, such as "CashOnDelivery",
	 * instead.
	 */
	enum class PaymentMethods {
		@SerializedName("offline")
		CashOnDelivery,
		@SerializedName("online")
		CybersourceRedirect,
		@SerializedName("all")
		CustomerChoose
	}

	enum class DeliveryMethods {
		@SerializedName("home-delivery")
		HomeDelivery,
		@SerializedName("pickup")
		Pickup,
		@SerializedName("all")
		CustomerChoose
	}

	data class DeliveryMethod(
		val flatRate: FlatRate,
		val id: String,
		val method: String,
		val name: String,
		val rateType: String,
		val remark: String
	) :
		Parcelable {

		data class FlatRate(
			val name: String,
			val freeDeliveryRule: FreeDeliveryRule,
			val rate: String,
			val displayType: Type
		) :
			Parcelable {

			/**
			 * value is not used by the parcel code, which writes and reads displayType by its
			 * constant name.
			 */
			enum class Type(val value: Int) {
				Header(0),
				Content(1)
			}

			data class FreeDeliveryRule(
				val itemTotal: Int,
				val orderTotal: String
			) : Parcelable {

				companion object {
					@JvmField
					val CREATOR: Parcelable.Creator<FreeDeliveryRule> =
						object : Parcelable.Creator<FreeDeliveryRule> {
							// Reads the int and then the string, the same order writeToParcel
							// uses; a null orderTotal in the stream makes the !! throw.
							override fun createFromParcel(parcel: Parcel) = FreeDeliveryRule(
								itemTotal = parcel.readInt(),
								orderTotal = parcel.readString()!!
							)

							override fun newArray(size: Int): Array<FreeDeliveryRule?> = arrayOfNulls(size)
						}
				}

				override fun describeContents(): Int = 0

				override fun writeToParcel(parcel: Parcel, flags: Int) {
					parcel.writeInt(itemTotal)
					parcel.writeString(orderTotal)
				}
			}

			companion object {
				@JvmField
				val CREATOR: Parcelable.Creator<FlatRate> =
					object : Parcelable.Creator<FlatRate> {
						// The FreeDeliveryRule fields sit inline between name and rate, mirroring
						// writeToParcel below; there is no presence flag, so a FlatRate always
						// carries a rule.
						override fun createFromParcel(parcel: Parcel) = FlatRate(
							name = parcel.readString()!!,
							freeDeliveryRule = FreeDeliveryRule.CREATOR.createFromParcel(parcel),
							rate = parcel.readString()!!,
							displayType = Type.valueOf(parcel.readString()!!)
						)

						override fun newArray(size: Int): Array<FlatRate?> = arrayOfNulls(size)
					}
			}

			override fun describeContents(): Int = 0

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeString(name)
				freeDeliveryRule.writeToParcel(parcel, flags)
				parcel.writeString(rate)
				parcel.writeString(displayType.name)
			}
		}

		override fun describeContents(): Int = 0

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<DeliveryMethod> =
				object : Parcelable.Creator<DeliveryMethod> {
					// The nested flatRate is read before the five strings because writeToParcel
					// writes it first.
					override fun createFromParcel(parcel: Parcel) = DeliveryMethod(
						flatRate = FlatRate.CREATOR.createFromParcel(parcel),
						id = parcel.readString()!!,
						method = parcel.readString()!!,
						name = parcel.readString()!!,
						rateType = parcel.readString()!!,
						remark = parcel.readString()!!
					)

					override fun newArray(size: Int): Array<DeliveryMethod?> = arrayOfNulls(size)
				}
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			flatRate.writeToParcel(parcel, flags)
			parcel.writeString(id)
			parcel.writeString(method)
			parcel.writeString(name)
			parcel.writeString(rateType)
			parcel.writeString(remark)
		}
	}
	data class DiscountLimitPanel(
		val enabled: Boolean,
		val percentage: Int,
		val amount: Int
	) :
		Parcelable {

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<DiscountLimitPanel> =
				object : Parcelable.Creator<DiscountLimitPanel> {
					// The Boolean travels as an int: true is written as 1, and any non-zero value
					// reads back as true.
					override fun createFromParcel(parcel: Parcel) = DiscountLimitPanel(
						enabled = parcel.readInt() != 0,
						percentage = parcel.readInt(),
						amount = parcel.readInt()
					)

					override fun newArray(size: Int): Array<DiscountLimitPanel?> = arrayOfNulls(size)
				}
		}

		override fun describeContents(): Int = 0

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeInt(if (enabled) 1 else 0)
			parcel.writeInt(percentage)
			parcel.writeInt(amount)
		}
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(if (enabled) 1 else 0)
		parcel.writeString(currency)
		parcel.writeString(this.displayCurrency)

		// Only each country's name is written; the reader turns it back into a value with
		// AddressMappingCountry.valueOf.
		parcel.writeInt(deliveryCountries.count())
		deliveryCountries.forEach { country ->
			parcel.writeString(country.name)
		}

		parcel.writeInt(if (enableDiscount) 1 else 0)
		parcel.writeInt(if (enablePickupAnywhere) 1 else 0)
		parcel.writeInt(if (enableRemark) 1 else 0)
		parcel.writeString(productSource)

		// Each FlatRate writes its own fields inline after the count. For example, two rates give
		// 2 followed by two full FlatRate records.
		parcel.writeInt(homeDeliveryList.count())
		homeDeliveryList.forEach { flatRate ->
			flatRate.writeToParcel(parcel, flags)
		}

		parcel.writeInt(pickupList.count())
		pickupList.forEach { flatRate ->
			flatRate.writeToParcel(parcel, flags)
		}

		parcel.writeInt(deliveryMethodsSequenceList.count())
		deliveryMethodsSequenceList.forEach { method ->
			parcel.writeString(method.name)

		}

		// A 0 or 1 flag comes before the nullable pickUpMethods so the reader knows whether a
		// DeliveryMethod record follows. Without it, a null could not be told apart from the next
		// field.
		if (pickUpMethods == null) parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			pickUpMethods.writeToParcel(parcel, flags)
		}

		parcel.writeInt(deliveryPaymentMethodsSequenceList.count())
		deliveryPaymentMethodsSequenceList.forEach { method ->
			parcel.writeString(method.name)
		}

		parcel.writeInt(pickUpPaymentMethodsSequenceList.count())
		pickUpPaymentMethodsSequenceList.forEach { method ->
			parcel.writeString(method.name)
		}

		discountLimitPanel.writeToParcel(parcel, flags)

		// Written as a count, then alternating key and value strings. For example, {"s1" to
		// "Main"} writes 1, "s1", "Main".
		parcel.writeInt(shops.count())
		shops.forEach { shop ->
			parcel.writeString(shop.key)
			parcel.writeString(shop.value)
		}
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<BookingSettingPanel> =
			object : Parcelable.Creator<BookingSettingPanel> {
				// Reads the fields in the same order writeToParcel writes them; any mismatch
				// shifts every later read.
				override fun createFromParcel(parcel: Parcel): BookingSettingPanel {
					val enabled: Boolean = parcel.readInt() != 0
					val currency = parcel.readString()!!
					val displayCurrency = parcel.readString()!!
					//deliveryCountries
					val deliveryCountryCount: Int = parcel.readInt()
					val deliveryCountriesList: MutableList<AddressMappingCountry> =  mutableListOf()
					 // A count of 0 runs the loop zero times and yields an empty list, matching an
					 // empty list on the writing side.
					 repeat(deliveryCountryCount) {
						val country = AddressMappingCountry.valueOf(parcel.readString()!!)
						deliveryCountriesList.add(country)
					}

					val enableDiscount: Boolean = parcel.readInt() != 0
					val enablePickupAnywhere: Boolean = parcel.readInt() != 0
					val enableRemark: Boolean = parcel.readInt() != 0
					val productSource: String = parcel.readString()!!

					//homeDeliveryList
					val homeDeliveryListCount: Int = parcel.readInt()
					val homeDeliveryList: MutableList<DeliveryMethod.FlatRate> =  mutableListOf()
					repeat(homeDeliveryListCount) {
						val flatRate = DeliveryMethod.FlatRate.CREATOR.createFromParcel(parcel)
						homeDeliveryList.add(flatRate)
					}
					//pickupList
					val pickupListCount: Int = parcel.readInt()
					val pickupList: MutableList<DeliveryMethod.FlatRate> =  mutableListOf()
					repeat(pickupListCount) {
						pickupList.add(DeliveryMethod.FlatRate.CREATOR.createFromParcel(parcel))
					}

					//deliveryMethodsSequenceList
					val deliveryMethodsSequenceListCount: Int = parcel.readInt()
					val deliveryMethodsSequenceList: MutableList<DeliveryMethods> =  mutableListOf()
					repeat(deliveryMethodsSequenceListCount) {
						deliveryMethodsSequenceList.add(DeliveryMethods.valueOf(parcel.readString()!!))
					}

					//pickUpMethods
					val pickUpMethods = if (parcel.readInt() == 0) null else DeliveryMethod.CREATOR.createFromParcel(parcel)

					//delivery payment
					val deliveryPaymentMethodsSequenceListCount: Int = parcel.readInt()
					val deliveryPaymentMethodsSequenceList: MutableList<PaymentMethods> =  mutableListOf()
					repeat(deliveryPaymentMethodsSequenceListCount) {
						deliveryPaymentMethodsSequenceList.add(PaymentMethods.valueOf(parcel.readString()!!))
					}

					//pickup payment
					val pickUpPaymentMethodsSequenceListCount: Int = parcel.readInt()
					val pickUpPaymentMethodsSequenceList: MutableList<PaymentMethods> =  mutableListOf()
					repeat(pickUpPaymentMethodsSequenceListCount) {
						pickUpPaymentMethodsSequenceList.add(PaymentMethods.valueOf(parcel.readString()!!))
					}

					//discountLimitPanel
					val discountLimitPanel = DiscountLimitPanel.CREATOR.createFromParcel(parcel)

					//shops
					val shopsCount: Int = parcel.readInt()
					// The map is typed with nullable strings because readString returns String?.
					val shops =  mutableMapOf<String?, String?>()
					repeat(shopsCount) {
						// The indexed assignment evaluates its key argument before its value, so
						// the key string is read first, matching the key-then-value order of the
						// writer.
						shops[parcel.readString()] = parcel.readString()
					}

					// The Suppress annotation covers the unchecked cast of the nullable-typed map
					// to the MutableMap<String, String> that the constructor expects.
					@Suppress("UNCHECKED_CAST")
					return BookingSettingPanel(
						enabled,
						currency,
						displayCurrency,
						deliveryCountriesList,
						enableDiscount,
						enablePickupAnywhere,
						enableRemark,
						productSource,
						homeDeliveryList,
						pickupList,
						deliveryMethodsSequenceList,
						pickUpMethods,
						deliveryPaymentMethodsSequenceList,
						pickUpPaymentMethodsSequenceList,
						discountLimitPanel,
						shops as MutableMap<String, String>
					)
				}
				// Returns an array of nulls of the given size, as Parcelable.Creator requires.
				override fun newArray(size: Int): Array<BookingSettingPanel?> = arrayOfNulls(size)
			}
	}
}
