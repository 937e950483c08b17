/*
 * Adds a phone number to the group through the view model's addMobile call, using the "whatsapp"
 * channel and the fragment's group id and type.
 */
package co.jalmenix.jalmenix.chatting.group_information

class SendWhatsappAction(private val fragment: GroupInformationFragment) : Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        sendWhatsappMessage(p1, p2)
    }
    private fun sendWhatsappMessage(nation: String, phone: String) {
        val groupInformationViewModel = GroupInformationFragment.viewModelOf(fragment)
        // All leading zeros of the local number are stripped before the nation prefix is joined
        // on. For example, nation "+44" with phone "007700" gives "+447700".
        groupInformationViewModel.addMobile(fragment.requireContext(), GroupInformationFragment.groupIdOf(fragment), GroupInformationFragment.groupTypeOf(fragment), "whatsapp", nation.plus(phone.trimStart('0')))
    }
}
