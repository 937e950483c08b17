/*
 * Holds an order response as nested records for content, buyer, delivery, line items and payment,
 * and lets the whole tree travel through an Android Parcel. Gson SerializedName annotations map
 * lowercase JSON strings onto the enum constants. Each record's writeToParcel writes its fields in
 * a fixed order, and its CREATOR reads them back in that same order. Nested records call their own
 * write and read methods, so the outer stream is just their outputs joined end to end. Nullable
 * enums are preceded by an int flag, and enums travel as their Kotlin constant name and come back
 * through valueOf.
 */
package co.jalmenix.jalmenix.api.struct.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Wraps exactly one OrderContentElement and adds no bytes of its own to the parcel, so its parcel
 * form is identical to that of its content.
 */
data class OrderElementOld(val content: OrderContentElement) : Parcelable {
    data class OrderContentElement(
        val id: String,
        val platform: String? = null,
        val channelId: String? = null,
        val state: State?,
        val payment: OrderPaymentElement,
        val delivery: OrderDeliveryElement,
        val creationDate: Long,
        val modificationDate: String? = null,
        val creatorName: String,
        val buyer: OrderBuyerContentElement,
        val items: List<OrderItemElement>,
        val subtotal: String,
        val total: String,
        val discount: String,
        val currency: String,
        val remark: String?,
        val cancellationReason: String?
    ) : Parcelable {
        /**
         * SerializedName only affects Gson. In a parcel, the Kotlin constant name is used instead,
         * so the mixed casing matters: Created travels as "Created" but PENDING travels as
         * "PENDING".
         */
        enum class State : Parcelable {
            @SerializedName("created") Created,
            @SerializedName("picking") Picking,
            @SerializedName("confirmed") Confirmed,
            @SerializedName("shipped") Shipped,
            @SerializedName("completed") Completed,
            @SerializedName("canceled") Canceled,
            @SerializedName("pending") PENDING,
            @SerializedName("refunded") REFUNDED;

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Writes the constant name rather than the JSON value, so Shipped is written as
                // "Shipped" and not "shipped".
                dest.writeString(name)
            }

            companion object CREATOR : Parcelable.Creator<State> {
                override fun createFromParcel(source: Parcel): OrderElementOld.OrderContentElement.State {
                    // valueOf is case-sensitive and throws IllegalArgumentException for a name
                    // that is not a constant. A null string fails on the non-null assertion before
                    // valueOf is reached.
                    return valueOf(source.readString()!!)
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }

            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order is id, platform, channelId, flagged state, payment, delivery,
         * creationDate, modificationDate, creatorName, buyer, item count, items, subtotal, total,
         * discount, currency, remark and cancellationReason. createFromParcel below must keep this
         * exact sequence, or every later field is read from the wrong bytes.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.id)
            dest.writeString(this.platform)
            dest.writeString(this.channelId)
            // The 0 or 1 flag tells the reader whether a state string follows. Without it, a null
            // state would leave no marker and the next read would consume payment data.
            if (this.state == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                this.state.writeToParcel(dest, flags)
            }
            // Payment and delivery are non-null, so they are written without a presence flag and
            // read back unconditionally.
            this.payment.writeToParcel(dest, flags)
            this.delivery.writeToParcel(dest, flags)
            dest.writeLong(this.creationDate)
            dest.writeString(this.modificationDate)
            dest.writeString(this.creatorName)
            this.buyer.writeToParcel(dest, flags)
            // The count goes first so the reader knows how many item blocks to read. For example,
            // two items are written as 2 followed by two complete seven-field item blocks, and an
            // empty list is written as just 0.
            dest.writeInt(items.size)
            for(item: OrderItemElement in items) {
                item.writeToParcel(dest, flags)
            }
            dest.writeString(this.subtotal)
            dest.writeString(this.total)
            dest.writeString(this.discount)
            dest.writeString(this.currency)
            dest.writeString(this.remark)
            dest.writeString(this.cancellationReason)
        }

        companion object CREATOR : Parcelable.Creator<OrderContentElement> {
            override fun createFromParcel(source: Parcel): OrderContentElement {
                val id = source.readString()
                val platform = source.readString()
                val channelId = source.readString()
                // Only 0 means absent, and any other int makes the reader expect a state name
                // next, mirroring the 0 or 1 written above.
                val state = if(source.readInt() == 0) {
                    null
                }else{
                    State.createFromParcel(source)
                }
                val payment = OrderPaymentElement.createFromParcel(source)
                val delivery = OrderDeliveryElement.createFromParcel(source)
                val creationDate = source.readLong()
                val modificationDate = source.readString()
                val creatorName = source.readString()
                val buyer = OrderBuyerContentElement.createFromParcel(source)
                val itemsSize = source.readInt()
                // The list is presized to the count read just before. A count of 0 skips the loop
                // and yields an empty list.
                val items = ArrayList<OrderItemElement>(itemsSize)
                for(i in 0 until itemsSize) {
                    items.add(OrderItemElement.createFromParcel(source))
                }
                val subtotal = source.readString()
                val total = source.readString()
                val discount = source.readString()
                val currency = source.readString()
                val remark = source.readString()
                val cancellationReason = source.readString()

                // The non-null assertions on id, creatorName, subtotal, total, discount and
                // currency throw if the parcel held a null string for any of them. The nullable
                // fields pass through as read.
                return OrderContentElement(
                    id!!, platform, channelId, state, payment, delivery, creationDate,
                    modificationDate, creatorName!!, buyer, items, subtotal!!, total!!, discount!!, currency!!,
                    remark, cancellationReason
                )
            }

            override fun newArray(size: Int): Array<OrderContentElement?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only name is required. A null phone or email is written by writeString and read back as
     * null, so no extra flag is needed.
     */
    data class OrderBuyerContentElement(
        val name: String,
        val phone: String?,
        val email: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.name)
            dest.writeString(this.phone)
            dest.writeString(this.email)
        }

        companion object CREATOR : Parcelable.Creator<OrderBuyerContentElement> {
            override fun createFromParcel(source: Parcel): OrderBuyerContentElement {
                val name = source.readString()
                val phone = source.readString()
                val email = source.readString()
                return OrderBuyerContentElement(name!!, phone, email)
            }

            override fun newArray(size: Int): Array<OrderBuyerContentElement?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Method is nullable and flagged, while pickupShopName is required and asserted non-null on
     * read.
     */
    data class OrderDeliveryElement(
        val method: Method?,
        val pickupShopName: String
    ) : Parcelable {
        /**
         * This enum is a separate type from OrderPaymentElement.Method even though its constants
         * match. Each CREATOR only resolves names against its own enum.
         */
        enum class Method: Parcelable {
            @SerializedName("stripe_redirect") STRIPE_REDIRECT,
            @SerializedName("cybersource_redirect") CYBERSOURCE_REDIRECT,
            @SerializedName("cash_on_delivery") CASH_ON_DELIVERY;

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
            }

            companion object CREATOR : Parcelable.Creator<Method> {
                override fun createFromParcel(source: Parcel): Method {
                    return Method.valueOf(source.readString()!!)
                }

                override fun newArray(size: Int): Array<Method?> {
                    return arrayOfNulls(size)
                }

            }
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same presence flag as the other nullable enums: 0 for null, or 1 followed by the
            // constant name.
            if(method == null) {
                dest.writeInt(0)
            }else {
                dest.writeInt(1)
                method.writeToParcel(dest, flags)
            }
            dest.writeString(this.pickupShopName)
        }

        companion object CREATOR : Parcelable.Creator<OrderDeliveryElement> {
            override fun createFromParcel(source: Parcel): OrderDeliveryElement {
                val method = if(source.readInt() == 0) {
                    null
                }else{
                    Method.createFromParcel(source)
                }
                val pickupShopName = source.readString()
                // A null shop name in the parcel throws here rather than producing a record with a
                // null field.
                return OrderDeliveryElement(method, pickupShopName!!)
            }

            override fun newArray(size: Int): Array<OrderDeliveryElement?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Every field is required. Quantity travels as a long, while prices and totals are kept as
     * strings exactly as received.
     */
    data class OrderItemElement(
        val title: String,
        val imageUrl: String,
        val description: String,
        val quantity: Long,
        val unitPrice: String,
        val total: String,
        val currency: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.title)
            dest.writeString(this.imageUrl)
            dest.writeString(this.description)
            dest.writeLong(this.quantity)
            dest.writeString(this.unitPrice)
            dest.writeString(this.total)
            dest.writeString(this.currency)
        }

        companion object CREATOR : Parcelable.Creator<OrderItemElement> {
            override fun createFromParcel(source: Parcel): OrderItemElement {
                val title = source.readString()
                val imageUrl = source.readString()
                val description = source.readString()
                val quantity = source.readLong()
                val unitPrice = source.readString()
                val total = source.readString()
                val currency = source.readString()
                // Any null among the six string fields throws on its non-null assertion, so a
                // partially written item cannot be rebuilt.
                return OrderItemElement(title!!, imageUrl!!, description!!, quantity, unitPrice!!, total!!, currency!!)
            }

            override fun newArray(size: Int): Array<OrderItemElement?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * All three fields are nullable. The two enums each get their own presence flag, while
     * methodName relies on writeString accepting null.
     */
    data class OrderPaymentElement(
        val method: Method?,
        val state: State?,
        val methodName: String? = null
    ) : Parcelable {
        enum class Method: Parcelable {
            @SerializedName("stripe_redirect") STRIPE_REDIRECT,
            @SerializedName("cybersource_redirect") CYBERSOURCE_REDIRECT,
            @SerializedName("cash_on_delivery") CASH_ON_DELIVERY;

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
            }

            companion object CREATOR : Parcelable.Creator<Method> {
                override fun createFromParcel(source: Parcel): Method {
                    return Method.valueOf(source.readString()!!)
                }

                override fun newArray(size: Int): Array<Method?> {
                    return arrayOfNulls(size)
                }

            }
        }

        /**
         * Constant names travel as "Paid" or "Unpaid". A parcel carrying the JSON form "paid"
         * would fail valueOf.
         */
        enum class State : Parcelable {
            @SerializedName("paid") Paid,
            @SerializedName("unpaid") Unpaid;

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
            }

            companion object CREATOR : Parcelable.Creator<State> {
                override fun createFromParcel(source: Parcel): State {
                    return State.valueOf(source.readString()!!)
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }

            }
        }
        override fun describeContents(): Int {
            return 0
        }

        /**
         * For example, method CASH_ON_DELIVERY with a null state produces the sequence 1,
         * "CASH_ON_DELIVERY", 0, then the methodName string. The reader checks the flags in the
         * same order: method first, then state.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if(method == null) {
                dest.writeInt(0)
            }else {
                dest.writeInt(1)
                method.writeToParcel(dest, flags)
            }

            if(state == null) {
                dest.writeInt(0)
            }else {
                dest.writeInt(1)
                state.writeToParcel(dest, flags)
            }
            dest.writeString(this.methodName)
        }

        companion object CREATOR: Parcelable.Creator<OrderPaymentElement> {
            override fun createFromParcel(source: Parcel): OrderPaymentElement {
                val method = if(source.readInt() == 0) {
                    null
                }else{
                    Method.createFromParcel(source)
                }

                // This second flag is read only after the method flag and optional method name
                // have been consumed. Reading it earlier would misinterpret the method flag as the
                // state flag.
                val state = if (source.readInt() == 0) {
                    null
                } else {
                    State.createFromParcel(source)
                }
                // methodName is written last and may come back null, since it has no assertion.
                val methodName = source.readString()

                return OrderPaymentElement(method, state, methodName)
            }

            override fun newArray(size: Int): Array<OrderPaymentElement?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delegates entirely to the content record, which is why createFromParcel below reads nothing
     * before the content fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.content.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<OrderElementOld> {
        override fun createFromParcel(source: Parcel): OrderElementOld {
            // Reads one full content record from the parcel's current position and wraps it.
            return OrderElementOld(OrderContentElement.createFromParcel(source))
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract requires.
         */
        override fun newArray(size: Int): Array<OrderElementOld?> {
            return arrayOfNulls(size)
        }
    }
}
