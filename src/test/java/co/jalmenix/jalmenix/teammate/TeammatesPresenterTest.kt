/*
 * Wires the legacy presenter to a JalmenixRepository with RemoteDataSourceImpl as its remote
 * source, and to a stub view that only records what showTeammates receives. loadTeammates queues a
 * body, clears the record, runs the presenter and turns the main looper until a list arrives, then
 * returns the ids. The signed-in user is set to bob before each test, and that decides who is
 * moved to the top.
 */
package co.jalmenix.jalmenix.teammate

import app.chat.JalmenixRepository
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.util.UserManager
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.idleMainUntil

/**
 * Teammates list through the legacy teammates presenter and the repository against a
 * local server: the signed-in user is moved to the top with an empty separator row after it, and
 * a list without the signed-in user keeps the server's order.
 */
@RunWith(RobolectricTestRunner::class)
class TeammatesPresenterTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    /**
     * Reset before each load, so the wait cannot be satisfied by an earlier list.
     */
    private var shown: ArrayList<Author>? = null

    /**
     * Every callback apart from showTeammates does nothing.
     */
    private val view = object : TeammatesContract.TeammatesView {
        override fun accept(presenter: TeammatesContract.TeammatesPresenter) {}
        override fun showTeammates(teammates: ArrayList<Author>) { shown = teammates }
        override fun showTeammate(teammate: Author) {}
        override fun showConfirmDialog(Message: String, confirmDialogListener: ConfirmDialog.ConfirmDialogListener) {}
        override fun showRemoveTeammateDialog(teammate: Author) {}
    }

    @Before
    fun start() {
        UserManager.instance.setUser(User(userName = "bob"), JalmenixApplication.getAppContext())
    }

    private fun loadTeammates(body: String): List<String> {
        server.enqueue(MockResponse().setBody(body))
        shown = null
        // A new presenter is built for each load.
        TeammatesPresenterImpl(JalmenixRepository(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), view)
            .loadTeammates()
        idleMainUntil("the teammates") { shown != null }
        return shown!!.map { it.id }
    }

    @Test
    fun signedInUserComesFirstWithASeparator() {
        // The server sends ann, bob, cid in that order.
        val ids = loadTeammates("""[{"username":"ann","name":"Ann"},{"username":"bob","name":"Bob"},{"username":"cid","name":"Cid"}]""")

        assertEquals("GET /restapi/v1/admin/team/client-members", server.takeRequest().let { "${it.method} ${it.path}" })
        // Bob moves first, then a separator Author with an empty id, then the others in server
        // order.
        assertEquals(listOf("bob", "", "ann", "cid"), ids)
    }

    @Test
    fun listWithoutTheSignedInUserKeepsItsOrder() {
        // Bob is absent here, so cid and ann keep their order and no separator row is added.
        assertEquals(listOf("cid", "ann"), loadTeammates("""[{"username":"cid"},{"username":"ann"}]"""))
    }
}
