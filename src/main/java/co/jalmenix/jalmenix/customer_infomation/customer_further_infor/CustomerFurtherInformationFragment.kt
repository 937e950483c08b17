/*
 * Shows a customer's note, tags and, when the account has the custom-attribute feature, custom
 * attributes, one panel per tab. Contact details come from the parent fragment's view model. The
 * note and tags are bound straight into views. Custom attributes go to this fragment's own view
 * model and come back through its items LiveData to the list adapter. The edit icons build bundles
 * from `dialog` and hand navigation to the parent view model, so `dialog` must be set, as
 * `newInstance` does, before any edit icon is tapped.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_further_infor

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import attributes.SelectionRules
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.ContactDetailElement
import co.jalmenix.jalmenix.customer_infomation.CustomerInformationViewModel
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor.BasicInformationBundle
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor.BasicInformationType
import co.jalmenix.jalmenix.customer_infomation.customer_tag_infor_editor.TagInformationBundle
import co.jalmenix.jalmenix.data.bean.Contact
import co.jalmenix.jalmenix.databinding.FragmentCustomerFurtherInformationBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.DisplayText
import co.jalmenix.jalmenix.util.PlatformUtil
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.UserManager
import com.google.android.material.tabs.TabLayout

class CustomerFurtherInformationFragment : BaseFragment() {
    /**
     * Scoped to the parent fragment, so this fragment reads the same contact detail state and
     * sends navigation events to the same instance the parent owns.
     */
    private val parentViewModel: CustomerInformationViewModel by viewModels({ requireParentFragment() }) {
        ViewModelProvider.NewInstanceFactory()
    }
    /**
     * Scoped to this fragment alone. It turns raw custom attributes into the list items shown in
     * the custom attributes recycler.
     */
    private val viewModel: CustomerFurtherInformationViewModel by viewModels {
        ViewModelProvider.NewInstanceFactory()
    }
    /**
     * Supplies platform, channel, user name, case id and a fallback note for edit bundles. It is
     * lateinit, so reading it before `newInstance` sets it throws.
     */
    lateinit var dialog: EasychatDialog

    /**
     * Decides both whether the custom attributes tab exists and whether attributes are bound when
     * contact details arrive.
     */
    private fun hasCustomAttributePermission(): Boolean {
        return UserManager.instance.features.contains("contact_custom_attribute")
    }

    /**
     * Nulled in onDestroyView so the view hierarchy is not held past the view's life; binding must only be
     * read between onCreateView and onDestroyView.
     */
    private var _binding: FragmentCustomerFurtherInformationBinding? = null
    private val binding get() = _binding!!
    /**
     * Held by the fragment rather than the view, so it survives view recreation. It stays null
     * when the account lacks the custom-attribute feature, and then item updates are dropped.
     */
    private var customAdapter: SelectionRules? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCustomerFurtherInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Placeholder shown in the tag flexbox when there are no tags. `setTextAppearance(int)` needs
     * API 23, so older devices set the color and size one by one.
     */
    fun createNoDataView(): TextView {
        return TextView(requireContext()).apply {
            text = getString(R.string.customer_information_no_data)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setTextAppearance(R.style.chipFontTxSize16ColorAFAFAF)
            } else {
                setTextColor(ResourcesCompat.getColor(resources, R.color.gray_AFAFAF, null))
                textSize = ResourcesCompat.getFloat(resources, R.dimen.text_size_16sp)
            }
        }
    }

    /**
     * Builds one blue rounded chip per tag, with 8dp horizontal and 4dp vertical padding. The same
     * API 23 split applies to the text style.
     */
    fun createTagView(tag: String): TextView {
        return TextView(requireContext()).apply {
            text = tag
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setTextAppearance(R.style.fontSize12spBgBlueForChips)
            } else {
                setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                textSize = ResourcesCompat.getFloat(resources, R.dimen.text_size_12sp)
            }
            background = ResourcesCompat.getDrawable(resources, R.drawable.bg_blue_408fff_corner_13dp, null)
            setPadding(
                resources.getDimensionPixelOffset(R.dimen.dimen_8dp),
                resources.getDimensionPixelOffset(R.dimen.dimen_4dp),
                resources.getDimensionPixelOffset(R.dimen.dimen_8dp),
                resources.getDimensionPixelOffset(R.dimen.dimen_4dp)
            )
        }
    }

    /**
     * A null list and an empty list both show the "no custom attributes" text. Only a non-empty
     * list reaches the view model, which then emits items to the adapter.
     */
    private fun bindCustomAttributes(element: ContactDetailElement) {
        val attributes = element.content.customAttributes
        when {
            attributes == null -> {
                binding.customAttributesRecycler.visibility = View.GONE
                binding.noCustomAttributesText.visibility = View.VISIBLE
            }
            attributes!!.isNotEmpty() -> {
                binding.customAttributesRecycler.visibility = View.VISIBLE
                binding.noCustomAttributesText.visibility = View.GONE
                viewModel.updateAttributes(attributes)
            }
            else -> {
                binding.customAttributesRecycler.visibility = View.GONE
                binding.noCustomAttributesText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs on each contact detail Data emission, so the displayed note, the tag chips and both
     * click listeners are rebuilt from the latest element.
     */
    private fun bindNoteAndTags(element: ContactDetailElement) {
        val notesView = binding.noteText
        // Note text and its edit target come from the same source: both the text shown and the
        // edit bundle use the contact detail note.
        if (DisplayText.isMeaningful(element.content.note)) {
            notesView.apply {
                setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
                text = element.content.note
            }
        } else {
            notesView.apply {
                setTextColor(ResourcesCompat.getColor(resources, R.color.gray_AFAFAF, null))
                text = getString(R.string.customer_information_no_data)
            }
        }

        // The listener captures this emission's element, so the editor opens with the note current
        // at bind time. A note that is not meaningful is sent as "", so the placeholder text never
        // becomes edit content.
        binding.editNoteImage.setOnClickListener { view ->
            // navigate
            val bundle = BasicInformationBundle(
                platform = PlatformUtil.getPlatformName(dialog),
                channelId = PlatformUtil.getPlatformAccountId(dialog),
                userName = dialog.customerUserName,
                caseId = dialog.id,
                type = BasicInformationType.NOTE,
                content2BeEdited = when (DisplayText.isMeaningful(element.content.note)) {
                    true -> element.content.note!!
                    false -> ""
                })
            parentViewModel.navigate(CustomerInformationViewModel.NavigationEvent.BasicInformationEvent(bundle))
        }

        binding.teammateTagsFlexbox.apply {
            // Clears chips from any earlier emission so tags don't pile up when details are
            // re-delivered.
            removeAllViews()
            when {
                // Null and empty tags both show the single placeholder view.
                element.content.tags == null -> addView(createNoDataView())

                element.content.tags!!.isEmpty() -> addView(createNoDataView())

                else -> {
                    element.content.tags!!.forEach { tag -> addView(createTagView(tag)) }
                }
            }
        }

        binding.editTagsImage.setOnClickListener {
            val bundle = TagInformationBundle(
                platform = PlatformUtil.getPlatformName(dialog),
                channelId = PlatformUtil.getPlatformAccountId(dialog),
                userName = dialog.customerUserName,
                caseId = dialog.id,
                tags = (element.content.tags ?: arrayListOf()) as ArrayList<String>
            )
            parentViewModel.navigate(CustomerInformationViewModel.NavigationEvent.TagInformationEvent(bundle))
        }
    }

    /**
     * Same layout as `bindNoteAndTags`, but the note comes from `dialog` and the tags from a
     * `Contact`, whose tag list is read without a null check.
     */
    private fun bindBasicInfo(contact: Contact) {
        val notesView = binding.noteText
        if (DisplayText.isMeaningful(dialog.note)) {
            notesView.apply {
                setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
                text = dialog.note
            }
        } else {
            notesView.apply {
                setTextColor(ResourcesCompat.getColor(resources, R.color.gray_AFAFAF, null))
                text = getString(R.string.customer_information_no_data)
            }
        }

        binding.editNoteImage.setOnClickListener { view ->
            val bundle = BasicInformationBundle(
                platform = PlatformUtil.getPlatformName(dialog),
                channelId = PlatformUtil.getPlatformAccountId(dialog),
                userName = dialog.customerUserName,
                caseId = dialog.id,
                type = BasicInformationType.NOTE,
                content2BeEdited = when (DisplayText.isMeaningful(dialog.note)) {
                    true -> dialog.note!!
                    false -> ""
                })
            parentViewModel.navigate(CustomerInformationViewModel.NavigationEvent.BasicInformationEvent(bundle))
        }

        binding.teammateTagsFlexbox.apply {
            removeAllViews()
            when {
                contact.tags.isEmpty() -> addView(createNoDataView())
                else -> contact.tags.forEach { tag -> addView(createTagView(tag)) }
            }
        }
    }

    private fun initObserver() {
        // Data binds note and tags, and binds custom attributes only when the feature is present.
        // Progress states toggle the spinner, and any other state is ignored.
        parentViewModel.contactDetailState.observe(viewLifecycleOwner) {
            when (it) {
                is ChannelExceptionUiState.Data -> {
                    bindNoteAndTags(it.item)
                    if (hasCustomAttributePermission()) {// check permission
                        bindCustomAttributes(it.item)
                    }
                }
                is ChannelExceptionUiState.ShowProgress -> binding.progressBar.visibility = View.VISIBLE
                is ChannelExceptionUiState.DismissProgress -> binding.progressBar.visibility = View.GONE
                else -> {}
            }
        }

        // A new ArrayList copy is passed, so the adapter never holds the view model's list
        // instance.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            customAdapter?.submitList(ArrayList(items))
        }
    }

    /**
     * Tabs are added in a fixed order: note, then tags, then custom attributes when permitted.
     * Panels are matched by tab text, not by position.
     */
    private fun setupTabs() {
        binding.tabLayout.let { tabLayout ->
            tabLayout.addTab(tabLayout.newTab().setText(R.string.editor_title_note))
            tabLayout.addTab(tabLayout.newTab().setText(R.string.batch_channel_tag))

            if (hasCustomAttributePermission()) {// check permisson
                tabLayout.addTab(tabLayout.newTab().setText(R.string.customer_information_custom_attributes))
                // Created once per fragment and reused when the view is rebuilt, so the recycler
                // gets back the same adapter and its list.
                if (customAdapter == null) {
                    customAdapter = SelectionRules()
                }
                binding.customAttributesRecycler.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = customAdapter
                }
            }

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    when {
                        tab?.text == getString(R.string.editor_title_note) -> {
                            showNotePanel()
                        }
                        tab?.text == getString(R.string.batch_channel_tag) -> {
                            showTagPanel()
                        }
                        tab?.text == getString(R.string.customer_information_custom_attributes) -> {
                            showCustomAttributesPanel()
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                // Needed because the first tab is already selected when it is added, before this
                // listener exists. The later `select()` on it then fires a reselect rather than a
                // select, and that reselect is what first shows the note panel.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    when {
                        tab?.text == getString(R.string.editor_title_note) -> {
                            showNotePanel()
                        }
                        tab?.text == getString(R.string.batch_channel_tag) -> {
                            showTagPanel()
                        }
                        tab?.text == getString(R.string.customer_information_custom_attributes) -> {
                            showCustomAttributesPanel()
                        }
                    }
                }
            })

            // Set active state for the first tab
            tabLayout.getTabAt(0)?.select()
        }
    }

    /**
     * Each show method makes exactly one of the three panels visible. The custom attribute panel
     * can still be shown without the feature only if a tab with that text exists.
     */
    private fun showNotePanel() {
        binding.noteLayout.visibility = View.VISIBLE
        binding.tagsLayout.visibility = View.GONE
        binding.customAttributeLayout.visibility = View.GONE
    }

    private fun showTagPanel() {
        binding.noteLayout.visibility = View.GONE
        binding.tagsLayout.visibility = View.VISIBLE
        binding.customAttributeLayout.visibility = View.GONE
    }

    private fun showCustomAttributesPanel() {
        binding.noteLayout.visibility = View.GONE
        binding.tagsLayout.visibility = View.GONE
        binding.customAttributeLayout.visibility = View.VISIBLE
    }

    /**
     * `setupTabs` runs first so the adapter fed by the items observer exists before observers are
     * attached.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupTabs()
        initObserver()
    }

    companion object {
        /**
         * The only place `dialog` is assigned. The fragment must be built through here before any
         * edit icon is tapped.
         */
        fun newInstance(dialog: EasychatDialog) : CustomerFurtherInformationFragment {
            val fragment = CustomerFurtherInformationFragment()
            fragment.dialog = dialog
            return fragment
        }
    }
}
