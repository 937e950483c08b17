package co.jalmenix.jalmenix.default_reply_management.default_reply_settings

class TitleChangeListener(private val fragment: DefaultReplySettingsFragment): Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Forwards every text change as the reply title unchanged.
        fragment.getViewModel().updateTitle(p1)
    }
}
