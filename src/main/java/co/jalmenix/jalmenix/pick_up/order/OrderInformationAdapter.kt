/*
 * Shows an order's details as a RecyclerView list made of a title row, content rows and a
 * last-update row. The list items carry only an item type and a status, while the shown values
 * come from the shared detailBundle, which content and last-update rows read at bind time.
 * getItemViewType and onCreateViewHolder map item types to holders by enum ordinal, and
 * onBindViewHolder sends each holder to its own bind overload rather than the generic bind(data).
 * Set detailBundle before rows are bound, because assigning it does not rebind rows already on
 * screen, while clickListener is looked up only when a click happens.
 */
package co.jalmenix.jalmenix.pick_up.order

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.ItemLastUpdateTimeBinding
import co.jalmenix.jalmenix.databinding.ItemOrderInformationBinding
import co.jalmenix.jalmenix.databinding.ItemOrderTitleInformationBinding
import co.jalmenix.jalmenix.util.ChannelIconMapper
import ui.adapter.BindingListAdapter
import ui.adapter.BindingListAdapter.ViewBindingHolder

/**
 * Items are diffed with DiffCallback, so which rows get rebound after a new list is submitted
 * depends only on status and id, never on detailBundle.
 */
class OrderInformationAdapter : BindingListAdapter<OrderInformationData, ViewBindingHolder<OrderInformationData>>(DiffCallback()) {

    /**
     * Shared by every row, so one order's data fills all content rows. With a plain setter,
     * changing it affects only rows bound afterwards.
     */
    var detailBundle: OrderDetailUiBundle? = null
    /**
     * Read inside the lambda built in onBindViewHolder, so a listener assigned after binding is
     * still the one that runs on click.
     */
    var clickListener: ((View) -> Unit)? = null

    /**
     * Content rows receive only the item's status plus the shared bundle. The title row ignores
     * its data, and the last-update row gets the bundle with a wrapper around clickListener. Any
     * other holder type is left unbound.
     */
    override fun onBindViewHolder(holder: ViewBindingHolder<OrderInformationData>, position: Int) {
        when (holder) {
            is OrderInformationViewHolder -> holder.bind(currentList[position].status, detailBundle)
            is TitleViewHolder -> holder.bind(currentList[position])
            is LastUpdateTimeViewHolder -> holder.bind(detailBundle) { clickListener?.invoke(it) }
        }
    }

    /**
     * viewType is the ordinal produced by getItemViewType, so values()[viewType] turns it back
     * into the same ItemType. An ordinal outside the enum would throw here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<OrderInformationData> {
        return when (OrderInformationData.ItemType.values()[viewType]) {
            OrderInformationData.ItemType.Title -> {
                TitleViewHolder(
                    ItemOrderTitleInformationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            OrderInformationData.ItemType.Content -> {
                OrderInformationViewHolder(
                    ItemOrderInformationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            OrderInformationData.ItemType.LastUpdateTime -> {
                LastUpdateTimeViewHolder(
                    ItemLastUpdateTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
    }

    /**
     * Returns the ordinal so that onCreateViewHolder can index ItemType.values() with it. The two
     * methods must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].itemType.ordinal
    }

    /**
     * Whatever data it is given, the title row always shows the same string resource.
     */
    class TitleViewHolder(private val binding: ItemOrderTitleInformationBinding) : ViewBindingHolder<OrderInformationData>(binding) {
        override fun afterBind() {

        }

        override fun bind(data: OrderInformationData) {
            binding.titleTextView.text = itemView.context.getString(R.string.booking_recipient_information)
        }
    }

    /**
     * The generic bind(data) does nothing for this holder, and the adapter calls the bundle-based
     * overload instead.
     */
    class LastUpdateTimeViewHolder(private val binding: ItemLastUpdateTimeBinding) : ViewBindingHolder<OrderInformationData>(binding) {
        override fun afterBind() {
            binding.lastUpdateTimeValue.setOnClickListener(null)
        }

        override fun bind(data: OrderInformationData) {

        }

        /**
         * With a null bundle the time text is set to null, which a TextView shows as empty. The
         * click handler goes on createdInformation, and with a null clickListener the click does
         * nothing.
         */
        fun bind(detailBundle: OrderDetailUiBundle?, clickListener: ((View) -> Unit)? = null) {
            binding.lastUpdateTimeValue.text = detailBundle?.modificationDate
            binding.createdInformation.setOnClickListener {
                clickListener?.invoke(it)
            }
        }
    }

    /**
     * Every content row shares this one layout: an icon (appCompatImageView), a title, a content
     * text and a channel image that only the channel row shows.
     */
    class OrderInformationViewHolder(val binding: ItemOrderInformationBinding) : ViewBindingHolder<OrderInformationData>(binding) {
        override fun afterBind() {

        }

        override fun bind(data: OrderInformationData) {

        }

        /**
         * Holders are recycled, so the channel image is hidden first and only bindChannel makes it
         * visible again. Every other branch sets the icon background, title and content afresh,
         * which clears what a previous status left behind.
         */
        fun bind(status: OrderInformationData.Status, detailBundle: OrderDetailUiBundle?) {
            binding.itemOrderInformationChannelImageView.visibility = View.GONE
            when (status) {
                OrderInformationData.Status.CreateUser -> {
                    bindPurchaser(detailBundle)
                }
                OrderInformationData.Status.CreatePhone -> {
                    bindPhone(detailBundle)
                }
                OrderInformationData.Status.Pay -> {
                    bindPayment(detailBundle)
                }
                OrderInformationData.Status.PickUp -> {
                    bindPickUp(detailBundle)
                }
                OrderInformationData.Status.Location -> {
                    bindDeliveryLocation(detailBundle)
                }
                OrderInformationData.Status.Note -> {
                    binding.appCompatImageView.setBackgroundResource(R.drawable.ic_order_note)
                    binding.titleAppCompatTextView.text = itemView.context.getString(R.string.booking_order_notes)
                    val content = detailBundle?.remark
                    binding.contentAppCompatTextView.text = if (content.isNullOrEmpty()) PLACEHOLDER else content
                }
                OrderInformationData.Status.TransactionNumber -> {
                    bindTransactionNumber(detailBundle)
                }
                OrderInformationData.Status.Email -> {
                    bindEmail(detailBundle)
                }
                OrderInformationData.Status.Recipient -> {
                    bindRecipient(detailBundle)
                }
                OrderInformationData.Status.RecipientPhone -> {
                    bindRecipientPhone(detailBundle)
                }
                OrderInformationData.Status.LogisticsInformation -> {
                    bindLogistics(detailBundle)
                }
                OrderInformationData.Status.OrderSource -> {
                    bindOrderSource(detailBundle)
                }
                OrderInformationData.Status.Creator -> {
                    bindCreator(detailBundle)
                }
                OrderInformationData.Status.CreatedTime -> {
                    bindCreatedTime(detailBundle)
                }
                OrderInformationData.Status.ModifiedTime -> {
                    bindModifiedTime(detailBundle)
                }
                OrderInformationData.Status.Channel -> {
                    bindChannel(detailBundle)
                }
                OrderInformationData.Status.BindLocationShop -> {
                    bindBindLocationShop(detailBundle)
                }
                OrderInformationData.Status.PaymentDate -> {
                    bindPaymentDate(detailBundle)
                }
                // None only hides the channel image. It changes no other part of the row.
                OrderInformationData.Status.None -> {}
            }
        }

        /**
         * Unlike the other rows, the icon here is a drawable tinted gray in code instead of a
         * resource set directly. The platform decides the extra channel image through
         * ChannelIconMapper.
         */
        fun bindChannel(detailBundle: OrderDetailUiBundle?) {
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.channel)
            binding.itemOrderInformationChannelImageView.visibility = View.VISIBLE
            val drawable = ContextCompat.getDrawable(binding.appCompatImageView.context, R.drawable.ic_chatting_black_24px)
            drawable?.setTint(ContextCompat.getColor(binding.appCompatImageView.context, R.color.gray_808080))
            binding.appCompatImageView.background = drawable
            // The channel icon resource is set only when a channel exists. Otherwise the view
            // is left without a background.
            binding.itemOrderInformationChannelImageView.background = null
            detailBundle?.platform?.let { channel ->
                binding.itemOrderInformationChannelImageView.setBackgroundResource(
                    ChannelIconMapper.getChannelIconRes(channel)
                )
            }
            // Only a null channelType becomes the placeholder. An empty string is shown as empty.
            binding.contentAppCompatTextView.text = detailBundle?.channelType ?: PLACEHOLDER
        }

        /**
         * A null bundle or null creation date leaves the content empty instead of showing
         * PLACEHOLDER.
         */
        fun bindCreatedTime(detailBundle: OrderDetailUiBundle?) {
            binding.appCompatImageView.setBackgroundResource(R.drawable.ic_calendar_svg)
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.booking_creation_date)
            binding.contentAppCompatTextView.text = detailBundle?.creationDate
        }

        /**
         * The content depends on the bundle's source. Null or NotSet gives an empty text, staff
         * and bot sources show the employee code with the creator name in brackets, and
         * WHATS_APP_CATALOG shows the placeholder.
         */
        fun bindCreator(detailBundle: OrderDetailUiBundle?) {
            binding.appCompatImageView.setBackgroundResource(R.drawable.ic_order_user)
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.booking_creator)
            val creatorName = detailBundle?.creatorName
            // The name gets brackets only when it is non-empty. For example, creatorName "Ann"
            // gives " (Ann)", and a null or empty name gives null, which adds nothing below.
            val convertedCreatorName = if (!creatorName.isNullOrEmpty()) " ($creatorName)" else null
            when (detailBundle?.source) {
                null,
                OrderDetailUiBundle.Source.NotSet -> {
                    binding.contentAppCompatTextView.text = ""
                }
                OrderDetailUiBundle.Source.SALES,
                OrderDetailUiBundle.Source.CS,
                OrderDetailUiBundle.Source.CHAT_BOT -> {
                    // detailBundle is smart-cast to non-null here, because the null source case
                    // was handled above. Example: employeeCode "E01" with creatorName "Ann" gives
                    // "E01 (Ann)".
                    binding.contentAppCompatTextView.text = detailBundle.employeeCode + (convertedCreatorName ?: "")
                }
                OrderDetailUiBundle.Source.WHATS_APP_CATALOG -> {
                    binding.contentAppCompatTextView.text = PLACEHOLDER
                }
            }
        }

        /**
         * A missing bundle, buyer or email, or an empty email, shows the placeholder.
         */
        fun bindEmail(detailBundle: OrderDetailUiBundle?) {
            binding.appCompatImageView.setBackgroundResource(R.drawable.ic_mail)
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.booking_email)
            val email = detailBundle?.buyer?.email
            binding.contentAppCompatTextView.text = if (email.isNullOrEmpty()) PLACEHOLDER else email
        }

        /**
         * The address comes from delivery.formattedAddress. A null or empty address shows the
         * placeholder.
         */
        fun bindDeliveryLocation(detailBundle: OrderDetailUiBundle?) {
            binding.appCompatImageView.setBackgroundResource(R.drawable.ic_order_location)
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.booking_delivery_location)
            val deliveryLocation = detailBundle?.delivery?.formattedAddress
            binding.contentAppCompatTextView.text = if (deliveryLocation.isNullOrEmpty()) PLACEHOLDER else deliveryLocation
        }

        fun bindLogistics(detailBundle: OrderDetailUiBundle?) {
            binding.appCompatImageView.setBackgroundResource(R.drawable.ic_delivery)
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.booking_logistics_information)
            // The let runs even when the chain is null, and isNullOrEmpty then maps the null to
            // PLACEHOLDER.
            binding.contentAppCompatTextView.text = detailBundle?.delivery?.remark.let {
                if (it.isNullOrEmpty()) PLACEHOLDER else it
            }
        }

        /**
         * As with the creation date, a missing modification date leaves the content empty.
         */
        fun bindModifiedTime(detailBundle: OrderDetailUiBundle?) {
            binding.appCompatImageView.setBackgroundResource(R.drawable.ic_calendar_svg)
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.booking_modification_date)
            binding.contentAppCompatTextView.text = detailBundle?.modificationDate
        }

        /**
         * The source decides the text through string resources, so the wording is localized. SALES
         * and CS get separate labels.
         */
        fun bindOrderSource(detailBundle: OrderDetailUiBundle?) {
            binding.appCompatImageView.setBackgroundResource(R.drawable.ic_order_source_gray_808080)
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.booking_order_source)
            // Only CS, SALES and WHATS_APP_CATALOG get a source name. Other sources show the
            // placeholder.
            when (detailBundle?.source) {
                OrderDetailUiBundle.Source.CS -> binding.contentAppCompatTextView.text = itemView.context.getString(R.string.booking_chat_to_order_cs)
                OrderDetailUiBundle.Source.SALES -> binding.contentAppCompatTextView.text = itemView.context.getString(R.string.booking_chat_to_order_sales)
                OrderDetailUiBundle.Source.WHATS_APP_CATALOG -> binding.contentAppCompatTextView.text = itemView.context.getString(R.string.booking_whatsapp_catalog)
                else -> binding.contentAppCompatTextView.text = PLACEHOLDER
            }
        }

        /**
         * A null source blanks the content, whatever the shop fields hold. Otherwise name and code
         * are shown together, and a missing part becomes PLACEHOLDER.
         */
        fun bindBindLocationShop(detailBundle: OrderDetailUiBundle?) {
            binding.appCompatImageView.setBackgroundResource(R.drawable.ic_shop_21px)
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.personal_profile_editor_store)
            val source = detailBundle?.source
            val shopName = detailBundle?.buyer?.bindLocationName
            val shopCode = detailBundle?.buyer?.bindLocationCode
            // The placeholder alone is chosen when there is no bundle, when both fields are null,
            // or when both are empty strings. Example: name "Central" with code null does not
            // match, so it falls through and gives "Central (-)".
            val shopText = if ((detailBundle == null || (shopName == null && shopCode == null)) || ((shopName != null && shopName.isEmpty()) && shopCode?.isEmpty() == true)) {
                PLACEHOLDER
            } else {
                "${shopName ?: PLACEHOLDER} (${shopCode ?: PLACEHOLDER})"
            }

            // source is checked last, so shopText is built even when it ends up unused.
            binding.contentAppCompatTextView.text = if (source == null) "" else shopText
        }

        /**
         * Builds "method / status". The method part is the pay-online or pay-offline label joined
         * to methodName by "-", or PLACEHOLDER. The status part depends on the order state and the
         * payment state.
         */
        fun bindPayment(detailBundle: OrderDetailUiBundle?) {
            binding.appCompatImageView.setBackgroundResource(R.drawable.ic_order_pay_status)
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.booking_order_ready_status)
            // orderMethod first holds only the method part, and its length later marks where the
            // status text begins for the red span.
            val orderMethod = SpannableStringBuilder()
            when (detailBundle?.payment?.paymentType) {
                null, OrderDetailUiBundle.OrderPaymentType.NONE, OrderDetailUiBundle.OrderPaymentType.CustomerChoose -> {
                    orderMethod.append(PLACEHOLDER)
                }
                OrderDetailUiBundle.OrderPaymentType.Online -> {
                    // payment is non-null here because paymentType was read from it, so the !!
                    // cannot fail. Example: an Online payment with methodName "Card" gives the
                    // pay-online label + "-Card".
                    orderMethod.append(itemView.context.getString(R.string.booking_pay_online) + "-" + detailBundle.payment!!.methodName)
                }
                OrderDetailUiBundle.OrderPaymentType.Offline -> {
                    orderMethod.append(itemView.context.getString(R.string.booking_pay_offline) + "-" + detailBundle.payment!!.methodName)
                }
            }
            // The separator is added before the copy below, so both builders end with " / ".
            orderMethod.append(" / ")

            // A separate copy lets the canceled path append to orderMethod while the other path
            // appends to updatedText. Both start from the same "method / " prefix.
            val updatedText = SpannableStringBuilder(orderMethod)

            // Canceled and refunded orders always show PLACEHOLDER as the status, whatever the
            // payment state is. Example: "<offline label>-Cash / -".
            if (detailBundle?.state == OrderDetailUiBundle.State.CANCELED || detailBundle?.state == OrderDetailUiBundle.State.REFUNDED) {
                orderMethod.append(PLACEHOLDER)
                binding.contentAppCompatTextView.text = orderMethod
            } else {
                when (detailBundle?.payment?.state) {
                    null, OrderDetailUiBundle.OrderPaymentState.NONE -> {
                        updatedText.append(PLACEHOLDER)
                    }
                    OrderDetailUiBundle.OrderPaymentState.Paid -> {
                        updatedText.append(itemView.context.getString(R.string.booking_paid))
                    }
                    OrderDetailUiBundle.OrderPaymentState.Unpaid -> {
                        updatedText.append(itemView.context.getString(R.string.booking_not_paid))
                        // The span starts at orderMethod.length, which is where the prefix ends,
                        // so only the not-paid label turns red. Example: a prefix of 10 characters
                        // followed by a 6-character label gives a span from 10 to 16.
                        updatedText.setSpan(
                            ForegroundColorSpan(
                                ResourcesCompat.getColor(
                                    itemView.resources, R.color.red_F80D38, null
                                )
                            ),
                            orderMethod.length, updatedText.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        ) // Text Color
                    }
                }
                binding.contentAppCompatTextView.text = updatedText
            }
        }

        /**
         * The date string is shown as given, with no formatting in this method.
         */
        fun bindPaymentDate(detailBundle: OrderDetailUiBundle?) {
            binding.appCompatImageView.setBackgroundResource(R.drawable.ic_calendar_svg)
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.booking_payment_date)
            // A null or empty date becomes the placeholder.
            detailBundle?.payment?.paymentDate.let {
                binding.contentAppCompatTextView.text = if (it.isNullOrEmpty()) PLACEHOLDER else it
            }
        }

        /**
         * The buyer phone decides whether anything is shown. A country code without a number still
         * gives the placeholder.
         */
        fun bindPhone(detailBundle: OrderDetailUiBundle?) {
            binding.appCompatImageView.setBackgroundResource(R.drawable.ic_order_phone)
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.hint_phone_number)
            val countryCode = detailBundle?.buyer?.phoneCountryCode ?: ""
            val phoneNumber = detailBundle?.buyer?.phone ?: ""

            // Example: country code "852" with phone "12345678" gives "+852 12345678". A missing
            // country code with phone "123" gives "+ 123".
            val phone = "+${if (phoneNumber.isEmpty()) countryCode else "$countryCode $phoneNumber"}"

            // The check reads the raw field again, so an empty phone with any country code shows
            // PLACEHOLDER and phone is discarded.
            if (detailBundle?.buyer?.phone.isNullOrEmpty()) {
                binding.contentAppCompatTextView.text = PLACEHOLDER
            } else {
                binding.contentAppCompatTextView.text = phone
            }
        }

        /**
         * Home delivery shows its label followed by "-" and delivery.name. In-store pickup uses
         * pickupShopName. A null bundle, null delivery or any other method shows the placeholder.
         */
        fun bindPickUp(detailBundle: OrderDetailUiBundle?) {
            binding.appCompatImageView.setBackgroundResource(R.drawable.ic_order_pick_up)
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.booking_delivery_method)
            when (detailBundle?.delivery?.method) {
                OrderDetailUiBundle.OrderDeliveryMethod.HomeDelivery -> {
                    // delivery is non-null here because its method matched, so the !! holds. A
                    // null name is appended as the text "null".
                    binding.contentAppCompatTextView.text = itemView.context.getString(R.string.booking_home_delivery) + "-" + detailBundle.delivery!!.name
                }
                OrderDetailUiBundle.OrderDeliveryMethod.Pickup -> {
                    binding.contentAppCompatTextView.text = itemView.context.getString(R.string.booking_in_store_pick_up) + "-" + detailBundle.delivery!!.pickupShopName
                }
                else -> {
                    binding.contentAppCompatTextView.text = PLACEHOLDER
                }
            }
        }

        /**
         * This reads the recipient from delivery, not from the buyer as bindPurchaser does.
         */
        fun bindRecipient(detailBundle: OrderDetailUiBundle?) {
            binding.appCompatImageView.setBackgroundResource(R.drawable.ic_order_user)
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.booking_recipient)
            val lastName = detailBundle?.delivery?.lastName ?: ""
            val firstName = detailBundle?.delivery?.firstName ?: ""
            // The placeholder is used only when both names are empty. Otherwise the first name
            // comes first, so first "Ann" with no last name gives "Ann " with a trailing space.
            binding.contentAppCompatTextView.text = if (lastName.isEmpty() && firstName.isEmpty()) PLACEHOLDER else "$firstName $lastName"
        }

        /**
         * It shares the title string with bindPhone but reads delivery rather than buyer. Here the
         * placeholder needs both the country code and the number to be empty.
         */
        fun bindRecipientPhone(detailBundle: OrderDetailUiBundle?) {
            binding.appCompatImageView.setBackgroundResource(R.drawable.ic_order_phone)
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.hint_phone_number)
            val countryCode = detailBundle?.delivery?.phoneCountryCode ?: ""
            val phoneNumber = detailBundle?.delivery?.phone ?: ""
            // Example: country code "852" with no phone gives "+852 ", and no country code with
            // phone "123" gives "+ 123".
            binding.contentAppCompatTextView.text = if (countryCode.isEmpty() && phoneNumber.isEmpty()) PLACEHOLDER else "+$countryCode $phoneNumber"
        }

        /**
         * The let runs on a possibly null id, and isNullOrEmpty turns both null and "" into the
         * placeholder.
         */
        fun bindTransactionNumber(detailBundle: OrderDetailUiBundle?) {
            binding.appCompatImageView.setBackgroundResource(R.drawable.ic_numbering)
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.booking_transaction_number)
            detailBundle?.payment?.transactionId.let {
                binding.contentAppCompatTextView.text = if (it.isNullOrEmpty()) PLACEHOLDER else it
            }
        }

        /**
         * This binds the buyer's name, which the CreateUser status selects.
         */
        fun bindPurchaser(detailBundle: OrderDetailUiBundle?) {
            binding.appCompatImageView.setBackgroundResource(R.drawable.ic_order_user)
            binding.titleAppCompatTextView.text = itemView.context.getString(R.string.booking_purchaser)
            // The placeholder is shown when both names are missing or empty. Otherwise both parts
            // are interpolated, with a missing part treated as empty.
            val firstName = detailBundle?.buyer?.firstName ?: ""
            val lastName = detailBundle?.buyer?.lastName ?: ""
            if (firstName.isEmpty() && lastName.isEmpty()) {
                binding.contentAppCompatTextView.text = PLACEHOLDER
            } else {
                binding.contentAppCompatTextView.text = "$firstName $lastName"
            }
        }

        companion object {
            /**
             * It is shown as the content whenever a row's value is missing, except in the date
             * rows, in some bindCreator cases and in the null-source case of bindBindLocationShop.
             */
            const val PLACEHOLDER = "-"
        }
    }

    /**
     * This callback treats the status as the row identity and the id as the content version.
     */
    class DiffCallback : DiffUtil.ItemCallback<OrderInformationData>() {
        /**
         * Two rows with the same status count as the same item, so a status should appear at most
         * once per list for moves and changes to be detected correctly.
         */
        override fun areItemsTheSame(oldItem: OrderInformationData, newItem: OrderInformationData): Boolean {
            return oldItem.status == newItem.status
        }

        override fun areContentsTheSame(oldItem: OrderInformationData, newItem: OrderInformationData): Boolean {
            // Contents are compared by row id, which OrderInformationDataSource shifts when the order
            // changes. Data held in detailBundle does not take part.
            return oldItem.id == newItem.id
        }
    }
}
