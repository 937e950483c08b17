/*
 * Runs the real case search screen over a local server that answers every request with an empty
 * object. Two keywords are put into stored preferences before the fragment is shown. The test then
 * waits on the history list's rows, deletes one and picks the other. It checks the stored history,
 * the edit text and the view model's keyword after each step.
 */
package co.jalmenix.jalmenix.case_search

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.fragmentHost
import testing.idleMainUntil
import testing.show

/**
 * Search history on the case search form: the stored keywords are listed while no keyword
 * is typed; a row becomes the keyword, its delete icon drops it from the stored history.
 */
@RunWith(RobolectricTestRunner::class)
class CaseSearchHistoryTest {

    @get:Rule
    val local = LocalServer(signedIn = true)

    @Test
    fun storedKeywordsAreListedPickedAndDeleted() {
        // Each call the screen makes gets "{}", so its loads end without adding anything to the
        // history list.
        local.server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = okhttp3.mockwebserver.MockResponse().setBody("{}")
        }
        val context = JalmenixApplication.getAppContext()
        // The user is set before the history is stored, with the preferences written under the app
        // context.
        UserManager.instance.setUser(User(userName = "ann"), context)
        // The stored order decides the rows: "Leo" is row 0 and "0912" is row 1.
        AppPreferences.setCaseSearchHistories(arrayListOf("Leo", "0912"), context)
        val activity = fragmentHost()
        val form = activity.show(CaseSearchFragment.newInstance(), R.id.layout_main_container)
        val history = form.requireView().findViewById<RecyclerView>(R.id.recycler_search_history_case_search)
        // Rows appear only after the list is filled on the main thread, so the count is polled
        // rather than read once.
        idleMainUntil("the history") { history.childCount == 2 }
        assertEquals(View.VISIBLE, history.visibility)
        fun row(i: Int) = history.getChildAt(i)
        assertEquals("Leo", row(0).findViewById<TextView>(R.id.item_text_view_keyword_history_product_referral_search).text.toString())

        // The stored history already lacks the row when the next line runs; the row's removal from
        // the list is awaited afterwards.
        row(1).findViewById<View>(R.id.item_image_view_delete_product_referral_search).performClick()
        assertEquals(listOf("Leo"), AppPreferences.getCaseSearchHistories(context))
        idleMainUntil("one row left") { history.childCount == 1 }

        // After the delete only "Leo" is left, so row 0 is the row being picked.
        row(0).performClick()
        idleMainUntil("the keyword") { form.requireView().findViewById<EditText>(R.id.searchCouponsCaseEditText)?.text?.toString() == "Leo" }
        // the picked keyword is the form's, ready to search, and the history hides
        assertEquals(View.GONE, history.visibility)
        // This is the fragment's own ViewModelStore, so the keyword read here is the form's.
        assertEquals("Leo", androidx.lifecycle.ViewModelProvider(form)[CaseSearchViewModel::class.java].getKeyword().value)
    }
}
