/*
 * Holds a user's account profile and switches, and moves it either through kotlinx serialization
 * or as an Android Parcel. writeToParcel flattens every property into a fixed sequence of strings,
 * ints, lists and nested parcelables. CREATOR.createFromParcel rebuilds the object by reading that
 * sequence back in the same order, passing the values positionally to the primary constructor. Any
 * new or reordered property must therefore change the constructor, the writer and the reader
 * together, or later reads land on the wrong values.
 */
package co.jalmenix.jalmenix.data.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx serialization can decode input that leaves fields out
 * and Kotlin code can build an empty User.
 */
@Serializable
data class User(
    var userName: String = "",
    var name: String = "",
    var email: String = "",
    var phone: String = "",
    var team: String = "",
    var teamName: String = "",
    var password: String = "",
    var profilePath: String = "",
    var teamProfilePath: String = "",
    var partner: String = "",
    var employeeCode: String = "",
    var isFreeUsageExceeded: Boolean = false,
    var isEnableTransactionLink: Boolean = false,
    var isEnablePixel: Boolean = false,
    var isEnableAbandonedCart: Boolean = false,
    var isEnableOMO: Boolean = false,
    var isEnableOrderInfo: Boolean = false,
    var isShouldTrackSales: Boolean = false,
    var isShouldBindSales: Boolean = false,
    var isAvailable: Boolean = false,
    var isShouldDisableMessaging: Boolean = false,
    var teamStatus: Int = -1,
    var referrerSyncMode: Int = -1,
    var domains: ArrayList<String> = arrayListOf(),
    var shopInformations: ArrayList<ShopInformation> = arrayListOf(),
    var features: ArrayList<String> = arrayListOf(),
    var disableUserInfoEdit: Boolean = true,
    var enableOMOFreeTransfer: Boolean = false,
    var roleEnabled: ArrayList<Int> = arrayListOf<Int>(),
    var sSOLoginPayload: SSOLoginPayload? = null,
    var jweToken: String? = null,
    var customerWaitingTimeTier: CustomerWaitingTimeTier = CustomerWaitingTimeTier(15, 10, 5),
    var customerSurveySendingMode: Int = -1,
    var mCanUseLiveVideo: Boolean = false,
    var role: Int = -1,
    var balanceWarning: BalanceWarning? = null,
    var hideContactPhone: Boolean = false

) : Parcelable {
    // Zero tells Android that the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int = 0

    // The write order must mirror the constructor's parameter order, because the reader supplies
    // constructor arguments positionally and Kotlin evaluates them left to right.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userName)
        out.writeString(name)
        out.writeString(email)
        out.writeString(phone)
        out.writeString(team)
        out.writeString(teamName)
        out.writeString(password)
        out.writeString(profilePath)
        out.writeString(teamProfilePath)
        out.writeString(partner)
        out.writeString(employeeCode)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isFreeUsageExceeded) 1 else 0)
        out.writeInt(if (isEnableTransactionLink) 1 else 0)
        out.writeInt(if (isEnablePixel) 1 else 0)
        out.writeInt(if (isEnableAbandonedCart) 1 else 0)
        out.writeInt(if (isEnableOMO) 1 else 0)
        out.writeInt(if (isEnableOrderInfo) 1 else 0)
        out.writeInt(if (isShouldTrackSales) 1 else 0)
        out.writeInt(if (isShouldBindSales) 1 else 0)
        out.writeInt(if (isAvailable) 1 else 0)
        out.writeInt(if (isShouldDisableMessaging) 1 else 0)
        out.writeInt(teamStatus)
        out.writeInt(referrerSyncMode)
        out.writeStringList(domains)
        // Writes the count before the items so the reader knows how many parcelables to read; two
        // shops produce 2 followed by two parcelables.
        out.writeInt(shopInformations.size)
        for (info in shopInformations) {
            out.writeParcelable(info, flags)
        }
        out.writeStringList(features)
        out.writeInt(if (disableUserInfoEdit) 1 else 0)
        out.writeInt(if (enableOMOFreeTransfer) 1 else 0)
        // Each role int follows its count one by one, so an empty list writes only 0.
        out.writeInt(roleEnabled.size)
        for (role in roleEnabled) {
            out.writeInt(role)
        }
        // A presence flag, 1 or 0, comes before the optional payload so the reader can tell null
        // from data; when it is null, only the 0 is written.
        out.writeInt(
            if (sSOLoginPayload == null) 0 else 1
        )
        if (sSOLoginPayload != null)
            sSOLoginPayload?.writeToParcel(out, flags)
        out.writeString(jweToken)
        // Always written with no presence flag, because the property is non-null; the reader calls
        // the CREATOR unconditionally.
        customerWaitingTimeTier.writeToParcel(out, flags)
        out.writeInt(customerSurveySendingMode)
        out.writeInt(if (mCanUseLiveVideo) 1 else 0)
        out.writeInt(role)

        // Same flag-then-body scheme as the login payload.
        out.writeInt(
            if (balanceWarning == null) 0 else 1
        )
        if (balanceWarning != null)
            balanceWarning?.writeToParcel(out, flags)

        // This is the last value written, and it must stay last in the reader as well.
        out.writeInt(if (hideContactPhone) 1 else 0)

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            // The not-null assertions throw if the parcel yields null where a non-null list or
            // string is expected, as it can with a corrupt or misaligned parcel.
            override fun createFromParcel(source: Parcel): User {
                return User(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt(),
                    source.readInt(),
                    source.createStringArrayList()!!,
                    ArrayList<ShopInformation>().also {
                        // The count is read once when the range is built, and then each iteration
                        // reads one parcelable.
                        for (i in 0 until source.readInt()) {
                            // readParcelable needs a class loader to resolve the class name that
                            // writeParcelable recorded; here it uses the one that loaded User.
                            it.add(source.readParcelable<ShopInformation>(User::class.java.classLoader)!!)
                        }
                    },
                    source.createStringArrayList()!!,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    ArrayList<Int>().also {
                        // The count is read once, and then that many ints are read, matching the
                        // loop in writeToParcel.
                        for (i in 0 until source.readInt()) {
                            it.add(source.readInt())
                        }
                    },
                    if (source.readInt()==0)
                        null
                        else
                        SSOLoginPayload.CREATOR.createFromParcel(source),
                    source.readString(),
                    CustomerWaitingTimeTier.CREATOR.createFromParcel(source),
                    source.readInt(),
                    source.readInt() != 0,
                    source.readInt(),
                    if (source.readInt()==0)
                        null
                    else
                    BalanceWarning.CREATOR.createFromParcel(source),
                    source.readInt() != 0

                )
            }

            // Returns an array of the given size filled with nulls, which Android fills in when it
            // unparcels User arrays.
            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
