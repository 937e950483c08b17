package co.jalmenix.jalmenix.pick_up.order

/**
 * The two tabs of the order information pager; index is the pager position of the tab.
 */
enum class OrderInformationTabType(val index: Byte) {
    OrderDetail(0), OrderInformation(1)
}
