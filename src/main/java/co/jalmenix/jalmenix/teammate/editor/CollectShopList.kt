/*
 * Routes shop-list states to ShopListCollector, which fills or flags the shops spinner.
 */
package co.jalmenix.jalmenix.teammate.editor

private suspend fun TeammateEditorFragment.collectShopList() {
    viewModel.shopsFlow.collect(ShopListCollector(this))
}
