/*
 * Wraps the view model's formatPhoneNumber as a two-string function that receives the country code
 * and then the phone number, in that order.
 */
package co.jalmenix.jalmenix.pick_up.management

class PhoneFormatter(
    private val viewModel: OrderDetailViewModel
): (String, String) -> String {
    override fun invoke(
        phoneCountryCode: String,
        phone: String
    ): String {
        return viewModel.formatPhoneNumber(
            phoneCountryCode,
            phone
        )
    }
}
