/*
 * Suspends collecting the view model's shop-list flow into a ShopListResultCollector for this
 * fragment.
 */
package co.jalmenix.jalmenix.teammate.editor

class ShopListResultObserver(private val fragment: TeammateEditorFragment) {
    suspend fun observe() {
        TeammateEditorFragment.viewModel(fragment).shopListFlow.collect(ShopListResultCollector(fragment))
    }
}
