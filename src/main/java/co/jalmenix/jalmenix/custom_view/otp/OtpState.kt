package co.jalmenix.jalmenix.custom_view.otp

/**
 * Represents the states of the OTP input.
 */
sealed class OtpState{
    /**
     * Carries no digits; the two data states below each hold the current otp string.
     */
    object Idle : OtpState()
    data class Fill(val otp: String) : OtpState()
    data class FillAndFocus(val otp: String) : OtpState()
}
