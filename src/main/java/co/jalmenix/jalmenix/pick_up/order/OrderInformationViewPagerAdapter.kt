/*
 * Supplies one child fragment per tab to a ViewPager2 and keeps those fragments fed with
 * InformationData. createFragment builds the fragment for a tab index and gives it the current
 * data and the next-page callback. After that, setting informationData or calling
 * updateInformation looks up the live fragments by tag and replaces their bundle.
 */
package co.jalmenix.jalmenix.pick_up.order

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.jalmenix.jalmenix.custom_view.compose.TabState

class OrderInformationViewPagerAdapter(
    val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val list: List<TabState>,
    val nextPageOnClick: () -> Unit
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private var fragmentsCreated = false
    var informationData: InformationData? = null
        set(value) {
            field = value
            // Before any fragment is created there is nothing to look up, and those fragments read
            // the stored value in createFragment instead.
            if (fragmentsCreated) {
                list.indices.forEach { index ->
                    findFragmentAt(index)?.bundle = value
                }
            }
        }

    override fun getItemCount(): Int = list.size

    override fun createFragment(position: Int): Fragment {
        fragmentsCreated = true
        // Only positions matching the two tab indexes are accepted, so list must not hold more
        // tabs than that or this throws.
        val type = when (position.toByte()) {
            OrderInformationTabType.OrderDetail.index -> OrderInformationChildFragment.newInstance(
                OrderInformationTabType.OrderDetail
            )

            OrderInformationTabType.OrderInformation.index -> OrderInformationChildFragment.newInstance(
                OrderInformationTabType.OrderInformation
            )

            else -> throw IllegalArgumentException("OrderInformationViewPagerAdapter createFragment position $position is not valid")
        }
        return type.apply {
            bundle = informationData
            onClickAction = nextPageOnClick
        }
    }

    // The pager adds its fragments under the tag "f" followed by the item id.
    fun findFragmentAt(position: Int): OrderInformationChildFragment? {
        return fragmentManager.findFragmentByTag("f$position") as? OrderInformationChildFragment
    }

    /**
     * Unlike the setter, this does not store the value, so fragments created afterwards still
     * receive informationData.
     */
    fun updateInformation(informationData: InformationData) {
        list.indices.forEach { index ->
            findFragmentAt(index)?.bundle = informationData
        }
    }
}
