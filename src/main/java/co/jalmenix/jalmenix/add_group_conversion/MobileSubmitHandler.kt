/*
 * Passes a submitted nation and number, unchanged and in that order, to the mobilePerformAction
 * callback.
 */
package co.jalmenix.jalmenix.add_group_conversion

internal class MobileSubmitHandler(
    private val mobilePerformAction: (String, String) -> Unit
) : (String, String) -> Unit {
    override fun invoke(nation: String, number: String) {
        onMobileSubmit(nation, number)
    }

    private fun onMobileSubmit(nation: String, number: String) {
        mobilePerformAction(nation, number)
    }
}
