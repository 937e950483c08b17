package listeners

import co.jalmenix.jalmenix.custom_view.otp.OtpState

/**
 * Told each time the OTP fields change whether the code is still incomplete ([OtpState.Idle]) or
 * filled ([OtpState.Fill], [OtpState.FillAndFocus]).
 */
fun interface OtpStateListener {
    fun onStateChanged(state: OtpState)
}
