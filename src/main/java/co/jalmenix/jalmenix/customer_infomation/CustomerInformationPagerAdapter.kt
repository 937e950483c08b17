/*
 * Supplies a ViewPager2 with customer-information pages, one for each entry of an ordered array of
 * fragment classes, all built for the same dialog. createFragment maps the class at a position
 * onto one of five known page types and calls that type's factory. getItemCount ties the page
 * count to the array length. Only the dialogue page is handed the mainPresenter, through
 * ChannelHolder.
 */
package co.jalmenix.jalmenix.customer_infomation

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import co.jalmenix.jalmenix.ChatContract
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor.CustomerBasicInformationFragment
import co.jalmenix.jalmenix.customer_infomation.customer_dialogue_infor.CustomerDialogueInformationFragment
import co.jalmenix.jalmenix.customer_infomation.customer_further_infor.CustomerFurtherInformationFragment
import co.jalmenix.jalmenix.customer_infomation.customer_other_infor.CustomerOtherInformationFragment
import co.jalmenix.jalmenix.customer_infomation.shopping_cart.ShoppingCartFragment
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.ChannelHolder
import co.jalmenix.jalmenix.util.PlatformUtil
import app.chat.dialog.EasychatDialog

class CustomerInformationPagerAdapter(
    private val fragments: Array<Class<*>>,
    private val dialog: EasychatDialog,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val mainPresenter: ChatContract.ChatView?,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Called by FragmentStateAdapter when it needs the page at position; position must lie in 0
     * until fragments.size, or the array access throws.
     */
    override fun createFragment(position: Int): Fragment {

        val fragment: BaseFragment =
            when {
                // isAssignableFrom is true when the array entry is this class or a supertype of
                // it, so a broad entry such as BaseFragment would match this first branch; the
                // branch order decides which page gets built.
                fragments[position].isAssignableFrom(CustomerBasicInformationFragment::class.java) -> {
                    CustomerBasicInformationFragment.create(dialog)
                }
                fragments[position].isAssignableFrom(CustomerFurtherInformationFragment::class.java) -> {
                    CustomerFurtherInformationFragment.newInstance(dialog)
                }
                fragments[position].isAssignableFrom(ShoppingCartFragment::class.java) -> {
                    // The pair's first and second values become the cart's first two arguments,
                    // followed by the customer's user name.
                    val pair = PlatformUtil.getPlatformNameAndId(this.dialog)
                    ShoppingCartFragment.newInstance(pair.first,
                        pair.second,
                        this.dialog.customerUserName
                    )
                }
                fragments[position].isAssignableFrom(CustomerDialogueInformationFragment::class.java) -> {
                    // This page is the only one wired to mainPresenter; the cast assumes it
                    // implements ChannelHolder and fails at runtime otherwise.
                    val fragment = CustomerDialogueInformationFragment.newInstance(dialog)
                    (fragment as ChannelHolder).channel = mainPresenter
                    fragment
                }
                fragments[position].isAssignableFrom(CustomerOtherInformationFragment::class.java) -> {
                    CustomerOtherInformationFragment.newInstance(dialog)
                }
                else -> {
                    // An array entry that matches none of the five page classes makes page
                    // creation fail with a plain Exception.
                    throw Exception("Fragment not found")
                }
            }

        return fragment
    }

    override fun getItemCount() = fragments.size
}
