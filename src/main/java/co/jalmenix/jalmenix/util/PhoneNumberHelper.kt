package co.jalmenix.jalmenix.util

import com.google.i18n.phonenumbers.PhoneNumberUtil

/** Mobile-number checks on top of libphonenumber. */
object PhoneNumberHelper {
    /**
     * True when [number], read in the region [countryNameCode], is a known mobile number of that
     * region. Throws NumberParseException when the text is no phone number.
     */
    fun isMobileNumberExist(countryNameCode: String, number: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        val type = phoneUtil.getNumberType(phoneUtil.parse(number, countryNameCode))
        return type == PhoneNumberUtil.PhoneNumberType.MOBILE ||
            type == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE
    }
}
