/*
 * Shows a customer's basic details (name, member id, phone, email, location and loyalty points) as
 * one page inside a parent customer-information fragment. It reads the data from the parent's view
 * model and sends edit requests back to it. onViewCreated registers observers on the parent's
 * contact-detail state and customer LiveData. Each data emission rebinds the rows and attaches
 * edit handlers that build a BasicInformationBundle from the dialog and ask the parent to
 * navigate. The binding exists only between onCreateView and onDestroyView, and all view access
 * goes through requireBinding inside that window.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_basic_infor

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.ContactDetailElement
import co.jalmenix.jalmenix.api.struct.response.Content
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.custom_view.EditorEvent
import co.jalmenix.jalmenix.custom_view.InformationActionViewType
import co.jalmenix.jalmenix.customer_infomation.CustomerInformationViewModel
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor.BasicInformationBundle
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor.BasicInformationType
import co.jalmenix.jalmenix.databinding.FragmentCustomerInformationBasicBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.DisplayText
import co.jalmenix.jalmenix.util.PlatformUtil
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.UserManager
import app.chat.dialog.EasychatDialog
import app.chat.JalmenixRepository
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource

class CustomerBasicInformationFragment: BaseFragment() {
	/**
	 * Set only through create() and not saved; a page rebuilt by the system from saved state skips
	 * create(), and closes with its rebuilt CustomerInformationFragment before any access.
	 */
	lateinit var dialog: EasychatDialog
	/**
	 * Non-null only between onCreateView and onDestroyView.
	 */
	private var binding : FragmentCustomerInformationBasicBinding ?= null

	/**
	 * Scoped to the parent fragment, so this page shares one CustomerInformationViewModel instance
	 * with its parent; requireParentFragment throws if this fragment is not nested in another.
	 */
	private val parentViewModel: CustomerInformationViewModel by viewModels(
		ownerProducer = { requireParentFragment() },
		factoryProducer = ParentViewModelFactoryProducer
	)

	/**
	 * Scoped to this fragment; its repository combines the remote data source with a no-op local
	 * one.
	 */
	private val viewModel: CustomerBasicInformationViewModel by viewModels(
		factoryProducer = { CustomerBasicInformationViewModelFactory(
			JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance())) }
	)

	/**
	 * Throws a NullPointerException if called before onCreateView or after onDestroyView, so
	 * observers must be tied to viewLifecycleOwner.
	 */
	private fun requireBinding(): FragmentCustomerInformationBasicBinding = binding!!

	companion object {
		fun create(dialog: EasychatDialog): CustomerBasicInformationFragment{
			val frag = CustomerBasicInformationFragment()
			frag.dialog = dialog
			// An empty arguments bundle; all per-page input comes from the dialog field.
			frag.arguments = Bundle()

			return frag
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// attachToParent is false because the fragment manager adds the returned root to the
		// container itself.
		binding = FragmentCustomerInformationBasicBinding.inflate(inflater, container, false)
		return requireBinding().root
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		initObserve()
	}

	override fun onDestroyView() {
		super.onDestroyView()

		// Drops the view hierarchy so the fragment holds no views after they are destroyed; it may
		// outlive them, for example on a back stack.
		binding = null
	}

	@SuppressLint("ClickableViewAccessibility")
	private fun initObserve() {
		// Tied to viewLifecycleOwner, so observers stop at onDestroyView and are registered again
		// for each new view; progress visibility follows the ShowProgress and DismissProgress
		// states.
		parentViewModel.contactDetailState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ChannelExceptionUiState.Data -> initCustomerInfo(state.item)
                is ChannelExceptionUiState.ShowProgress -> requireBinding().progressBar.visibility = View.VISIBLE
                is ChannelExceptionUiState.DismissProgress -> requireBinding().progressBar.visibility = View.GONE
                is ChannelExceptionUiState.Error -> onChannelError(state.throwable)
            }
        }
		parentViewModel.customer.observe(viewLifecycleOwner) {
			bindAuthor(it!!)
		}
	}

	/**
	 * Each Content2 emission replaces the observers on the item LiveData, so one click fires a
	 * single handler.
	 */
	private fun initCustomerInfo(customerInfo: ContactDetailElement) {
		requireBinding().apply {
			nameItem.setInfoText(DisplayText.orDash(customerInfo.content.name))
			nameItem.informationItemViewLiveData.removeObservers(viewLifecycleOwner)
			nameItem.informationItemViewLiveData.observe(viewLifecycleOwner) {
				when(it) {
					is EditorEvent.ActionIconClicked -> {
						// Only an action-icon click opens the editor. The bundle carries the raw
						// name, or an empty string when the name is not meaningful, rather than
						// the text shown in the row.
						parentViewModel.navigate(CustomerInformationViewModel.NavigationEvent.BasicInformationEvent(BasicInformationBundle(
							platform = PlatformUtil.getPlatformName(dialog),
							channelId = PlatformUtil.getPlatformAccountId(dialog),
							userName = dialog.customerUserName,
							caseId = dialog.id,
							type = BasicInformationType.NAME,
							content2BeEdited = if (DisplayText.isMeaningful(customerInfo.content.name)) customerInfo.content.name!! else ""
						)))
					}
					is EditorEvent.InformationTextClicked -> {}
					is EditorEvent.InformationTextReachedMaxHeight -> {}
				}
			}
			// The member id row gets text only, with no observer, so it has no edit path.
			idItem.setInfoText(DisplayText.orDash(customerInfo.content.memberId))

			// If the current user has hideContactPhone, the row shows "-" whatever the data holds,
			// though the edit bundle below still carries the real phone.
			phoneItem.setInfoText(if (UserManager.instance.currentUser.hideContactPhone) "-" else DisplayText.orDash(customerInfo.content.phone))
			// Removal runs before the branch, so a handler from an earlier emission is dropped
			// even when the icon becomes hidden this time.
			phoneItem.informationItemViewLiveData.removeObservers(viewLifecycleOwner)

			// WhatsApp rooms and verified phones get no icon and no handler; a null phoneVerified
			// counts as unverified, so the phone stays editable.
			if (dialog.isWhatsappRoom || customerInfo.content.phoneVerified == true) {
				phoneItem.hideActionIcon()
			} else  {
				phoneItem.setInformationActionViewType(InformationActionViewType.Icon, R.drawable.ic_edit_blue_24px)
				phoneItem.informationItemViewLiveData.observe(viewLifecycleOwner) { informationItemViewEvent ->
					when (informationItemViewEvent) {
						is EditorEvent.ActionIconClicked -> {
							parentViewModel.navigate(CustomerInformationViewModel.NavigationEvent.BasicInformationEvent(BasicInformationBundle(
								platform = PlatformUtil.getPlatformName(dialog),
								channelId = PlatformUtil.getPlatformAccountId(dialog),
								userName = dialog.customerUserName,
								caseId = dialog.id,
								type = BasicInformationType.PHONE,
								content2BeEdited = if (DisplayText.isMeaningful(customerInfo.content.phone)) customerInfo.content.phone!! else ""
							)))
						}
						is EditorEvent.InformationTextClicked -> {}
						is EditorEvent.InformationTextReachedMaxHeight -> {}
					}
				}
			}

            // The divider is hidden when the loyalty block is shown below the phone row; this uses
            // the same feature check as bindLoyaltyPoints.
            phoneItem.setDividerVisible(!UserManager.instance.features.contains("loyalty_point"))

			emailItem.setInfoText(DisplayText.orDash(customerInfo.content.email))
			emailItem.informationItemViewLiveData.removeObservers(viewLifecycleOwner)
			emailItem.informationItemViewLiveData.observe(viewLifecycleOwner) {
				when(it) {
					is EditorEvent.ActionIconClicked -> {
						parentViewModel.navigate(CustomerInformationViewModel.NavigationEvent.BasicInformationEvent(BasicInformationBundle(
							platform = PlatformUtil.getPlatformName(dialog),
							channelId = PlatformUtil.getPlatformAccountId(dialog),
							userName = dialog.customerUserName,
							caseId = dialog.id,
							type = BasicInformationType.EMAIL,
							content2BeEdited = if (DisplayText.isMeaningful(customerInfo.content.email)) customerInfo.content.email!! else ""
						)))
					}
					is EditorEvent.InformationTextClicked -> {}
					is EditorEvent.InformationTextReachedMaxHeight -> {}
				}
			}

			// Loyalty points show only when features contains "loyalty_point"; the same check
			// drives the phone divider.
			val canViewLoyaltyPoints = UserManager.instance.features.contains("loyalty_point")
			bindLoyaltyPoints(customerInfo.content, canViewLoyaltyPoints)
		}
	}

	private fun bindLoyaltyPoints(content: Content, canViewLoyaltyPoints: Boolean) {
		requireBinding().apply {
			if (canViewLoyaltyPoints) {
				royaltyPointLayout.visibility = View.VISIBLE
				// Null point values show as "0", not "-". For example, accumulatedPoints = null
				// and pointBalance = 120 show "0" and "120".
				accumulatedPointText.text =  if (content.accumulatedPoints == null) "0" else content.accumulatedPoints.toString()
				balancePointText.text =  if (content.pointBalance == null) "0" else content.pointBalance.toString()
			} else {
				royaltyPointLayout.visibility = View.GONE
			}
		}
	}

	private fun bindAuthor(contact: Author) {
		requireBinding().apply {
			// Location text is formatted by this page's own view model, not the parent's, and
			// updates on each customer emission.
			locationItem.setInfoText(viewModel.formatLocation(contact))
		}
	}

	private fun createPlaceholderView(): TextView {
		return TextView(requireContext()).apply {
			text = "-"
		}
	}

	private fun createChipView(tag: String): TextView {
		return TextView(requireContext()).apply {
			text = tag

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				setTextAppearance(R.style.fontSize12spBgBlueForChips)
			} else {
				setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
				@Suppress("DEPRECATION")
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
}
