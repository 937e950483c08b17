package co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor

/**
 * Which basic field of a customer an editor works on; carried in BasicInformationBundle.
 */
enum class BasicInformationType {
    NAME,
    PHONE,
    EMAIL,
    NOTE
}
