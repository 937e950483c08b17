package co.jalmenix.jalmenix.personal_profile_editor

import android.os.Looper
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.UiAction
import co.jalmenix.jalmenix.util.UserManager
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.LocalServer
import testing.idleMainUntil

/**
 * Job 66 (edit my personal profile) through the profile editor's view model and its repository
 * against a local server: a changed name is sent to the console's system-user endpoint with the
 * shop codes and becomes the signed-in user's name; save stays off until a field really changes,
 * and a malformed email neither counts as a change nor passes.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalProfileEditorViewModelTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var viewModel: PersonalProfileEditorViewModel

    @Before
    fun start() {
        val user = User(userName = "amy", name = "Amy", team = "t1", role = 2,
            shopInformations = arrayListOf(ShopInformation().apply { code = "S1"; name = "Main" }))
        UserManager.instance.setUser(user, JalmenixApplication.getAppContext())
        viewModel = PersonalProfileEditorViewModel(PersonalRepositoryFlow(
            PhotoRepository(GenericRetrofitService.createEasyChatService()),
            AdminSystemUserData(GenericRetrofitService.createConsoleService()),
            ShopsRepository(GenericRetrofitService.createEasyChatService()),
            user), DefaultErrorMessageResolver())
    }

    @Test
    fun changedNameIsSavedToTheSystemUser() {
        server.enqueue(MockResponse().setBody("""{"username":"amy"}"""))
        viewModel.onNameChanged("Amy Chen")
        assertEquals(true, viewModel.canSave.value)

        viewModel.savePersonal()
        idleMainUntil("the save") { viewModel.saveResult.value is UiAction.DismissProgress }

        val request = server.takeRequest()
        assertEquals("PUT /v1/system-users/amy", "${request.method} ${request.path}")
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("\"name\": \"Amy Chen\"") && body.contains("\"S1\""))
        assertEquals("Amy Chen", UserManager.instance.currentUser.name)
        assertEquals(false, viewModel.canSave.value)
    }

    @Test
    fun saveNeedsARealValidChange() {
        viewModel.onNameChanged("")
        assertEquals(false, viewModel.canSave.value)
        viewModel.onEmailChanged("amy@")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.emailInvalid.value)
        assertEquals(false, viewModel.canSave.value)
        viewModel.onEmailChanged("amy@shop.example")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.emailInvalid.value)
        assertEquals(true, viewModel.canSave.value)
    }
}
