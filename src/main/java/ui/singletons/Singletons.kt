/*
 * Groups empty singleton objects under a holder and a nested holder. In each holder, item refers
 * to one of its objects.
 */
package ui.singletons

object Singletons {
    val item = TextSingleton
    object TextSingleton
    object ButtonSingleton
    object RowSingleton
    object ColumnSingleton
    object BoxSingleton

    object NestedSingletons {
        val item = ItemSingleton
        object ItemSingleton
        object LabelSingleton
        object IconSingleton
        object SpacerSingleton
        object DividerSingleton
    }
}
