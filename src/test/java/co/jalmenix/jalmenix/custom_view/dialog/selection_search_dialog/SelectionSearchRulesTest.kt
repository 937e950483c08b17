/*
 * Drives SelectionAdapter directly, without a RecyclerView: a holder is created and bound for a
 * position, then its item view is clicked. The file checks the selection under three limit
 * settings, the sheet after its activity is recreated, and SelectionSearchViewModel's search
 * results.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog

import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.TitleSelectionElement
import co.jalmenix.jalmenix.util.UiResult
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The selection-search sheet's rules: how many rows a tap may select, and what a search keeps. */
@RunWith(RobolectricTestRunner::class)
class SelectionSearchRulesTest {

    /**
     * Two of the titles contain "apple" in different cases, and "banana" is lower case. This lets
     * the search test check case-insensitive matching inside titles.
     */
    private val rows = listOf("Apple", "banana", "Cherry", "Pineapple").map { TitleSelectionElement(it) }

    /** Taps row [position] the way the list does: bind it, then click the row. */
    private fun SelectionAdapter.tap(position: Int) {
        // Each tap builds a new holder, so only the adapter's own state carries the selection from
        // one tap to the next.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val holder = onCreateViewHolder(FrameLayout(context), getItemViewType(position))
        onBindViewHolder(holder, position)
        holder.itemView.performClick()
    }

    private fun titles(list: List<SelectionElement>) = list.map { it.title }

    @Test
    fun selectionLimits() {
        // Up to the limit each tap adds; past it the tap is refused and reported.
        val limited = SelectionAdapter(selectionLimit = 2, forceSelect = false).apply { setItems(rows) }
        limited.tap(0); limited.tap(1)
        // The observer is attached after the first two taps, so it only sees events from the third
        // tap.
        val seen = mutableListOf<SelectionEvent<*>>()
        limited.events.observeForever { seen += it }
        limited.tap(2)
        assertEquals(listOf("Apple", "banana"), titles(limited.selectedElements))
        // The name SelectedItemCountReched is used as it stands in the code under test.
        assertTrue(seen.any { it is SelectionEvent.SelectedItemCountReched })

        // A limit of one replaces the choice rather than refusing it.
        val single = SelectionAdapter(selectionLimit = 1, forceSelect = false).apply { setItems(rows) }
        // With row 0 selected, tapping row 3 leaves only row 3 selected.
        single.tap(0); single.tap(3)
        assertEquals(listOf("Pineapple"), titles(single.selectedElements))

        // In force-select mode the last selected row cannot be taken away; others can.
        val forced = SelectionAdapter(selectionLimit = 3, forceSelect = true)
        // Rows 0 and 1 are preselected. Tapping row 0 removes it. Tapping row 1, now the only
        // selected row, must leave it selected.
        forced.setItemsAndSelection(rows, listOf(rows[0], rows[1]))
        forced.tap(0)
        forced.tap(1)
        assertEquals(listOf("banana"), titles(forced.selectedElements))
    }

    @Test
    fun aSheetRebuiltByTheSystemCloses() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().setTheme(R.style.AppTheme)
        SelectionSearchDialog.newInstanceSimple("Fruit", ArrayList(rows), null, onSelectedListener = object : SelectionListener {
            override fun onSelectionChanged(selectedItems: List<SelectionElement>) = Unit
            override fun onClear() = Unit
        }).show(controller.get().supportFragmentManager, "SELECTION")
        controller.get().supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        // recreate() saves and restores the fragment manager. The check after it is that the
        // restored sheet did not stay.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("SELECTION"))
    }

    @Test
    fun searchFiltersByTitleIgnoringCase() {
        val viewModel = SelectionSearchViewModel(rows)
        // "APPLE" must match "Apple" and "Pineapple", in list order, which shows the match ignores
        // case and may fall inside a title.
        viewModel.search("APPLE")
        assertEquals(listOf("Apple", "Pineapple"), titles((viewModel.results.value as UiResult.Data).item))
        viewModel.search("kiwi")
        assertTrue(viewModel.results.value is UiResult.Empty)
        // An empty key returns the full list, equal element by element to rows.
        viewModel.search("")
        assertEquals(rows, (viewModel.results.value as UiResult.Data).item)
    }
}
