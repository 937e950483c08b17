/*
 * Tells, on each call, whether the fragment's view model currently allows adding a mobile number.
 */
package co.jalmenix.jalmenix.chatting.group_information

class AddMobileEnabledProvider(private val fragment: GroupInformationFragment) : Function0<Boolean> {
	override fun invoke(): Boolean = GroupInformationFragment.viewModelOf(fragment).isAddMobileEnabled()
}
