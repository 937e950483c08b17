package co.jalmenix.jalmenix.pick_up.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of the order information list: its id (OrderInformationDataSource hands them out and
 * shifts them so the adapter's diff sees changed rows), the kind of row the adapter inflates and
 * which order field the row shows.
 */
@Parcelize
data class OrderInformationData(
    var id: Int,
    val itemType: ItemType,
    val status: Status
) : Parcelable {

    /** The row layouts; OrderInformationAdapter uses the ordinal as view type. */
    enum class ItemType { Title, Content, LastUpdateTime }

    /** The order field a row shows; None for rows that show no single field. */
    enum class Status {
        None, CreateUser, CreatePhone, PickUp, Pay, PaymentDate, TransactionNumber, Email, Note,
        Recipient, RecipientPhone, Location, LogisticsInformation, OrderSource, Creator, CreatedTime,
        ModifiedTime, Channel, BindLocationShop
    }
}
