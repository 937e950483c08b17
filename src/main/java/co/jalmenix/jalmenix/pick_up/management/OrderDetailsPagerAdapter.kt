/*
 * Supplies a ViewPager2 with one order details page per tab, and lets callers reach an already
 * created page by position to reload it, load an order, or change its payment state. Each page is
 * built in createFragment with its tab's order type and the shared navigation host. The update
 * methods look pages up in the fragment manager, and they do nothing when the page has not been
 * created yet or the order id is null.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.bootstrap.FragmentHost
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle

class OrderDetailsPagerAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val list: List<TabData>,
    private val mainActivityToDo: FragmentHost?
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    
    override fun createFragment(position: Int): Fragment {
        val orderDetailsFragment = OrderDetailsFragment.newInstance(list[position].orderStringType)
        orderDetailsFragment.navigationHost = mainActivityToDo
        return orderDetailsFragment
    }
    
    // Pages are tagged by the adapter as "f" followed by their item id
    private fun findOrderDetailsFragment(position : Int) : OrderDetailsFragment? {
        // The tag matches the position only because item ids keep their default, which equals the
        // position.
        val fragmentTag = "f$position"
        val fragment = fragmentManager.findFragmentByTag(fragmentTag)
        if (fragment is OrderDetailsFragment) {
            return fragment
        }
        return null
    }

    fun refreshOrderDetailsFragment(position : Int) {
        val orderDetailsFragment = findOrderDetailsFragment(position)
        orderDetailsFragment?.reloadOrderDetails()
    }

    fun updatePageText(position : Int, orderId: String?) {
        orderId?.let {
            val orderDetailsFragment = findOrderDetailsFragment(position)
            orderDetailsFragment?.fetchOrderDetail(orderId)
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }

    fun updatePagePayment(position: Int, orderId: String?, paymentStatus: OrderDetailUiBundle.OrderPaymentState){
        orderId?.let {
            findOrderDetailsFragment(position)?.updatePaymentState(orderId, paymentStatus)
        }
    }
}
