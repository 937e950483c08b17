package co.jalmenix.jalmenix.personal_profile_editor

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.custom_view.dialog.picker.country.CountryCodePickerDialog
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.UiAction
import co.jalmenix.jalmenix.util.UserManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.LocalServer
import testing.findByText
import testing.fragmentHost
import testing.idleMainUntil
import testing.show
import testing.tap

/**
 * Edit my personal profile through the profile editor's view model and its repository
 * against a local server: a changed name is sent to the console's system-user endpoint with the
 * shop codes and becomes the signed-in user's name; save stays off until a field really changes,
 * and a malformed email neither counts as a change nor passes. Through the screen: the picked country's
 * dialling code is saved with the phone, and a save without a new photo keeps the current one.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalProfileEditorViewModelTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var viewModel: PersonalProfileEditorViewModel
    private lateinit var user: User

    @Before
    fun start() {
        user = User(userName = "amy", name = "Amy", team = "t1", role = 2, phone = "+886912000001",
            profilePath = server.url("/file-8f1451f5").toString(),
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

    /** Opens the editor on the user, lets [edit] fill it, taps Save and hands back the body sent. */
    private fun saveOnScreen(edit: (PersonalProfileEditorFragment, View) -> Unit): String {
        server.dispatcher = object : Dispatcher() { // the current photo is fetched from here too
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"username":"amy"}""")
        }
        val screen = fragmentHost().show(PersonalProfileEditorFragment.newInstance(user), R.id.layout_main_container)
        shadowOf(Looper.getMainLooper()).idle()
        edit(screen, screen.requireView())
        shadowOf(Looper.getMainLooper()).idle()
        screen.requireView().findViewById<View>(R.id.button_save_personal_profile_editor).tap()
        return generateSequence { server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS) }.first { it.method == "PUT" }.body.readUtf8()
    }

    @Test
    fun thePickedCountrysDiallingCodeIsSaved() {
        val body = saveOnScreen { screen, root ->
            // the picker's click area, whose listener the screen overrides with its country dialog
            root.findViewById<View>(R.id.ccp_personal_profile_editor).findViewById<View>(com.hbb20.R.id.rlClickConsumer).tap()
            val picker = screen.childFragmentManager.fragments.filterIsInstance<CountryCodePickerDialog>().single()
            picker.requireView().findViewById<SearchBar>(R.id.search_bar_country_code_picker).apply { setEditTextFocus(true); editText = "Japan" }
            idleMainUntil("Japan in the picker") { findByText(picker.requireView(), "Japan (JP)") != null }
            generateSequence(findByText(picker.requireView(), "Japan (JP)")) { it.parent as? View }.first(View::hasOnClickListeners).tap()
            root.findViewById<EditText>(R.id.edit_text_phone_personal_profile_editor).setText("090 1234 5678")
        }
        assertTrue(body, body.contains("\"phone\": \"+819012345678\""))
    }

    @Test
    fun aSaveWithoutANewPhotoKeepsTheCurrentOne() {
        val body = saveOnScreen { _, root -> root.findViewById<EditText>(R.id.edit_text_name_personal_profile_editor).setText("Amy Chen") }
        assertTrue(body, body.contains("\"profilePicture\": \"${user.profilePath}\""))
    }

    @Test
    fun theEditorKeepsTheUserWhenItsActivityIsRecreated() {
        server.dispatcher = object : Dispatcher() { // the current photo is fetched from here
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"username":"amy"}""")
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        host.get().show(PersonalProfileEditorFragment.newInstance(user))
        shadowOf(Looper.getMainLooper()).idle()

        // a rotation used to bring the editor back without its user, and the screen crashed
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val restored = host.get().supportFragmentManager.fragments.filterIsInstance<PersonalProfileEditorFragment>().single()
        assertEquals("Amy", restored.requireView().findViewById<EditText>(R.id.edit_text_name_personal_profile_editor).text.toString())
    }
}
