package co.jalmenix.jalmenix.login.welcome

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Welcome: the two buttons ask the login presenter for the e-mail or phone login form, and
 * the terms and privacy phrases of the hint open their pages. LoginActivity, which joins the
 * presenter to LoginNavigator.showLoginProcess, is not in the build yet.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeFragmentTest {

    @Test
    fun buttonsChooseLoginTypeAndHintLinksOpenPolicyPages() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val chosen = mutableListOf<String>()
        val fragment = WelcomeFragment.newInstance()
        fragment.accept(object : WelcomeContract.Presenter {
            override fun start() {}
            override fun loginWithType(type: String) { chosen += type }
        })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.emailLoginButton.performClick()
        fragment.phoneLoginButton.performClick()
        assertEquals(listOf("LOGIN_TYPE_EMAIL", "LOGIN_TYPE_PHONE"), chosen)

        val hint = fragment.privacyHintText.text as Spanned
        val opened = hint.getSpans(0, hint.length, ClickableSpan::class.java)
            .sortedBy { hint.getSpanStart(it) }
            .map { span ->
                span.onClick(fragment.privacyHintText)
                val intent = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, intent.action)
                intent.dataString
            }
        assertEquals(listOf("https://www.messaging.example/tw/terms", "https://www.messaging.example/tw/privacy"), opened)
    }
}
