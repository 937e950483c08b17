package co.jalmenix.jalmenix.pick_up.order

/**
 * Bundle handed to each order information tab when the pager adapter pushes new data: the order,
 * the row range that changed and the information rows.
 */
data class InformationData(
    val bundle: OrderDetailUiBundle,
    val upDataRange: IntRange,
    val items: List<OrderInformationData>
)
