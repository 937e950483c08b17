package co.jalmenix.jalmenix.pick_up.order

/**
 * Bundle handed to each order information tab when the pager adapter pushes new data.
 */
data class InformationData(
    val orderDetailUiBundle: OrderDetailUiBundle,
    val upDataRange: IntRange,
    val list: List<OrderInformationData>
)
