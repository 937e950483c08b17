/*
 * Tests the WhatsApp template preview sheet and its mass send. The sheet
 * (TemplatePreviewerFragment) is paired with a TemplatePreviewerPresenterImpl, which receives the
 * template through loadTemplate before the sheet is shown. The sheet's own presenter field holds a
 * recording stub that captures sendTemplate. The mass send is exercised two ways: through the
 * sheet, where a fragment result tells the batch selector, and directly through
 * TemplatePreviewerViewModel, whose sendState values are recorded and whose request body and error
 * states are checked against the local server's answers.
 */
package co.jalmenix.jalmenix.chatting.template_previewer

import android.widget.TextView
import app.bootstrap.BuildConfig
import app.chat.JalmenixRepository
import app.chat.dialog.EasychatDialog
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.data.bean.ChatRoom
import co.jalmenix.jalmenix.data.bean.MessageGroup
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import testing.LocalServer
import testing.idleMainUntil
import testing.themedActivity

/**
 * Preview a WhatsApp template, then send it to the open chat or as a mass
 * message: the preview fills the body's placeholders and takes back an edited component (Send waits
 * while a value is missing); a mass send posts the template to the selected customers (the batch selector is told, and the preview
 * closes) and reports the server's refusal.
 */
@RunWith(RobolectricTestRunner::class)
class TemplatePreviewerTest {

    /**
     * Runs the local mock server for each test; the requests below are expected to reach it.
     */
    @get:Rule
    val local = LocalServer()
    /**
     * Tests enqueue answers on it and read back the requests it received.
     */
    private val server = local.server

    /**
     * Each call gives a new template: a body with two placeholders whose values, Ann and A7, sit
     * in tags, and a footer; there is no header.
     */
    private fun template() = ChatRoom().apply {
        name = "order_ready"
        namespace = "ns1"
        language = "en"
        groups = arrayListOf(
            MessageGroup().apply { type = "BODY"; text = "Hi {{1}}, order {{2}} is ready"; tags = arrayListOf("Ann", "A7") },
            MessageGroup().apply { type = "FOOTER"; text = "Jalmenix shop" }
        )
    }

    /**
     * A WhatsApp customer on account wa1; the name becomes the recipient username in the mass
     * post.
     */
    private fun customer(name: String) = EasychatDialog().apply {
        setIsWhatsappRoom(true)
        setWhatsappAccId("wa1")
        setCustomerUserName(name)
    }

    /** Stands for the main presenter the navigator hands the sheet; records what the sheet asks of it. */
    private class RecordingPresenter : TemplatePreviewerContract.TemplatePreviewerPresenter {
        /**
         * Every ChatRoom passed to sendTemplate, in call order.
         */
        val sent = mutableListOf<ChatRoom>()
        override fun start() {}
        override fun loadTemplate(state: MassMessagesUiSelectFilterState, data: ChatRoom) {}
        override fun onCancel() {}
        override fun onDetach() {}
        override fun uploadFile(file: File) {}
        override fun onError(errorText: String, resId: Int) {}
        override fun onTemplateSelected(messageGroup: MessageGroup) {}
        override fun isEditing() = false
        override fun openTemplateEditor(messageGroup: MessageGroup) {}
        override fun sendTemplate(chatRoom: ChatRoom) { sent += chatRoom }
        override fun uploadTemplateFile(file: File, msgType: Int, fileName: String) {}
    }

    /**
     * Trims the text and folds each run of whitespace into one space, so "Hi  Ann , order  A7 is
     * ready" compares as "Hi Ann , order A7 is ready".
     */
    private fun TextView.shown() = text.toString().trim().replace(Regex("\\s+"), " ")

    @Test
    fun previewFillsTheBodyTakesAnEditedComponentAndSendsToTheChat() {
        val activity = themedActivity()
        // As FragmentNavigator.showTemplatePreviewerFragment wires it.
        val sheet = TemplatePreviewerFragment.newInstance(TemplatePreviewerFragment.FormViewStatus.Chatting)
        // The previewer drives the sheet as its view; the template is loaded into it before the
        // sheet is shown.
        val previewer = TemplatePreviewerPresenterImpl(
            JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), sheet)
        val template = template()
        // One selected customer, for the send to the open chat.
        previewer.loadTemplate(MassMessagesUiSelectFilterState(arrayListOf(customer("ann"))), template)
        val main = RecordingPresenter()
        // Send goes to this recording presenter rather than to the previewer, so the test sees
        // what the sheet would send.
        sheet.presenter = main
        sheet.show(activity.supportFragmentManager, "TEMPLATE_PREVIEWER")
        // Runs pending main-thread work so the dialog and its views exist before they are looked
        // up.
        ShadowLooper.idleMainLooper()

        val body = sheet.dialog!!.findViewById<TextView>(R.id.text_view_template_body_template_previewer)
        // Filled values stand where their placeholders were (the braces become spaces, as in the editor).
        assertEquals("Hi Ann , order A7 is ready", body.shown())
        // No header: its edit button is not offered (the footer's is).
        assertFalse(sheet.dialog!!.findViewById<android.view.View>(R.id.btn_header_edit_template_previewer).isShown)
        assertTrue(sheet.dialog!!.findViewById<android.view.View>(R.id.btn_footer_edit_template_previewer).isShown)

        // An edited body comes back with one placeholder and the value Bo, and the preview redraws
        // from it.
        previewer.onTemplateSelected(MessageGroup().apply { type = "BODY"; text = "Hi {{1}}"; tags = arrayListOf("Bo") })
        assertEquals("Hi Bo", body.shown())

        sheet.dialog!!.findViewById<TextView>(R.id.text_view_template_send_template_previewer).performClick()
        ShadowLooper.idleMainLooper()
        // Exactly one send, of the loaded template.
        assertEquals(listOf(template), main.sent)
        // The sent body is the edited one, still holding its placeholder rather than the filled
        // text.
        assertEquals("Hi {{1}}", main.sent[0].groups[0].text)
    }

    @Test
    fun aSentMassTemplateTellsTheBatchSelectorAndCloses() {
        // The answer to the mass post that the Send click makes.
        server.enqueue(MockResponse().setBody("{}"))
        val activity = themedActivity()
        val sheet = TemplatePreviewerFragment.newInstance(TemplatePreviewerFragment.FormViewStatus.Mass)
        val previewer = TemplatePreviewerPresenterImpl(JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), sheet)
        // For several customers the values start empty (missing): Send waits for the editor's values.
        val blank = template().apply { hasMissingValue = true; groups[0].tags = arrayListOf("", "") }
        // Two customers, so this is a mass send.
        previewer.loadTemplate(MassMessagesUiSelectFilterState(arrayListOf(customer("ann"), customer("bo"))), blank)
        sheet.presenter = RecordingPresenter()
        // The batch selector listens on the same manager for the success dialog the send page's callback shows.
        var told = false
        // Registered on the activity's manager before show; told flips when a result arrives under
        // MASS_SENT_KEY.
        activity.supportFragmentManager.setFragmentResultListener(TemplatePreviewerFragment.MASS_SENT_KEY, activity) { _, _ -> told = true }
        sheet.show(activity.supportFragmentManager, "TEMPLATE_PREVIEWER")
        ShadowLooper.idleMainLooper()
        val send = sheet.dialog!!.findViewById<TextView>(R.id.text_view_template_send_template_previewer)
        // Send stays disabled while a value is missing.
        assertFalse(send.isEnabled)
        // The same body text with both values filled in, which enables Send.
        previewer.onTemplateSelected(MessageGroup().apply { type = "BODY"; text = blank.groups[0].text; tags = arrayListOf("friend", "A7") })
        assertTrue(send.isEnabled)

        send.performClick()
        // Waits first for the fragment result, then for the sheet to leave the manager.
        idleMainUntil("the selector to be told") { told }
        idleMainUntil("the preview to close") { !sheet.isAdded }
    }

    /**
     * Builds the view model over a real Retrofit client at BuildConfig.API_BASE_URL, sends the
     * two-customer template, and returns every sendState value up to DismissProgress; the server's
     * answer has to be enqueued beforehand.
     */
    private fun massSend(): List<ChannelExceptionUiState<Unit>> {
        val viewModel = TemplatePreviewerViewModelFactory(
            TemplatePreviewerRepository(
                retrofit2.Retrofit.Builder().baseUrl(BuildConfig.API_BASE_URL)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build()
                    .create(co.jalmenix.jalmenix.api.retrofit.OminchatApi::class.java),
                quarovik.domain.QuaroVikRequestBuilderImpl()
            )
        ).create(TemplatePreviewerViewModel::class.java)
        val states = mutableListOf<ChannelExceptionUiState<Unit>>()
        // observeForever needs no lifecycle owner and records each state in order.
        viewModel.sendState.observeForever { states += it }
        viewModel.sendTemplate(templateMessage = template(),
            massMessagesUiSelectFilterState = MassMessagesUiSelectFilterState(arrayListOf(customer("ann"), customer("bo"))))
        // Waits until the latest state is DismissProgress, which ends each send here, refused ones
        // included.
        idleMainUntil("an answer to reach the view model") { states.lastOrNull() is ChannelExceptionUiState.DismissProgress }
        return states
    }

    @Test
    fun massTemplateIsPostedToTheSelectedCustomers() {
        server.enqueue(MockResponse().setResponseCode(200).setBody("{}"))
        val states = massSend()

        // Waits up to one second for the post; the !! fails the test if none came.
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("/restapi/v1/admin/mass-messages", request.path)
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        // A manual-mode post with one recipient per selected customer, each with platform whatsapp
        // and the account id wa1 as channelId.
        assertEquals("manual", body["mode"].asString)
        val recipients = body["recipients"].asJsonArray
        assertEquals(listOf("ann", "bo"), recipients.map { it.asJsonObject["username"].asString })
        assertEquals("whatsapp", recipients[0].asJsonObject["channel"].asJsonObject["platform"].asString)
        assertEquals("wa1", recipients[0].asJsonObject["channel"].asJsonObject["channelId"].asString)
        val message = body["messages"].asJsonArray.single().asJsonObject
        // The message type goes out as the string "602", with the template under whatsappTemplate.
        assertEquals("602", message["type"].asString)
        val whatsapp = message["whatsappTemplate"].asJsonObject
        assertEquals("order_ready", whatsapp["name"].asString)
        // The body's values go out as its text parameters; the footer is never sent.
        val components = whatsapp["components"].asJsonArray
        // Only one component, the body: the footer, which has no values, is left out.
        assertEquals(1, components.size())
        // The tags Ann and A7 become the body's text parameters, in order.
        assertEquals(listOf("Ann", "A7"),
            components[0].asJsonObject["parameters"].asJsonArray.map { it.asJsonObject["text"].asString })

        // On success the states run ShowProgress, then Data, with DismissProgress last.
        assertTrue(states[0] is ChannelExceptionUiState.ShowProgress)
        assertTrue(states[1] is ChannelExceptionUiState.Data)
    }

    @Test
    fun refusedMassSendCarriesTheServersCodes() {
        // A JSON error body with status 400.
        server.enqueue(MockResponse().setResponseCode(400)
            .setBody("""{"success":false,"message":"quota reached","name":"QuotaError","code":19105}"""))
        val states = massSend()

        // The second state is Error in place of Data.
        val error = states[1] as ChannelExceptionUiState.Error
        // The throwable is typed as JalmenixChannelException.
        val cause: JalmenixChannelException = error.throwable
        // Its message is the body's message field, and its status code is the HTTP status.
        assertEquals("quota reached", cause.message)
        assertEquals(400, cause.getStatusCode())
    }

    @Test
    fun aMassSendRefusedWithANonJsonBodyStillEnds() {
        // A gateway's HTML page instead of the server's JSON error.
        server.enqueue(MockResponse().setResponseCode(502).setBody("<html>Bad gateway</html>"))
        // Reaching DismissProgress shows the send ended, even though the body could not be read as
        // the server's JSON.
        val states = massSend()

        val error = states[1] as ChannelExceptionUiState.Error
        // The HTTP status still reaches the exception.
        assertEquals(502, error.throwable.getStatusCode())
    }
}
