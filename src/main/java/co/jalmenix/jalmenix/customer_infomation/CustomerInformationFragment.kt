package co.jalmenix.jalmenix.customer_infomation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.bootstrap.ToolbarView
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor.CustomerBasicInformationFragment
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor.BasicInformationType
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor.CustomerBasicInformationEditorFragment
import co.jalmenix.jalmenix.customer_infomation.customer_tag_infor_editor.CustomerTagInformationEditorFragment
import co.jalmenix.jalmenix.customer_infomation.customer_dialogue_infor.CustomerDialogueInformationFragment
import co.jalmenix.jalmenix.customer_infomation.customer_further_infor.CustomerFurtherInformationFragment
import co.jalmenix.jalmenix.customer_infomation.customer_other_infor.CustomerOtherInformationFragment
import co.jalmenix.jalmenix.customer_infomation.history.ContactsCartInformationListFragment
import co.jalmenix.jalmenix.customer_infomation.shopping_cart.ShoppingCartFragment
import co.jalmenix.jalmenix.databinding.FragmentCustomerInformationBinding
import co.jalmenix.jalmenix.util.BaseFragment
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Customer information of one case: a head shot above a pager of the basic, dialogue, further,
 * other and shopping-cart pages. It owns the CustomerInformationViewModel the pages share (they
 * look it up on their parent fragment), loads the contact into it, and opens the screens the pages
 * ask for through its navigation events.
 */
class CustomerInformationFragment : BaseFragment() {

    /** Set by newInstance and not saved; the pages are built for this case. */
    lateinit var dialog: EasychatDialog

    private var binding: FragmentCustomerInformationBinding? = null

    private val viewModel: CustomerInformationViewModel by viewModels(
        factoryProducer = CustomerInformationViewModelProvider
    )

    companion object {
        /** The pages in pager order. */
        private val PAGES: Array<Class<*>> = arrayOf(
            CustomerBasicInformationFragment::class.java,
            CustomerDialogueInformationFragment::class.java,
            CustomerFurtherInformationFragment::class.java,
            CustomerOtherInformationFragment::class.java,
            ShoppingCartFragment::class.java,
        )

        /** The tab title of each page, in pager order. */
        private val TITLES = intArrayOf(
            R.string.customer_information_basic_info,
            R.string.customer_information_dialogue,
            R.string.customer_information_further_info,
            R.string.customer_information_other_info,
            R.string.customer_information_shopping_info,
        )

        @JvmStatic
        fun newInstance(dialog: EasychatDialog): CustomerInformationFragment {
            val fragment = CustomerInformationFragment()
            fragment.dialog = dialog
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (rotation, restore) without its case, the screen closes with its pages.
        if (!::dialog.isInitialized) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            // Its restored pages go at once, so none shows even where that removal comes late.
            childFragmentManager.beginTransaction().apply { childFragmentManager.fragments.forEach(::remove) }
                .commitNowAllowingStateLoss()
            return
        }
        // The pages read the customer and the contact from the shared view model, so they are
        // loaded once here rather than by each page.
        viewModel.selectDialog(dialog)
        viewModel.getContact(dialog)
        viewModel.getContactDetail(dialog)
        // What the editors opened from the pages saved.
        parentFragmentManager.setFragmentResultListener(CustomerBasicInformationEditorFragment.RESULT_SAVED, this) { _, result ->
            viewModel.updateBasicInformation(result.getString("value").orEmpty(),
                result.getSerializable("type") as BasicInformationType)
        }
        parentFragmentManager.setFragmentResultListener(CustomerTagInformationEditorFragment.RESULT_CLOSED, this) { _, _ ->
            viewModel.getContactDetail(dialog)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCustomerInformationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt without its case while covered (its pages went in onCreate), then shown again by a back press.
        if (!::dialog.isInitialized) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        val binding = binding!!
        binding.viewPager.adapter = CustomerInformationPagerAdapter(PAGES, dialog, childFragmentManager,
            viewLifecycleOwner.lifecycle, channel)
        TabLayoutMediator(binding.dotsTabLayout, binding.viewPager) { tab, position -> tab.setText(TITLES[position]) }.attach()

        viewModel.customer.observe(viewLifecycleOwner) { customer ->
            Glide.with(this)
                .load(customer?.avatar)
                .placeholder(R.drawable.ic_avator_64px)
                .circleCrop()
                .into(binding.headShotImage)
        }
        viewModel.editFinished.observe(viewLifecycleOwner) { finished ->
            // A page changed what the contact detail shows (such as its salesperson): reload it.
            if (finished) viewModel.getContactDetail(dialog)
        }
        viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is CustomerInformationViewModel.NavigationEvent.ContactsCartEvent ->
                    navigationHost?.commitFragment(ContactsCartInformationListFragment.newInstance(event.uiBundle),
                        ContactsCartInformationListFragment.TAG)
                is CustomerInformationViewModel.NavigationEvent.BasicInformationEvent ->
                    navigationHost?.commitFragment(CustomerBasicInformationEditorFragment.newInstance(event.basicInformationBundle),
                        CustomerBasicInformationEditorFragment.TAG)
                is CustomerInformationViewModel.NavigationEvent.TagInformationEvent ->
                    navigationHost?.commitFragment(CustomerTagInformationEditorFragment.newInstance(event.tagInformationBundle),
                        CustomerTagInformationEditorFragment.TAG)
            }
        }
    }

    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        toolbar.setTitle(getString(R.string.customer_action_customer_information))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
