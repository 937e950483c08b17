/*
 * Calls the login presenters and the company sign-in view model directly, with stub views that
 * append a tag to seen for each callback, so a test checks its outcomes as one ordered list.
 * Replies are enqueued in call order, and each call waits on the main looper until seen has grown
 * by one before the next starts, so reply n answers call n. The repository pairs the real remote
 * source with a no-op local store.
 */
package co.jalmenix.jalmenix.login

import android.net.Uri
import android.os.Looper
import app.chat.JalmenixRepository
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.response.LoginEmailDataElement
import co.jalmenix.jalmenix.api.struct.response.LoginEmailElement
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.login.login_process.LoginPresenterImpl
import co.jalmenix.jalmenix.login.login_process.LoginProcessContract
import co.jalmenix.jalmenix.login.verification.VerificationContract
import co.jalmenix.jalmenix.login.verification.VerificationPresenter
import co.jalmenix.jalmenix.oauth.OauthRepository
import co.jalmenix.jalmenix.oauth.OauthViewModel
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.ArrayList
import testing.LocalServer
import testing.idleMainUntil

/**
 * The branches the login steps rest on: how the answer to an e-mail is routed, what the number of
 * teams behind a code decides, and that a company sign-in redirect with a foreign state is refused.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {

    @get:Rule
    val local = LocalServer()
    private val server = local.server
    /**
     * A getter, so each read builds a new repository; each test reads it once.
     */
    private val repository get() = JalmenixRepository(RemoteDataSourceImpl(), NoOpDataSource())
    private val seen = mutableListOf<String>()

    /**
     * Waits until at least count outcomes have arrived, e.g. count 2 after the second call.
     */
    private fun awaitMain(count: Int) {
        idleMainUntil("answer $count") { seen.size >= count }
    }

    @Test
    fun emailAnswerGoesToCodeCompanySignInOrTheRightError() {
        val view = object : LoginProcessContract.LoginView {
            override fun showLoginError() { seen += "error" }
            override fun showVerificationStep(loginTag: String) { seen += "code:$loginTag" }
            override fun onExternalAuthNeeded(email: String, providerInfo: LoginEmailElement) { seen += "sso:${providerInfo.data?.state}" }
            override fun showLoginFailure(error: String) { seen += "failure:$error" }
            override fun setLoginType(loginType: String) {}
            override fun accept(value: LoginProcessContract.LoginPresenter) {}
        }
        val presenter = LoginPresenterImpl(repository, view)
        // Four replies, four outcomes: OK goes to the code step tagged with the e-mail,
        // EXTERNAL_OAUTH2_NEEDED to company sign-in with its state, 401 to the plain error, and
        // 400 to a failure carrying the server's message.
        server.enqueue(MockResponse().setBody("""{"code":"OK","message":"","count":0,"success":true}"""))
        server.enqueue(MockResponse().setBody("""{"code":"EXTERNAL_OAUTH2_NEEDED","message":"","count":0,"success":true,"data":{"endpoint":"e","state":"s-1"}}"""))
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"message":"expired"}"""))
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"message":"no such account"}"""))

        // Waiting for it + 1 outcomes before the next call keeps each reply tied to its own call.
        repeat(4) { presenter.loginWithEmail("ann@shop.example"); awaitMain(it + 1) }

        assertEquals(listOf("code:ann@shop.example", "sso:s-1", "error", "failure:no such account"), seen)
    }

    @Test
    fun oneTeamSignsInAtOnceSeveralAreOfferedAndABadCodeIsSaid() {
        val view = object : VerificationContract.View {
            override fun onTokenReceived(token: String) {}
            override fun onContactInfoReceived(contactInfo: String) {}
            override fun onCodeSubmitted(code: String) { seen += "team:$code" }
            override fun showError(title: String, message: String, buttonTextId: Int) { seen += "error:$title" }
            override fun onTeamsReceived(loginType: String, userIdentifier: String, sessionToken: String, teams: ArrayList<UserTeamElement>) {
                seen += "pick:${teams.size}"
            }
            override fun onLoginSuccess(user: User) {}
            override fun accept(value: VerificationContract.Presenter) {}
        }
        val presenter = VerificationPresenter(repository, view)
        // One team signs in at once with that team's id, two teams go to the picker with the list
        // size, and the 400 raises an error titled with the invalid-code string.
        server.enqueue(MockResponse().setBody("""{"data":{"teamList":[{"team":"t1","teamName":"One"}]}}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"teamList":[{"team":"t1","teamName":"One"},{"team":"t2","teamName":"Two"}]}}"""))
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"message":"wrong code"}"""))

        // The same arguments go out three times; only the reply decides the outcome.
        repeat(3) { presenter.resendVerificationCode("LOGIN_TYPE_EMAIL", "ann@shop.example", "123456"); awaitMain(it + 1) }

        val invalid = JalmenixApplication.getAppContext().getString(R.string.invalid_verification_code)
        assertEquals(listOf("team:t1", "pick:2", "error:$invalid"), seen)
    }

    @Test
    fun companySignInRedirectWithAnotherStateIsRefusedWithoutCallingTheServer() {
        val api = RetrofitApiFactory.createEasyChatApi(GenericRetrofitService)
        val viewModel = OauthViewModel(OauthRepository(api, JalmenixApplication.getAppContext()))
        // The provider's answer holds state s-1, while the redirect below carries "forged".
        val element = LoginEmailElement("EXTERNAL_OAUTH2_NEEDED", "", LoginEmailDataElement("e", "s-1"), 0, true)

        viewModel.parseLogicAndCallApi(Uri.parse("https://sso.example/back?state=forged&code=c-9"), "ann@corp.example", element)
        shadowOf(Looper.getMainLooper()).idle()

        // The mismatch ends in an Error state, and a request count of 0 shows it was decided
        // before any server call.
        assertTrue(viewModel.loginResult.value is ChannelExceptionUiState.Error)
        assertEquals(0, server.requestCount)
    }
}
