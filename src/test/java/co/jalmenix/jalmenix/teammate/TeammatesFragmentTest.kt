/*
 * Shows TeammatesFragment in the shared fragment host after queueing the system-users response,
 * because the screen requests the team as it starts. Each test turns the main looper until the
 * RecyclerView adapter has items. It then reads the adapter's currentList, filtered to Author
 * objects. The second test sends the editor's saved result through the activity's fragment manager
 * and waits for a second response to replace the name that is shown.
 */
package co.jalmenix.jalmenix.teammate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.teammate.editor.TeammateEditorFragment
import co.jalmenix.jalmenix.util.UserManager
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.fragmentHost
import testing.idleMainUntil
import testing.show

/**
 * The teammates list through the teammates screen the navigator opens, against a local
 * server: the team read from the console's system users is listed, and the no-result view is hidden.
 */
@RunWith(RobolectricTestRunner::class)
class TeammatesFragmentTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    @Before
    fun start() {
        // The signed-in user, zed, matches no teammate in either response.
        UserManager.instance.setUser(User(userName = "zed"), JalmenixApplication.getAppContext())
    }

    @Test
    fun teamIsListed() {
        // Both teammates have status "1". Bob is unavailable and is still expected in the list.
        server.enqueue(MockResponse().setBody("""{"content":[
            {"available":true,"name":"Ann","role":2,"status":"1","team":"t","username":"ann"},
            {"available":false,"name":"Bob","role":3,"status":"1","team":"t","username":"bob"}]}"""))
        val activity = fragmentHost()
        activity.show(TeammatesFragment.newInstance(), R.id.layout_main_container)

        val list = activity.findViewById<RecyclerView>(R.id.recycler_teammates)
        // The null check is needed because the adapter may not be attached yet when the wait
        // starts.
        idleMainUntil("the teammates") { (list.adapter?.itemCount ?: 0) > 0 }

        assertEquals("GET /v1/system-users/", server.takeRequest().let { "${it.method} ${it.path}" })
        val adapter = list.adapter as TeammatesAdapter
        // filterIsInstance keeps only Author rows, because currentList may hold other row types.
        val names = adapter.currentList.filterIsInstance<Author>().map { it.name }
        // The names are sorted before comparing, so the order the adapter shows them in is not
        // checked.
        assertEquals(listOf("Ann", "Bob"), names.sorted())
        // With teammates present, the no-result view stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cons_layout_no_result).visibility)
    }

    @Test
    fun aSavedTeammateEditReloadsTheListKeptUnderTheEditor() {
        // The first response serves the initial load. The second, with Ann renamed to Ann Lin,
        // serves the reload.
        server.enqueue(MockResponse().setBody("""{"content":[{"available":true,"name":"Ann","role":2,"status":"1","team":"t","username":"ann"}]}"""))
        server.enqueue(MockResponse().setBody("""{"content":[{"available":true,"name":"Ann Lin","role":2,"status":"1","team":"t","username":"ann"}]}"""))
        val activity = fragmentHost()
        activity.show(TeammatesFragment.newInstance(), R.id.layout_main_container)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_teammates)
        idleMainUntil("the teammates") { (list.adapter?.itemCount ?: 0) > 0 }

        // what TeammateEditorFragment.navigateBack sends once the server took the profile
        activity.supportFragmentManager.setFragmentResult(TeammateEditorFragment.RESULT_SAVED, android.os.Bundle())

        val adapter = list.adapter as TeammatesAdapter
        // Waits for the renamed teammate, which can only come from the second queued response.
        idleMainUntil("the reloaded teammates") { adapter.currentList.filterIsInstance<Author>().any { it.name == "Ann Lin" } }
        // Two requests, the first load and one reload, so the saved result caused exactly one
        // extra fetch.
        assertEquals(2, server.requestCount)
    }
}
