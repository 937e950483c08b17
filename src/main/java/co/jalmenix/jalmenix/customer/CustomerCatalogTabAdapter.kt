package co.jalmenix.jalmenix.customer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.jalmenix.jalmenix.ChatContract

/**
 * The two pages of the customers tab: my customers ("MINE") and teammates' customers
 * ("TEAMMATE"). Each page is made by the main presenter, which gives it its own CustomerPresenter,
 * and reports refreshes and errors to the catalog through listener.
 */
class CustomerCatalogTabAdapter(
    private val channel: ChatContract.ChatView,
    private val listener: CustomerListener,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val tabTypes = arrayOf("MINE", "TEAMMATE")

    override fun createFragment(position: Int): Fragment =
        channel.createCustomerFragment(tabTypes[position], listener)

    override fun getItemCount() = tabTypes.size
}
