/*
 * Exercises the save rules and the save call of the basic information editor's view model against
 * a signed-in local server. Each test gets a fresh view model from start, built over a repository
 * made of the two API clients. The helper open sets the starting value and the field type. Later
 * onValueChanged calls decide saveEnabled and validation. save sends the request, and the test
 * awaits its result state on the main looper.
 */
package co.jalmenix.jalmenix.customer_infomation

import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor.BasicInformationBundle
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor.BasicInformationType
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor.CustomerBasicInformationEditorViewModel
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.idleMainUntil

/**
 * Edit a customer's basic information through the editor's view model and the customer
 * information repository against a local server: a changed name is saved and echoed back; save
 * stays off for an unchanged or empty name and for a malformed email, while clearing a note
 * counts as a change.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerBasicInformationEditorViewModelTest {

    /**
     * Gives a signed-in local server; only the save test queues a response on it.
     */
    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    /**
     * Assigned in start before each test.
     */
    private lateinit var viewModel: CustomerBasicInformationEditorViewModel

    @Before
    fun start() {
        viewModel = CustomerBasicInformationEditorViewModel(CustomerInformationRepository(
            RetrofitApiFactory.createEasyChatApi(GenericRetrofitService),
            RetrofitApiFactory.createConsoleApi(GenericRetrofitService)))
    }

    /**
     * Calling open again within one test, as saveRulesPerField does, gives the next field a new
     * starting value and type.
     */
    private fun open(type: BasicInformationType, value: String) {
        // The first value only sets the baseline; the type applies from the next edit on.
        viewModel.fetchContactDetailIfNeeded(BasicInformationBundle("line", "C1", "u7", "room9", type, value))
        viewModel.onValueChanged(value)
    }

    @Test
    fun changedNameIsSavedAndEchoed() {
        // The success body answers the save's PUT request.
        server.enqueue(MockResponse().setBody("""{"success":true}"""))
        open(BasicInformationType.NAME, "Amy")
        viewModel.onValueChanged("Amy Chen")
        assertEquals(true, viewModel.saveEnabled.value)

        // getCurrentValue gives the edited "Amy Chen", which the checks below expect in both the
        // request body and the Data result.
        viewModel.save(viewModel.getCurrentValue(), "line", "C1", "u7", "room9")
        idleMainUntil("the save") { viewModel.saveResult.value is ChannelExceptionUiState.Data }

        val request = server.takeRequest()
        // Method and path are joined into one string, so a mismatch in either shows in one failure
        // message.
        assertEquals("PUT /restapi/v1/admin/contacts/u7/custom-name", "${request.method} ${request.path}")
        assertTrue(request.body.readUtf8().contains("Amy Chen"))
        assertEquals(ChannelExceptionUiState.Data("Amy Chen"), viewModel.saveResult.value)
    }

    @Test
    fun saveRulesPerField() {
        open(BasicInformationType.NAME, "Amy")
        // Typing back the starting "Amy" leaves nothing changed, so save stays off.
        viewModel.onValueChanged("Amy")
        assertEquals(false, viewModel.saveEnabled.value)
        // An empty name keeps save off and also turns validation to Invalid.
        viewModel.onValueChanged("")
        assertEquals(false, viewModel.saveEnabled.value)
        assertTrue(viewModel.validation.value is CustomerBasicInformationEditorViewModel.InputValidation.Invalid)

        open(BasicInformationType.EMAIL, "amy@shop.example")
        // "amy@" has nothing after the at sign, so save stays off even though it differs from the
        // starting value.
        viewModel.onValueChanged("amy@")
        assertEquals(false, viewModel.saveEnabled.value)
        viewModel.onValueChanged("amy@home.example")
        assertEquals(true, viewModel.saveEnabled.value)

        open(BasicInformationType.NOTE, "call after 6")
        // For a note, clearing the text to empty turns save on, unlike an empty name.
        viewModel.onValueChanged("")
        assertEquals(true, viewModel.saveEnabled.value)
    }
}
