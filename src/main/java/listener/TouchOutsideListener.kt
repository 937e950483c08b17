package listener

/**
 * Told when the user touches a dialog that does not close on outside touches (ProgressingDialog).
 */
interface TouchOutsideListener {
    fun onTouchOutside()
}
