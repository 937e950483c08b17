/*
 * Holds the state of a booking order-information screen: the contact name, last name, free text,
 * chosen language, discount switch, shop-selection state, loading flag, page index and two
 * captured layout measurements. Each value is kept in a private MutableLiveData and exposed as
 * LiveData, and setter methods write into it. inspectionUserInformation merges the name, phone,
 * shop-state, delivery, payment and language streams into one submit-enabled flag. That call must
 * come before canSubmitLiveData is read. updateLanguages fills the list that selectLanguage later
 * searches.
 */
package co.jalmenix.jalmenix.chatting.booking.order_information

import android.content.Context
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryBottomSheetLanguageElement
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.api.struct.response.CalculateContent
import co.jalmenix.jalmenix.chatting.booking.UiBookingBundle
import co.jalmenix.jalmenix.chatting.booking.order_information.adapter.OrderSettingItemValueObject
import co.jalmenix.jalmenix.custom_view.mobile.PhoneValidation
import co.jalmenix.jalmenix.util.LiveDataUtil
import co.jalmenix.jalmenix.util.extensions.getTextBounds
import java.util.ArrayList
import java.util.Locale

class BookingOrderInformationViewModel(
    uiBookingBundle: UiBookingBundle,
    bookingSettingPanel: BookingSettingPanel
) :
    ViewModel() {
    /**
     * Only SelectShop carries data, the chosen shop; getSelectedShops and the delivery check treat
     * only this state as a chosen shop.
     */
    sealed class ViewState {
        data class ShowHint(val unit: Unit = Unit) : ViewState()
        data class ShowSearch(val unit: Unit = Unit) : ViewState()
        data class SelectShop(val searchShopInformation: SearchShopInformation) : ViewState()
        data class ShowError(val unit: Unit = Unit) : ViewState()
    }

    /**
     * Zero means not yet captured; the capture methods write only while the field is still zero.
     */
    private var initialHeight: Int = 0
    var topOffset = 0
        private set
    private val loadingMutableLiveData = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean>
        get() = loadingMutableLiveData

    private val stateMutableLiveData = MutableLiveData<ViewState>(ViewState.ShowHint())
    private val nameLiveData = MutableLiveData(uiBookingBundle.name)

    private var canSubmitLiveDataSource: LiveData<Boolean>? = null
    /**
     * Throws NullPointerException if read before inspectionUserInformation has run or after
     * onCleared.
     */
    val canSubmitLiveData: LiveData<Boolean>
        get() = canSubmitLiveDataSource!!
    private var mobileNumberLiveData: LiveData<PhoneValidation>? = null;
    var stepIndex: Int = 0
    var selectedIndex: Int = 0

    private val pageIndexMutableLiveData = MutableLiveData<Int>(0)
    val pageIndexLiveData: LiveData<Int>
        get() = pageIndexMutableLiveData

    val languages: MutableList<ActionCategoryBottomSheetLanguageElement> = ArrayList()

    private val selectedLanguageMutable = MutableLiveData<ActionCategoryBottomSheetLanguageElement>()
    val selectedLanguageLiveData: LiveData<ActionCategoryBottomSheetLanguageElement> =
        selectedLanguageMutable

    private val discountEnabledLiveData = MutableLiveData(true)

    private val lastNameMutableLiveData = MutableLiveData<String>()
    val lastNameLiveData: LiveData<String>
        get() = lastNameMutableLiveData

    /**
     * The same object as discountEnabledLiveData, exposed publicly, so updateDiscountEnabled
     * writes through it.
     */
    val discountSwitchLiveData = discountEnabledLiveData;

    private val textMutableLiveData = MutableLiveData<String>()
    val textLiveData: LiveData<String>
        get() = textMutableLiveData


    val stateLiveData: LiveData<ViewState> = stateMutableLiveData
    val nameSourceLiveData: LiveData<String> = nameLiveData
    /**
     * Fixed at construction: when pickup-anywhere is enabled, each entry of the panel's shop map
     * becomes one SearchShopInformation(key, value); otherwise the bundle's shop map is used.
     */
    val shops: List<SearchShopInformation> =
        if (bookingSettingPanel.enablePickupAnywhere)
            bookingSettingPanel.shops.map { SearchShopInformation(it.key, it.value) }
        else
            uiBookingBundle.shopInformationMap.map { SearchShopInformation(it.key, it.value) }

    /**
     * Returns a one-element list while the state is SelectShop, and null in any other state.
     */
    fun getSelectedShops(): List<SearchShopInformation>? {
        val selectedState = stateLiveData.value
        if (selectedState is ViewState.SelectShop) {
            return listOf(selectedState.searchShopInformation)
        }
        return null
    }

    /**
     * Keeps index 1 of the location array, the vertical coordinate in Android's two-element
     * location arrays. Only the first nonzero capture sticks, and a captured 0 allows a later call
     * to overwrite it.
     */
    fun captureTopOffset(location: IntArray) {
        if (topOffset == 0) {
            topOffset = location[1]
        }
    }

    fun captureInitialHeight(offsetHeight: Int) {
        if (initialHeight == 0) {
            initialHeight = offsetHeight
        }
    }

    fun setPageIndex(pageIndex: Int) {
        pageIndexMutableLiveData.value = pageIndex
    }

    /**
     * When the locale matches an entry, that entry is selected only if nothing is selected yet.
     * With no match, a non-empty list forces its first element, replacing any earlier choice. An
     * empty list with no match leaves the selection unchanged.
     */
    fun updateLanguages(list: List<ActionCategoryBottomSheetLanguageElement>, locale: Locale, languageRid: String) {
        languages.clear();
        languages.addAll(list);
        val selectIndex = ActionCategoryBottomSheetLanguageElement.findMatchingIndex(list, locale)
        if (selectIndex >= 0) {
            if (selectedLanguageMutable.value == null) {
                selectedLanguageMutable.value = languages[selectIndex];
            }
        } else if (list.isNotEmpty()) {
            selectedLanguageMutable.value = languages[0];
        }
    }

    fun selectLanguage(language: ActionElement) {
        // Matches on actionTitle alone, so the first entry with an equal title wins, and an
        // unknown title changes nothing.
        val selectIndex = languages.indexOfFirst { it.actionTitle == language.actionTitle }
        selectIndex.takeIf { it >= 0 }?.let {
            selectedLanguageMutable.value = languages[it]
        };
    }

    fun setLastName(lastName: String) {
        lastNameMutableLiveData.value = lastName;
    }

    fun setText(text: String) {
        textMutableLiveData.value = text;
    }


    fun updateDiscountEnabled(bookingSettingPanel: BookingSettingPanel) {
        discountSwitchLiveData.value = bookingSettingPanel.enableDiscount
    }

    fun setName(string: String) {
        nameLiveData.value = string
    }

    fun setState(status: ViewState) {
        stateMutableLiveData.value = status
    }

    /**
     * A null value counts as false, so the first toggle turns loading on.
     */
    fun toggleLoading() {
        loadingMutableLiveData.value = loadingMutableLiveData.value != true
    }

    /**
     * Drops the held streams; reading canSubmitLiveData after this throws.
     */
    override fun onCleared() {
        super.onCleared()
        mobileNumberLiveData = null;
        canSubmitLiveDataSource = null;
    }

    /**
     * Fails when delivery is null, not selected, or has no method. For Pickup, the shop-option
     * flag comes from deliveryLiveData's current value, not from the delivery argument. For
     * example, with that flag true and the method Pickup, the result is true only when selectShop
     * is a SelectShop state. Any other selected method passes.
     */
    fun isValidDeliverySelection(
        delivery: OrderSettingItemValueObject?,
        deliveryLiveData: LiveData<OrderSettingItemValueObject>,
        selectShop: ViewState?
    ): Boolean {

        if (delivery!=null&&delivery.isSelect && delivery.deliveryMethods != null) {
            val deliveryValue = deliveryLiveData.value
            val hasShopOption = deliveryValue?.enablePickUpShopsOption?.first == true
            //可以選擇自取
            if (hasShopOption && delivery.deliveryMethods == BookingSettingPanel.DeliveryMethods.Pickup) {
                return selectShop is ViewState.SelectShop
            }
            return true;
        }
        return false

    }

    /**
     * bookingSubtotalCount is used as a string resource id and formatted with "currency total",
     * for example "USD 120". If the measured text is wider than the TextView's current width, only
     * the bare "USD 120" is returned.
     */
    fun formatTotalText(
        requireContext: Context,
        text: TextView,
        bookingSubtotalCount: Int,
        content: CalculateContent,
        currency: String
    ): String {
        var string =
            requireContext.resources.getString(
                bookingSubtotalCount,
                "$currency ${content.total}"
            )
        string = if (text.getTextBounds(string).width() > text.width) {
            "$currency ${content.total}"
        } else {
            string
        }
        return string;
    }

    fun inspectionUserInformation(
        mobileNumberLiveData: LiveData<PhoneValidation>,
        deliveryLiveData: LiveData<OrderSettingItemValueObject>,
        paymentLiveData: LiveData<OrderSettingItemValueObject>,
        languageLiveData: LiveData<ActionCategoryBottomSheetLanguageElement>
    ): LiveData<Boolean> {
        this.mobileNumberLiveData = mobileNumberLiveData;
        val nameLiveData = this.nameSourceLiveData
        val shopLiveData = this.stateLiveData
        // The combining lambda receives possibly-null values and checks each one. Submit is
        // allowed only when the name is non-empty, a payment is selected with a method, a language
        // is present and the delivery check passes. The result is stored so canSubmitLiveData
        // returns the same stream, and calling this again replaces it.
        canSubmitLiveDataSource = LiveDataUtil.combineLatest(
            nameLiveData,
            mobileNumberLiveData,
            shopLiveData,
            deliveryLiveData,
            paymentLiveData,
            languageLiveData
        ) { name, mobileNumber, mShopState, delivery, payment, language ->
            val validateName = !name.isNullOrEmpty()
            val validatePayment = payment != null && payment.isSelect && payment.paymentMethods != null
            val validateLanguage = language != null
            val validateDelivery =
                isValidDeliverySelection(delivery, deliveryLiveData, mShopState)
            validateName && validateDelivery && validatePayment && validateLanguage
        }
        return canSubmitLiveDataSource!!
    }

    /**
     * Before captureInitialHeight has stored a value, this compares against 0.
     */
    fun isAtInitialHeight(height: Int) =
        height == initialHeight
}
