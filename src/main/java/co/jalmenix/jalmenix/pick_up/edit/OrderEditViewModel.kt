package co.jalmenix.jalmenix.pick_up.edit

import android.text.InputType
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import address.conversion.AddressConversionFactory
import app.address.LocalizedFormat
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.struct.request.UpdateOrderRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.custom_view.EditorStatus
import co.jalmenix.jalmenix.custom_view.mobile.PhoneValidation
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import co.jalmenix.jalmenix.pick_up.repository.AddressOptions
import co.jalmenix.jalmenix.pick_up.repository.OrderDetailRepository
import co.jalmenix.jalmenix.pick_up.repository.PickUpFlowRepository
import co.jalmenix.jalmenix.util.ApiErrorResult
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.FieldResolutionFailure
import co.jalmenix.jalmenix.util.Multilingual
import co.jalmenix.jalmenix.util.RequestUiState
import co.jalmenix.jalmenix.util.address.geolocation.AddressType
import co.jalmenix.jalmenix.util.address.geolocation.EditMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Edits the shipping information of one order (recipient, phone, delivery address, logistics note).
 * loadOrder fetches the address fields of the order's channel and fills them from the order; submit
 * sends the edited delivery with PUT /v2/orders/{id} and keeps the updated order as the result.
 */
class OrderEditViewModel(
    private val deliveryRepositoryFlow: PickUpFlowRepository,
    private val iPickUpRepository: OrderDetailRepository,
    private val orderEditUiArgument: OrderEditUiBundle
) : ViewModel() {

    /** Whether the form may be submitted: every required field is filled. */
    enum class SubmitState { Correct, Error }

    /** The order's shipping information as the form shows it. */
    data class OrderEditInfo(
        val firstName: String = "",
        val lastName: String = "",
        val phoneCountryCode: String = "",
        val phone: String = "",
        val deliveryInformation: String = "",
        val itemList: List<PopulateDeliveryUiData> = emptyList()
    )

    val errorMapper: ErrorMapper = DefaultErrorMessageResolver()

    private val delivery = orderEditUiArgument.orderDelivery

    var orderEditInfo = OrderEditInfo(
        firstName = delivery.firstName,
        lastName = delivery.lastName,
        phoneCountryCode = delivery.phoneCountryCode,
        phone = delivery.phone,
        deliveryInformation = delivery.remark
    )
        private set

    /** The form fields as edited; seeded from the order once the address fields are loaded. */
    val uiData = PopulateOrderInformationUiData.empty

    /** The address fields of the order's country, filled from the order, or why they did not load. */
    val addressOptionsLiveData = MutableLiveData<RequestUiState<List<PopulateDeliveryUiData>>>(RequestUiState.Init())

    /** True once the address fields are loaded. */
    val loadingLiveData = MutableLiveData(false)

    private val _orderAddressState: MutableState<RequestUiState<List<PopulateDeliveryUiData>>> = mutableStateOf(RequestUiState.Init())
    val orderAddressState: State<RequestUiState<List<PopulateDeliveryUiData>>> = _orderAddressState

    private val _editOrderState: MutableState<RequestUiState<Unit>> = mutableStateOf(RequestUiState.Init())

    /** The state of the submit: progress, done (Data), or the error of the update. */
    val editOrderState: State<RequestUiState<Unit>> = _editOrderState

    private val _submitState = MutableStateFlow(SubmitState.Correct)
    val submitState: StateFlow<SubmitState> = _submitState

    private var editedOrder: OrderDetailUiBundle? = null
    private var changed = false

    /** The address fields' typed texts, by field. */
    private val addressTexts = mutableMapOf<LocalizedFormat, String>()

    /**
     * Loads the address fields for the order's platform and channel in the given language, fills
     * them from the order's delivery and publishes them on addressOptionsLiveData.
     */
    fun loadOrder(orderId: String, locale: String) {
        addressOptionsLiveData.value = RequestUiState.ShowProgress()
        _orderAddressState.value = RequestUiState.ShowProgress()
        viewModelScope.launch {
            val options = deliveryRepositoryFlow.getAddressOptionsFlow(
                orderId, orderEditUiArgument.platform, orderEditUiArgument.channelId, locale
            )
            DeliveryUiDataMapFlow(LocalizedFormatsMapFlow(AddressOptionsMapFlow(options, this@OrderEditViewModel), this@OrderEditViewModel), this@OrderEditViewModel)
                .collect(AddressOptionsCollector(this@OrderEditViewModel))
            _orderAddressState.value = addressOptionsLiveData.value ?: RequestUiState.Init()
            addressOptionsLiveData.value?.let { state ->
                if (state is RequestUiState.Data) orderEditInfo = orderEditInfo.copy(itemList = state.item)
            }
            updateSubmitState()
        }
    }

    /** Passes the merged address options on; any other success is an error of the load. */
    fun toAddressOptionsResult(value: ResponseResult<*, CamelotErrorElement>): ResponseResult<AddressOptions, CamelotErrorElement> =
        when (value) {
            is ResponseResult.Error -> ResponseResult.Error(value.throwable)
            is ResponseResult.Success -> (value.item as? AddressOptions)?.let { ResponseResult.Success(it) }
                ?: ResponseResult.Error(AppException("AddressOptions successful string is null"))
        }

    /** The address fields of the order's country, in the order of the country's format. */
    fun toLocalizedFormatsResult(value: ResponseResult<*, CamelotErrorElement>): ResponseResult<List<LocalizedFormat>, CamelotErrorElement> =
        when (val options = toAddressOptionsResult(value)) {
            is ResponseResult.Error -> ResponseResult.Error(options.throwable)
            is ResponseResult.Success -> {
                val (_, country) = AddressConversionFactory.convertAddress(options.item.addressOptions, delivery)
                ResponseResult.Success(options.item.addressMap[country].orEmpty())
            }
        }

    /** Each address field with the order's value for it; an Address field holds both address lines. */
    @Suppress("UNCHECKED_CAST")
    fun toDeliveryUiDataResult(
        value: ResponseResult<*, CamelotErrorElement>,
        information: OrderEditInfo
    ): ResponseResult<List<PopulateDeliveryUiData>, CamelotErrorElement> = when (value) {
        is ResponseResult.Error -> ResponseResult.Error(value.throwable)
        is ResponseResult.Success -> ResponseResult.Success((value.item as List<LocalizedFormat>).map { format ->
            val text = when (format.addressType) {
                AddressType.Country -> delivery.country
                AddressType.Province -> delivery.province
                AddressType.City -> delivery.city
                AddressType.PostalCode -> delivery.postalCode
                AddressType.Address -> delivery.addressLine1
            }
            addressTexts[format] = text
            PopulateDeliveryUiData(
                localizedFormat = format,
                value = text,
                value2 = if (format.editMode == EditMode.EDITS) delivery.addressLine2 else "",
                key = format.addressType.name,
                keyboard = if (format.addressType == AddressType.PostalCode) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
            )
        })
    }

    /** The text the form shows for an address field: as typed, or the order's value. */
    fun getAddressText(addressOption: LocalizedFormat): String = addressTexts[addressOption].orEmpty()

    fun updateAddressOption(addressOption: LocalizedFormat, text: String) {
        if (addressTexts[addressOption] != text) changed = true
        addressTexts[addressOption] = text
        updateSubmitState()
    }

    fun setShippingName(text: String) {
        changed = changed || text != uiData.getFirstNameValue()
        uiData.setFirstNameValue(text)
        updateSubmitState()
    }

    fun setLastName(text: String) {
        changed = changed || text != uiData.getLastNameValue()
        uiData.setLastNameValue(text)
    }

    /**
     * The mobile field shows the country code followed by the number; what follows the order's
     * code is the number, and an empty one is no phone.
     */
    fun setMobileNumber(text: String) {
        val code = orderEditInfo.phoneCountryCode
        val phone = text.removePrefix(code)
        changed = changed || phone != uiData.mobileNumberEditorPrimary
        uiData.setMobileNumberEditorState(if (phone.isBlank()) PhoneValidation.Nothing(code, "") else PhoneValidation.Correct(code, phone))
        updateSubmitState()
    }

    fun setDeliveryAddress(text: String) {
        addressTexts.keys.firstOrNull { it.addressType == AddressType.Address }?.let { updateAddressOption(it, text) }
    }

    fun setDeliveryDetail(text: String) {
        changed = changed || text != delivery.addressLine2
        deliveryDetail = text
    }

    private var deliveryDetail: String = delivery.addressLine2

    fun setOtherInformation(text: String) {
        changed = changed || text != uiData.getDeliveryInformationValue()
        uiData.setDeliveryInformationValue(text)
    }

    /** An empty required field shows its error once the field has lost focus. */
    fun validateRequiredField(text: String, focusChanged: Boolean): EditorStatus.BorderType =
        if (text.isEmpty() && focusChanged) EditorStatus.BorderType.Error else EditorStatus.BorderType.EnabledBorder

    /** An optional field is never in error. */
    fun validateOptionalField(text: String, focusChanged: Boolean): EditorStatus.BorderType =
        EditorStatus.BorderType.EnabledBorder

    /** Save needs every required field: the required address fields, the first name and the phone. */
    private fun updateSubmitState() {
        val missing = addressTexts.any { (format, text) -> format.isRequired && text.isBlank() } ||
            uiData.getFirstNameValue().isBlank() || uiData.mobileNumberEditorPrimary.isBlank()
        _submitState.value = if (missing) SubmitState.Error else SubmitState.Correct
    }

    fun hasUnsavedChanges(): Boolean = changed

    /** Leaving without saving: the edits are dropped. */
    fun discardChanges() {
        changed = false
    }

    /** Staying on the form after the leave prompt; the edits are kept. */
    fun keepEditing() {}

    /** Sends the delivery as the form holds it; the updated order becomes the edit's result. */
    fun submit() {
        if (_submitState.value == SubmitState.Error) return
        val text = { type: AddressType -> addressTexts.entries.firstOrNull { it.key.addressType == type }?.value }
        val request = UpdateOrderRequest(
            delivery = UpdateOrderRequest.Delivery(
                addressLine1 = text(AddressType.Address) ?: delivery.addressLine1,
                addressLine2 = deliveryDetail,
                city = text(AddressType.City) ?: delivery.city,
                country = text(AddressType.Country) ?: delivery.country,
                firstName = uiData.getFirstNameValue(),
                lastName = uiData.getLastNameValue(),
                phone = uiData.mobileNumberEditorPrimary,
                phoneCountryCode = uiData.mobileNumberEditorSecondary,
                postalCode = text(AddressType.PostalCode) ?: delivery.postalCode,
                province = text(AddressType.Province) ?: delivery.province,
                remark = uiData.getDeliveryInformationValue()
            )
        )
        _editOrderState.value = RequestUiState.ShowProgress()
        viewModelScope.launch {
            iPickUpRepository.putUpdateTheOrderFlow(orderEditUiArgument.orderId, request).collect { result ->
                _editOrderState.value = when (result) {
                    is ResponseResult.Success -> {
                        editedOrder = result.item
                        changed = false
                        RequestUiState.Data(Unit)
                    }
                    is ResponseResult.Error -> when (val error = errorMapper.toErrorResult(result.throwable.getName())) {
                        is Multilingual.HasMultilingual -> RequestUiState.ApiError(error.title, error.message)
                        is FieldResolutionFailure.Failure -> RequestUiState.ApiError(error.title, error.message)
                        is ApiErrorResult.Known -> RequestUiState.ApiError(error.title, error.message)
                        else -> RequestUiState.Error(result.throwable.getErrorMessage())
                    }
                }
            }
        }
    }

    /** The order as updated by the last submit, handed back to the order screen. */
    fun getOrderEditResult(): OrderDetailUiBundle? = editedOrder
}
