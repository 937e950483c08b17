/*
 * Holds a country name code and a phone string as LiveData, and passes both through
 * LiveDataUtil.combineLatest into validate to produce a ValidationResult. The country starts at
 * the constructor's code and the phone starts at null. setCountry, setPhone and setFullPhoneNumber
 * feed the two sources. markPhoneEdited and nationalMode change how validate reads them.
 */
package co.jalmenix.jalmenix.custom_view.mobile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalmenix.jalmenix.util.LiveDataUtil
import co.jalmenix.jalmenix.util.PhoneNumberFormatter
import com.hbb20.CCPCountry

class MobileNumberEditorViewModel(
    private val countryNameCode: String
): ViewModel() {
    /**
     * Set only by markPhoneEdited. Once it is true, an empty phone yields Nothing instead of an
     * error.
     */
    private var phoneEdited = false
    var nationalMode = true
    private val countryCodeMutableData = MutableLiveData<String>(countryNameCode)
    val countryCodeData: LiveData<String>
        get() = countryCodeMutableData
    private val phoneData = MutableLiveData<String?>(null)



    val validationResult: LiveData<ValidationResult> = LiveDataUtil.combineLatest(
        this.countryCodeMutableData, this.phoneData
    ) { nameCode, phone -> validate(nameCode, phone) }

    sealed class ValidationResult {
        data class Error(val errorMessage: String): ValidationResult()
        data class Correct(val phone: String, val countryNameCode: String): ValidationResult()
        data class Nothing(val unit: Unit = Unit): ValidationResult()
    }

    private fun validate(nameCode: String?, phone: String?): ValidationResult {
        // Outside national mode no error is reported: a nonempty phone that is valid for a
        // nonempty region is Correct, and anything else is Nothing.
        if (!nationalMode) {
            if (!phone.isNullOrEmpty() && (!nameCode.isNullOrEmpty() && PhoneNumberFormatter.isValidNumber(
                    phone,
                    nameCode
                ))
            ) {
                return ValidationResult.Correct(phone, nameCode)
            }
            return ValidationResult.Nothing()
        }

        // Untouched start: while the country is still the constructor's code, a null or empty
        // phone gives Nothing before any error check.
        if (countryNameCode == nameCode) {
            // 一開始，不處理
            if (phone.isNullOrEmpty()) {
                return ValidationResult.Nothing()
            }
        }
        if (nameCode == null) {
            return ValidationResult.Error("Country is null")
        }
        if (phone == null) {
            return ValidationResult.Error("phone is null")
        }
        // An empty phone reaches this point only after the country has changed from the starting
        // code.
        if (phone.isEmpty()) {
            return if (phoneEdited) {
                ValidationResult.Nothing()
            } else {
                ValidationResult.Error("phone is empty")
            }
        }
        return if (PhoneNumberFormatter.isValidNumber(phone, nameCode)) {
            ValidationResult.Correct(phone, nameCode)
        } else {
            ValidationResult.Error("It's not phone")
        }
    }

    fun markPhoneEdited() {
        this.phoneEdited = true
    }

    fun setCountry(ccPCountry: CCPCountry) {
        this.countryCodeMutableData.value = ccPCountry.nameCode
    }

    fun setFullPhoneNumber(fullPhoneNumber: String?) {
        if (fullPhoneNumber != null) {
            PhoneNumberFormatter.parsePhoneNumber(fullPhoneNumber).let {
                var set = false
                // When parsing yields a region, that region and the national number replace both
                // sources. Otherwise the constructor's country and the raw string are used.
                it.regionCode?.let { countryNameCode ->
                    this.countryCodeMutableData.value = countryNameCode
                    this.phoneData.value = it.nationalNumber
                    set = true
                }
                if (!set) {
                    this.countryCodeMutableData.value = countryNameCode
                    this.phoneData.value = fullPhoneNumber
                }
            }
        } else {
            // A null number resets only the country, and the phone keeps its earlier value.
            this.countryCodeMutableData.value = countryNameCode
        }
    }

    fun setPhone(phone: String) {
        this.phoneData.value = phone
    }

    fun setNationalModeAndRefresh(nationalMode: Boolean) {
        this.nationalMode = nationalMode
        // Reassigning the same value still notifies observers of the phone source, so the combined
        // result can be recomputed under the new mode.
        this.phoneData.value = this.phoneData.value
    }
}
