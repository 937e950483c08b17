/*
 * Tests the template selector along three paths. TemplateViewModel over TemplateRepository loads
 * the channel's templates once, then narrows them locally, and its results are read through
 * templatesFlow. TemplateSelectorPresenterImpl fetches a picked template's preset parameters,
 * merges them into the same ChatRoom and shows it on a recording view. TemplateSelectorFragment in
 * Mass mode, with a proxy presenter, hands a template with empty values on for preview, and a
 * path-recording dispatcher checks that no preset request was made.
 */
package co.jalmenix.jalmenix.chatting.template_selector

import app.chat.JalmenixRepository
import app.chat.dialog.EasychatDialog
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.chatting.template_previewer.TemplatePreviewerFragment
import co.jalmenix.jalmenix.data.bean.ChatRoom
import co.jalmenix.jalmenix.data.bean.MessageGroup
import co.jalmenix.jalmenix.util.UiResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit
import testing.LocalServer
import testing.idleMainUntil
import testing.themedActivity

/**
 * Select a WhatsApp template: the sheet's list comes from the channel's approved
 * templates and narrows by text and label; picking one fetches its preset values and hands the
 * template on, with the preset values in its components, for preview. A mass message to two
 * customers takes neither one's preset values.
 */
@RunWith(RobolectricTestRunner::class)
class TemplateSelectorTest {

    @get:Rule
    val local = LocalServer()
    private val server = local.server

    /**
     * Builds one template's JSON, with id, text and label put in unescaped, so none of them may
     * hold quotes or backslashes; the body text is reused as the template text.
     */
    private fun template(id: String, display: String, text: String, label: String) =
        """{"id":"$id","team":"t","type":"template","name":"$id","namespace":"ns","labels":["$label"],
            "template":"$text","language":"en","category":"UTILITY","status":"APPROVED","displayName":"$display",
            "components":[{"type":"BODY","text":"$text"}]}"""

    /** Records what the presenter shows; the sheet is active, as while it is in use. */
    private class RecordingView : TemplateSelectorContract.TemplateSelectorView {
        /**
         * Set by showSelected to the template handed on.
         */
        var selected: ChatRoom? = null
        var templateDialog: EasychatDialog? = null
        override fun accept(value: TemplateSelectorContract.TemplateSelectorPresenter) {}
        override fun showEmptyState() {}
        override fun isActive() = true
        override fun showChannel(state: MassMessagesUiSelectFilterState) {}
        override fun showTemplate(chosenTemplate: EasychatDialog) { templateDialog = chosenTemplate }
        override fun showTemplates(dialogs: MutableList<EasychatDialog>) {}
        override fun showSelected(chatRoom: ChatRoom) { selected = chatRoom }
        override fun showDeleted(chatRoom: ChatRoom) {}
    }

    /**
     * case becomes the dialog id; every customer is on WhatsApp account wa1.
     */
    private fun customer(case: String, name: String) = EasychatDialog().apply {
        id = case
        setIsWhatsappRoom(true)
        setWhatsappAccId("wa1")
        setCustomerUserName(name)
    }

    /**
     * Subscribes to templatesFlow on this thread before act runs, then runs act, waits for the
     * first value and casts it; T is the caller's claim about the item type and is not checked.
     */
    private fun <T> TemplateViewModel.next(act: TemplateViewModel.() -> Unit): UiResult<T> = runBlocking {
        val answer = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { templatesFlow.first() }
        act()
        idleMainUntil("the templates") { answer.isCompleted }
        @Suppress("UNCHECKED_CAST")
        answer.await() as UiResult<T>
    }

    @Test
    fun listNarrowsByTextAndLabelThenPickedTemplateTakesItsPresetValues() {
        server.enqueue(MockResponse().setBody("""{"data":[${template("t1", "Order ready", "Hi {{1}}, order ready", "orders")},
            ${template("t2", "Welcome", "Welcome to our shop", "greeting")}]}"""))
        // The view model over the EasyChat API created from GenericRetrofitService.
        val viewModel = TemplateViewModelFactory(TemplateRepository(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService)))
            .create(TemplateViewModel::class.java)

        // getTemplatesStatus loads wa1's templates; both come back as Data, in server order.
        val all = viewModel.next<List<ChatRoom>> { getTemplatesStatus("wa1") } as UiResult.Data
        assertEquals(listOf("t1", "t2"), all.item.map { it.id })
        // One request, to the WhatsApp templates endpoint; startsWith allows a query after the
        // path.
        assertTrue(server.takeRequest(1, TimeUnit.SECONDS)!!.path!!.startsWith("/restapi/v1/admin/whatsapp/templates"))

        // The text and the label filters run on the loaded list, without asking the server again.
        val found = viewModel.next<List<ChatRoom>> { searchTemplateList("wa1", "welcome") } as UiResult.Data
        assertEquals(listOf("t2"), found.item.map { it.id })
        // Filtering by the label orders yields Empty here.
        val none = viewModel.next<List<ChatRoom>> { filterTemplateList("wa1", listOf("orders")) }
        assertTrue(none is UiResult.Empty)
        // Still one request in all: neither the search nor the filter asked the server.
        assertEquals(1, server.requestCount)

        // Picking t1 asks for its preset parameters for this case and merges them in.
        server.enqueue(MockResponse().setBody("""{"hasPresetParameters":true,"hasMissingValue":false,
            "presetParameters":{"components":[{"type":"body","parameters":[{"type":"text","text":"Ann"}]}]}}"""))
        val view = RecordingView()
        // The presenter over the shared repository instance and the recording view.
        val presenter = TemplateSelectorPresenterImpl(
            JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), view)
        val picked = all.item[0]
        // case9 is the case whose preset values are asked for.
        presenter.saveTemplate(picked, "case9")
        // Waits until showSelected has been called.
        idleMainUntil("the picked template") { view.selected != null }
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        // The preset path carries the template id t1, and the caseId query carries case9.
        assertEquals("/restapi/v1/admin/whatsapp/templates/t1/preset-parameters", request.requestUrl!!.encodedPath)
        assertEquals("case9", request.requestUrl!!.queryParameter("caseId"))
        // The same picked object is handed on, changed in place so that its body tags now hold
        // Ann.
        assertEquals(picked, view.selected)
        assertEquals(arrayListOf("Ann"), picked.groups[0].tags)
    }

    @Test
    fun presetValuesAreNotTakenWhenTheTemplateHasNone() {
        // The local body already holds a typed value.
        val local = ChatRoom().apply { groups = arrayListOf(MessageGroup().apply { type = "BODY"; tags = arrayListOf("typed") }) }
        // A fetched reply with hasPresetParameters false but hasMissingValue true and a preset
        // value.
        val fetched = ChatRoom().apply {
            hasPresetParameters = false
            hasMissingValue = true
            groups = arrayListOf(MessageGroup().apply { type = "body"; tags = arrayListOf("preset") })
        }
        val presenter = TemplateSelectorPresenterImpl(
            JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), RecordingView())

        // mergeTemplateFields returns true here; only hasMissingValue is taken over, and the typed
        // value stays.
        assertTrue(presenter.mergeTemplateFields(local, fetched))
        assertTrue(local.hasMissingValue)
        assertEquals(arrayListOf("typed"), local.groups[0].tags)
    }

    @Test
    fun aMassMessageToTwoCustomersTakesNoOnesPresetValues() {
        // A thread-safe list, because the server's dispatcher adds paths from its own thread while
        // the test reads them.
        val paths = java.util.concurrent.CopyOnWriteArrayList<String>()
        // Answers by path: the template list gets one template, and every other path an empty data
        // list.
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse {
                paths += request.requestUrl!!.encodedPath
                return if (request.requestUrl!!.encodedPath.endsWith("/whatsapp/templates"))
                    MockResponse().setBody("""{"data":[${template("t1", "Hello again", "Hello {{1}}", "marketing")}]}""")
                else MockResponse().setBody("""{"data":[]}""")
            }
        }
        // Two customers with different case ids.
        val customers = mutableListOf(customer("case-201", "grace"), customer("case-301", "pam"))
        // The batch selector's Template send: the sheet for the mass message, the shell as its presenter.
        var previewed: Pair<MassMessagesUiSelectFilterState, ChatRoom>? = null
        // The sheet in Mass mode, given the channel state and the customers before it is shown.
        val sheet = TemplateSelectorFragment.create(TemplatePreviewerFragment.FormViewStatus.Mass)
        sheet.showChannel(MassMessagesUiSelectFilterState(ArrayList(customers)))
        sheet.showTemplates(customers)
        // A dynamic proxy serves as presenter: onTemplateDeleted goes back to the sheet, and
        // onFormStatusChanged records the state and the template from its second and third
        // arguments. Every call returns null, which Java's proxy turns into a NullPointerException
        // for any method with a primitive return type.
        sheet.accept(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(TemplateSelectorContract.TemplateSelectorPresenter::class.java)) { _, method, args ->
            when (method.name) {
                "onTemplateDeleted" -> sheet.showDeleted(args[0] as ChatRoom)
                "onFormStatusChanged" -> previewed = args[1] as MassMessagesUiSelectFilterState to args[2] as ChatRoom
            }
            null
        } as TemplateSelectorContract.TemplateSelectorPresenter)
        sheet.show(themedActivity().supportFragmentManager, "TEMPLATE_SELECTOR")
        // Looks the list up on each call, since the dialog's views exist only after it is shown.
        val list = { sheet.dialog!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_template_list) }
        // Waits until the adapter holds the one template.
        idleMainUntil("the templates") { list().adapter?.itemCount == 1 }

        // Finds the view showing the display name, climbs to the row that is a direct child of the
        // list, and clicks that row.
        testing.findByText(list(), "Hello again")!!.let { row -> generateSequence(row) { it.parent as? android.view.View }.first { it.parent === list() } }.performClick()
        idleMainUntil("the preview") { previewed != null }
        // Both customers reach the preview.
        assertEquals(2, previewed!!.first.selectedDialogs.size)
        // one empty (missing) value for the template's one parameter, for the editor to ask
        assertEquals(arrayListOf(""), previewed!!.second.groups[0].tags)
        assertTrue(previewed!!.second.hasMissingValue)
        // No preset-parameters request was made; on failure the message lists every path seen.
        assertTrue(paths.toString(), paths.none { it.endsWith("/preset-parameters") })
    }
}
