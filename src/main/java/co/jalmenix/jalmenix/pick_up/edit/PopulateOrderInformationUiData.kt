/*
 * Holds the editable contact and delivery fields of an order form, each seeded from a constructor
 * value and then kept in its own observable holder. Names and the phone result sit in Compose
 * state, so composables that read them recompose when they change. The delivery list and delivery
 * text sit in StateFlows. Reads go through the get methods or the phone properties, and writes go
 * through the matching set methods.
 */
package co.jalmenix.jalmenix.pick_up.edit

import androidx.compose.runtime.mutableStateOf

import co.jalmenix.jalmenix.custom_view.mobile.PhoneValidation as MobileNumberEditorStatus

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Because this is a data class, equals, hashCode and copy use only the five init values. Setters
 * therefore never change equality, and copy() starts again from the init values, not the current
 * ones.
 */
data class PopulateOrderInformationUiData(
    val initFirstName: String,
    val initLastName: String,
    val initMobileNumberEditor: MobileNumberEditorStatus,
    val populateDeliveryUiDataList: List<PopulateDeliveryUiData>,
    val initDeliveryInformation: String
) {
    private val firstNameState = mutableStateOf(initFirstName)

    private val lastNameState = mutableStateOf(initLastName)

    private val mobileNumberEditorState = mutableStateOf(initMobileNumberEditor)

    private val deliveryUiDataListState = MutableStateFlow(populateDeliveryUiDataList)
    private val deliveryInformationState = MutableStateFlow(initDeliveryInformation)

    fun getDeliveryInformationValue() = deliveryInformationState.value

    fun getFirstNameValue() = firstNameState.value

    fun getLastNameValue() = lastNameState.value

    /**
     * Yields the phone only when the stored result is Correct and an empty string otherwise, so an
     * unvalidated number never reaches callers. The secondary property does the same for
     * countryNumber.
     */
    val mobileNumberEditorPrimary: String
        get() = mobileNumberEditorState.value.let {
            if (it is MobileNumberEditorStatus.Correct) {
                it.phone
            } else {
                ""
            }
        }

    val mobileNumberEditorSecondary: String
        get() = mobileNumberEditorState.value.let {
            if (it is MobileNumberEditorStatus.Correct) {
                it.countryNumber
            } else {
                ""
            }
        }

    fun getDeliveryUiDataListValue() = deliveryUiDataListState.value

    fun setDeliveryInformationValue(deliveryInformation: String) {
        deliveryInformationState.value = deliveryInformation
    }

    fun setFirstNameValue(firstName: String) {
        firstNameState.value = firstName
    }

    fun setLastNameValue(lastName: String) {
        lastNameState.value = lastName
    }

    fun setMobileNumberEditorState(mobileNumberEditorStatus: MobileNumberEditorStatus) {
        mobileNumberEditorState.value = mobileNumberEditorStatus
    }

    fun setDeliveryUiDataListValue(populateDeliveryUiDataList: List<PopulateDeliveryUiData>) {
        deliveryUiDataListState.value = populateDeliveryUiDataList
    }


    companion object {
        /**
         * A getter, so every access builds a new instance with fresh state holders, and edits on
         * one empty form never carry over to the next.
         */
        val empty
            get() = PopulateOrderInformationUiData(
                initFirstName = "",
                initLastName = "",
                initMobileNumberEditor = MobileNumberEditorStatus.Nothing("", ""),
                populateDeliveryUiDataList = emptyList(),
                initDeliveryInformation = ""
            )
    }
}
