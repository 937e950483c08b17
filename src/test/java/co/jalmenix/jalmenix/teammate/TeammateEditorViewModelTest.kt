package co.jalmenix.jalmenix.teammate

import android.os.Looper
import android.widget.EditText
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.custom_view.EditorStatus
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.teammate.editor.TeammateEditorFragment
import co.jalmenix.jalmenix.util.UserManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertFalse
import testing.fragmentHost
import testing.show
import androidx.lifecycle.viewModelScope
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.teammate.editor.TeammateEditorViewModel
import co.jalmenix.jalmenix.teammate.editor.ViewModelInitializer
import co.jalmenix.jalmenix.util.UiAction
import kotlinx.coroutines.launch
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
 * Edit a teammate through the editor's view model as its factory builds it, against a
 * local server: the edited teammate is sent to the console's system-user endpoint with role, shop
 * codes and employee code, and once saved the edits become the teammate's saved values; a refused
 * save is reported as an error and keeps the old values. On the editor screen, Submit waits for a
 * change (an emptied name is none), a save hands the new values to the teammate it edited, an
 * invalid e-mail shows the field's error until it is mended, a typed phone is kept as dial code +
 * national number, a phone in error is no change, and an editor rebuilt by the system closes.
 */
@RunWith(RobolectricTestRunner::class)
class TeammateEditorViewModelTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var viewModel: TeammateEditorViewModel
    private val results = mutableListOf<UiAction<Boolean, *>>()

    @Before
    fun start() {
        viewModel = ViewModelInitializer.invoke().create(TeammateEditorViewModel::class.java)
        viewModel.viewModelScope.launch { viewModel.saveResultFlow.collect { results.add(it) } }
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.teammateId = "bob"
        viewModel.userName = "Bob"
        viewModel.displayName = "Bobby"
        viewModel.employCode = "E7"
        viewModel.selectedRole = 3 to "Sales"
        viewModel.shops = mapOf(0 to ShopInformation().apply { code = "S1"; name = "Main" })
    }

    private fun save() {
        viewModel.sendEditor()
        idleMainUntil("the save") { results.any { it is UiAction.DismissProgress } }
    }

    @Test
    fun submitWaitsForAChangeAndTheSavedTeammateTakesIt() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.method == "PUT") "{}" else """{"totalElements":0,"content":[]}""")
        }
        UserManager.instance.setUser(User(userName = "ann", role = 1), JalmenixApplication.getAppContext())
        val cleo = Author().apply { id = "cleo"; name = "Cleo Wu"; email = "cleo@shop.example"; phone = "+886912000003"; role = 2 }
        val page = fragmentHost().show(TeammateEditorFragment.newInstance(cleo), R.id.layout_main_container)
        val name = page.binding.nameStatus
        val submit = page.binding.submitLabel
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(submit.isEnabled)

        // The save state waits on the team's shops from the server: wait for each change to show.
        name.setText("Cleo Wang")
        idleMainUntil("Submit on") { submit.isEnabled }
        name.setText("")
        idleMainUntil("Submit off for an emptied name") { !submit.isEnabled }
        name.setText("Cleo Wang")
        idleMainUntil("Submit on again") { submit.isEnabled }

        submit.performClick()
        idleMainUntil("the save") { cleo.name == "Cleo Wang" }
    }

    @Test
    fun phoneInErrorIsNoNewPhone() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"totalElements":0,"content":[]}""")
        }
        val cleo = Author().apply { id = "cleo"; name = "Cleo Wu"; phone = "+886912000003"; role = 2 }
        val page = fragmentHost().show(TeammateEditorFragment.newInstance(cleo), R.id.layout_main_container)
        val phone = page.binding.mobileNumberEditor.findViewById<EditText>(R.id.editTextPhonePersonalProfileAppCompatEditText)

        // Typed with the trunk 0 and spaces, the number is sent as dial code + national number.
        phone.setText("0912 000 022")
        idleMainUntil("Submit on") { page.binding.submitLabel.isEnabled }
        assertEquals("+886912000022", page.viewModel.phone)
        phone.setText("9120")
        idleMainUntil("Submit off for a phone in error") { !page.binding.submitLabel.isEnabled }
        assertEquals("+886912000003", page.viewModel.phone)
    }

    @Test
    fun invalidEmailShowsTheFieldsError() {
        val cleo = Author().apply { id = "cleo"; name = "Cleo Wu"; email = "cleo@shop.example"; role = 2 }
        val email = fragmentHost().show(TeammateEditorFragment.newInstance(cleo), R.id.layout_main_container).binding.emailStatus

        email.setText("ben@jade")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(EditorStatus.BorderType.Error, email.currentBorderType)
        email.setText("ben@jade.example")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(EditorStatus.BorderType.DisableBorder, email.currentBorderType)
    }

    /** Rotation or restore rebuilds the editor without its teammate: it closes instead of crashing. */
    @Test
    fun anEditorRebuiltByTheSystemCloses() {
        val controller = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup()
        controller.get().setTheme(R.style.AppTheme)
        controller.get().show(TeammateEditorFragment.newInstance(Author().apply { id = "cleo"; name = "Cleo Wu"; role = 2 }), tag = "EDITOR")
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("EDITOR"))
    }

    @Test
    fun editedTeammateIsSavedAndBecomesTheSavedValues() {
        server.enqueue(MockResponse().setBody("""{"username":"bob"}"""))
        save()

        val request = server.takeRequest()
        assertEquals("PUT /v1/system-users/bob", "${request.method} ${request.path}")
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("\"name\": \"Bobby\"") && body.contains("\"role\": 3")
            && body.contains("\"S1\"") && body.contains("\"employeeCode\": \"E7\""))
        assertTrue(results.any { it == UiAction.Data(true) })
        assertEquals("Bobby", viewModel.userName)
        assertEquals("E7", viewModel.employeeId)
    }

    @Test
    fun refusedSaveIsAnErrorAndKeepsTheSavedValues() {
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"name":"BadRequest","message":"no such user"}"""))
        save()

        assertTrue(results.any { it is UiAction.Error })
        assertEquals("Bob", viewModel.userName)
    }
}
