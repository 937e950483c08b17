/*
 * Shows, inside a parent customer-information screen, the sales agent assigned to one chat dialog
 * and the customer's other conversations grouped by platform, and lets the user unassign that
 * agent or open another conversation. newInstance sets the dialog before the fragment is shown,
 * and onViewCreated then configures the list, the sales section and the observers, all of which
 * read that dialog. This fragment's own view model supplies the author, the other conversations,
 * the unbind progress and the results of opening or creating a case. The parent's shared view
 * model supplies the contact detail, which triggers loading the other conversations. The parent is
 * also told to finish editing once a sales update succeeds.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_dialogue_infor

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.custom_view.TickCheckBox
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.customer_infomation.CustomerInformationViewModel
import co.jalmenix.jalmenix.customer_infomation.customer_dialogue_infor.web_conversations_bottom_sheet.WebConversationsDialog
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.data.bean.WebContactState
import co.jalmenix.jalmenix.databinding.FragmentCustomerInformationDialogueBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.DisplayText
import co.jalmenix.jalmenix.util.ErrorMessages
import co.jalmenix.jalmenix.util.PlatformUtil
import co.jalmenix.jalmenix.util.ItemErrorUiEvent
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.permission.RoleStringUtil
import app.chat.dialog.EasychatDialog
import app.realm.RealmDbManager
import com.bumptech.glide.Glide
import io.realm.RealmList
import java.util.concurrent.atomic.AtomicBoolean
import assignment.AuthorResolver

class CustomerDialogueInformationFragment : BaseFragment(R.layout.fragment_customer_information_dialogue) {
    /**
     * Set only by newInstance and read by bindSalesSection, bindAuthor, showUnassignDialog and the
     * contact-detail observer; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: EasychatDialog
    /**
     * Nullable backing field for the binding created in onCreateView; requireBinding unwraps it.
     */
    private var binding: FragmentCustomerInformationDialogueBinding? = null
    /**
     * Created in onViewCreated only while null, so the same adapter and its click listener are
     * reattached each time the view is rebuilt.
     */
    var dialogueAdapter: OtherDialogueAdapter? = null
    /**
     * Owner is the parent fragment, so this fragment reads the parent's contactDetailState and
     * calls finishEditing on the same instance the parent uses.
     */
    private val parentViewModel by viewModels<CustomerInformationViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { ViewModelProvider.NewInstanceFactory() }
    )
    /**
     * Scoped to this fragment and built by CustomerDialogueInformationViewModelProvider.
     */
    private val viewModel by viewModels<CustomerDialogueInformationViewModel>(
        factoryProducer = CustomerDialogueInformationViewModelProvider()
    )
    /**
     * Throws a NullPointerException if used while binding is null, such as before onCreateView has
     * run.
     */
    private val requireBinding: FragmentCustomerInformationDialogueBinding get() = binding!!
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the returned root is added by the fragment manager.
        binding = FragmentCustomerInformationDialogueBinding.inflate(inflater, container, false)
        return requireBinding.root
    }
    
    private fun showUnassignDialog() {
        // Mutable holder captured by both the checkbox listener and the positive-button lambda, so
        // the button reads the last ticked state; it stays false if the box is never touched.
        val closeCase = AtomicBoolean(false)
        val checkBox = TickCheckBox(requireContext()).apply {
            text = this@CustomerDialogueInformationFragment.getText(R.string.unassign_sales_dialog_checkbox_content)
            setTextColor(ResourcesCompat.getColor(resources, R.color.gray_575A69, null))
            typeface = Typeface.DEFAULT_BOLD
            setOnCheckedChangeListener { _, isChecked ->
                closeCase.set(isChecked)
            }
        }
        // Confirming unbinds the current dialog's sales agent, sending its platform name, platform
        // account id and customer user name plus the checkbox state; progress and outcome come
        // back through loadingState. Cancel does nothing.
        CustomAlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.unassign_sales_dialog_title))
            .setPositiveButton(R.string.unassign_sales_dialog_unbind_button) { _, _ ->
                viewModel.unbindSales(
                    PlatformUtil.getPlatformName(dialog),
                    PlatformUtil.getPlatformAccountId(dialog),
                    dialog.customerUserName,
                    closeCase.get()
                )
            }
            .setNegativeButton(R.string.cancel_button) { _, _ -> }
            .setViewWithPadding(checkBox, R.dimen.dimen_15dp, R.dimen.dimen_18dp)
            .create()
            .show()
    }
    
    private fun createDashView(): TextView {
        return TextView(requireContext()).apply {
            text = "-"
        }
    }
    
    private fun findShopInformation(
        shopInformations: RealmList<ShopInformation>,
        assignedAgentShopLocationCode: String?
    ): ShopInformation? {
        // Returns the first shop whose code equals the dialog's assigned code, or null when none
        // matches.
        return shopInformations.find { it.code == assignedAgentShopLocationCode }
    }
    
    private fun createShopView(shopInformation: ShopInformation): TextView {
        // Uses the application context rather than the fragment's, then sets padding, a rounded
        // gray background and text styling explicitly on the tag.
        return TextView(JalmenixApplication.getAppContext()).apply {
            text = shopInformation.name
            setPadding(
                resources.getDimensionPixelOffset(R.dimen.dimen_8dp),
                resources.getDimensionPixelOffset(R.dimen.dimen_2dp),
                resources.getDimensionPixelOffset(R.dimen.dimen_8dp),
                resources.getDimensionPixelOffset(R.dimen.dimen_2dp),
            )
            background = ResourcesCompat.getDrawable(resources, R.drawable.bg_gray_e6e6e6_corner_4dp, null)
            // setTextAppearance(int) is available from API 23; older versions get the text size
            // and color set directly instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setTextAppearance(R.style.tagFontRobotoTxSize10ColorBlack1D2A44)
            } else {
                textSize = ResourcesCompat.getFloat(resources, R.dimen.text_size_10sp)
                setTextColor(ResourcesCompat.getColor(resources, R.color.black_1D2A44, null))
            }
        }
    }
    
    private fun initObserver() {
        // The author is observed only when OMO is enabled, the same condition under which
        // bindSalesSection shows the sales layout and calls updateDialog.
        if (UserManager.instance.isOmoEnabled) {
            viewModel.authorLiveData.observe(viewLifecycleOwner, {
                bindAuthor(it)
            })
        }
        viewModel.otherDialogues.observe(viewLifecycleOwner) {
            bindOtherDialogues(it)
        }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            
            when (it) {
                is ChannelExceptionUiState.Data -> {
                    // Data carries a Boolean: true means the sales assignment changed, so the
                    // parent leaves editing mode; false changes nothing here.
                    val didUpdateSales = it.item
                    if (didUpdateSales) {
                        parentViewModel.finishEditing()
                    }
                }
                is ChannelExceptionUiState.DismissProgress -> {
                    requireBinding.progressBar.visibility = View.GONE
                }
                is ChannelExceptionUiState.Error -> {
                    onChannelError(it.throwable)
                }
                is ChannelExceptionUiState.ShowProgress -> {
                    requireBinding.progressBar.visibility = View.VISIBLE
                }
            }
        }
        viewModel.sendResult.observe(viewLifecycleOwner) {
            when (it) {
                is ItemErrorUiEvent.Data -> {
                    // A chat opens only when a case was returned and that case id is found in the
                    // local Realm database; otherwise nothing happens.
                    val isCaseArchived = it.item != null && RealmDbManager.getInstance().findCaseById(it.item.id) != null
                    if (isCaseArchived) {
                        // The null check on item in the line above guarantees it is non-null here.
                        channel?.chatWithCustomer(it.item!!.id, false, "")
                    }
                }
                is ItemErrorUiEvent.DismissProgress -> {
                    requireBinding.progressBar.visibility = View.GONE
                }
                is ItemErrorUiEvent.Empty -> {
                    requireBinding.progressBar.visibility = View.GONE
                }
                is ItemErrorUiEvent.Error -> {
                    // Maps the status code and exception type to a message key. Two keys get
                    // dedicated dialogs, and every other key falls through to onChannelError.
                    val errorCode = ErrorMessages.getFailureMessageWithoutRoom(
                        it.throwable.getStatusCode(),
                        it.throwable.getExceptionType()
                    )
                    // The web conversation does not exist, so only an informational dialog with an
                    // OK button is shown.
                    if (errorCode == "FAILED_GET_CASE_4XX_18001") {
                        CustomAlertDialog.Builder(requireContext())
                            .setTitle(getString(R.string.web_conversation_dose_not_exist_tittle))
                            .setPositiveButton(R.string.ok_button) { dialog, which ->
                            }
                            .create()
                            .show()
                    } else if (errorCode == "FAILED_OWNER_TRANSFER_400_5") {
                        // Offers to create a new case, with the contact's name formatted into the
                        // message (empty if no contact detail is loaded). Creating posts the
                        // failed item's value, pageId and avatarUrl; the new case arrives through
                        // createCaseResult.
                        CustomAlertDialog.Builder(requireContext())
                            .setTitle(getString(R.string.conversation_dose_not_exist_tittle))
                            .setMessage(
                                String.format(
                                    getString(R.string.conversation_dose_not_exist_message),
                                    viewModel.contactDetail?.content?.name ?: ""
                                )
                            )
                            .setPositiveButton(R.string.conversation_dose_not_exist_create_button) { dialog, which ->
                                viewModel.postCreateNewCase(
                                    it.item.value,
                                    it.item.pageId,
                                    it.item.avatarUrl
                                )
                            }
                            .setNegativeButton(R.string.cancel_button) { dialog, which ->

                            }
                            .create()
                            .show()
                    } else {
                        onChannelError(it.throwable)
                    }
                    
                }
                is ItemErrorUiEvent.ShowProgress -> {
                    requireBinding.progressBar.visibility = View.VISIBLE
                }
            }
            
            // On a Data result, the new case's id opens a chat with the customer through channel;
            // other results are ignored.
            viewModel.createCaseResult.observe(viewLifecycleOwner) { result ->
                if (result is UiResult.Data) {
                    channel?.chatWithCustomer(result.item.id, false, "")
                }
            }
        }
        parentViewModel.contactDetailState.observe(viewLifecycleOwner) { uiEvent ->
            when (uiEvent) {
                is ChannelExceptionUiState.Data -> {
                    // Each contact detail delivered by the parent reloads the other conversations
                    // for this dialog; the parent's progress and error states are ignored here.
                    viewModel.loadOtherConversations(uiEvent.item, dialog)
                }
                is ChannelExceptionUiState.DismissProgress -> {
                
                }
                is ChannelExceptionUiState.Error -> {
                
                }
                is ChannelExceptionUiState.ShowProgress -> {
                
                }
            }
        }
    }
    
    private fun bindOtherDialogues(list: List<WebContactState>) {
        // For an empty list, the placeholder text is shown and the recycler hidden, returning
        // before submitList, so the adapter keeps its previous list.
        if (list.isEmpty()) {
            requireBinding.emptyOtherDialoguesText.visibility = View.VISIBLE
            requireBinding.platformRecycler.visibility = View.GONE
            return
        } else {
            requireBinding.emptyOtherDialoguesText.visibility = View.GONE
            requireBinding.platformRecycler.visibility = View.VISIBLE
        }
        dialogueAdapter?.submitList(list)
    }
    
    private fun bindAuthor(author: Author?) {
        // A null author means no agent is assigned: the sales layout and unassign button are
        // hidden and the empty text is shown.
        if (author != null) {
            requireBinding.apply {
                salesInformationLayout.visibility = View.VISIBLE
                emptyAssignedText.visibility = View.GONE
                assignedNameText.text = DisplayText.orDash(author.name)
                // The avatar is loaded only for a meaningful value; otherwise the image view is
                // left as it was.
                if (DisplayText.isMeaningful(author.avatar)) {
                    Glide.with(JalmenixApplication.getAppContext())
                        .load(author.avatar)
                        .placeholder(R.drawable.ic_avator_64px)
                        .circleCrop()
                        .into(assignedAvatarImage)
                }
                // The unassign button is shown only when AuthorResolver.matchesDialog accepts this
                // author and dialog; tapping it opens the confirmation dialog.
                if (AuthorResolver.matchesDialog(author, dialog)) {
                    unassignButtonText.visibility = View.VISIBLE
                    unassignButtonText.setOnClickListener {
                        showUnassignDialog()
                    }
                } else {
                    unassignButtonText.visibility = View.GONE
                }
                assignedRoleText.text = RoleStringUtil.getRoleName(author.role)
                // Cleared first because bindAuthor runs on every author emission; without this,
                // shop tags would pile up.
                assignedShopLocationFlexbox.removeAllViews()
                // Example: with shops A and B and an assigned code of B, a tag for B is shown;
                // with code C or no shops at all, a dash is shown.
                if (author.shopInformations.isEmpty()) {
                    assignedShopLocationFlexbox.addView(createDashView())
                } else {
                    val shopName = findShopInformation(
                        author.shopInformations,
                        dialog.asignedAgentShopLocationCode
                    )
                    if (shopName != null) {
                        assignedShopLocationFlexbox.addView(createShopView(shopName))
                    } else {
                        assignedShopLocationFlexbox.addView(createDashView())
                    }
                }
            }
        } else {
            
            requireBinding.unassignButtonText.visibility = View.GONE
            requireBinding.salesInformationLayout.visibility = View.GONE
            requireBinding.emptyAssignedText.visibility = View.VISIBLE
        }
        
    }
    
    private fun bindSalesSection() {
        if (UserManager.instance.isOmoEnabled) {
            // Called before initObserver registers the author observer; a LiveData observer added
            // later still receives the latest value.
            viewModel.updateDialog(dialog)
            requireBinding.salesLayout.visibility = View.VISIBLE
        } else {
            requireBinding.salesLayout.visibility = View.GONE
        }
    }
    
    /**
     * Non-webchat entries load the room named by their label. Webchat entries show a toast when
     * they have no conversations, open directly with exactly one, and offer a picker with several.
     */
    private val dialogueClickListener = object : ItemClickListener {
        override fun onItemClick(dialogue: WebContactState) {
            if (dialogue.value != "webchat") {
                viewModel.loadDialogueForRoom(dialogue.label, dialogue)
                return
            } else {
                if (dialogue.conversations.isEmpty()) {
                    Toast.makeText(requireContext(), "No conversations exist", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                // The empty case has already returned, so this branch means exactly one
                // conversation.
                if (dialogue.conversations.size <= 1) {
                    val roomId = dialogue.conversations[0].roomId
                    viewModel.loadDialogueForRoom(roomId, dialogue)
                } else {
                    val customerName = viewModel.contactDetail?.content?.name ?: ""
                    // The picker is shown on the parent fragment manager, and the chosen
                    // conversation's roomId is loaded with the same webchat entry.
                    WebConversationsDialog.newInstance(
                        dialogue.conversations,
                        customerName
                    ) { conversation ->
                        viewModel.loadDialogueForRoom(conversation.roomId, dialogue)
                    }.show(parentFragmentManager, "WebConversationsDialog")
                    
                }
            }
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (dialogueAdapter == null) {
            dialogueAdapter = OtherDialogueAdapter(dialogueClickListener)
        }
        
        val dialoguesRecycler = requireBinding.platformRecycler
        dialoguesRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        dialoguesRecycler.adapter = dialogueAdapter
        // A null item animator disables change animations when the list is updated.
        dialoguesRecycler.itemAnimator = null
        // Runs before initObserver so that updateDialog has received the dialog before the
        // observers are attached.
        bindSalesSection()
        initObserver()
    }
    
    companion object {
        /**
         * The dialog is assigned straight to the field here, so the fragment must be created
         * through this method for dialog to be set.
         */
        fun newInstance(dialog: EasychatDialog): CustomerDialogueInformationFragment {
            val fragment = CustomerDialogueInformationFragment()
            fragment.dialog = dialog
            return fragment
        }
    }
}
