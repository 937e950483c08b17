/*
 * Declares, with no implementations, the two interfaces that link the main screen's presenter and
 * activity in both directions, plus ChatCallback for steps that end in confirm or cancel. Comments
 * in ChatView group its members by the callers they name. ChatPresenter also inherits ToolbarView,
 * FragmentHost and Refreshable, so its implementer must provide those members too. attachPresenter
 * hands a ChatView to the ChatPresenter side, and many ChatView methods take the same parameters
 * as a ChatPresenter counterpart, so a ChatView implementation can pass those calls straight
 * through.
 */
package co.jalmenix.jalmenix

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.chat.ChatApi
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.ContactDetails
import co.jalmenix.jalmenix.data.bean.MessageGroup
import co.jalmenix.jalmenix.teammate.teammate_information.TeammateInformationViewType
import app.bootstrap.FragmentHost
import app.bootstrap.NotificationActionBundle
import app.bootstrap.Refreshable
import app.bootstrap.ToolbarView
import co.jalmenix.jalmenix.ImageEditor.BitmapCallback
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryListener
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconListener
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog
import co.jalmenix.jalmenix.chatting.product_referral.product_referral_search.ProductReferralSearchContract
import co.jalmenix.jalmenix.customer.customer_channel_selector.CustomerChannelSelectorContract
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.data.bean.Order
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.platform_channels.PlatformChannelsContract
import co.jalmenix.jalmenix.referral_performance.referal_performance_shop_selector.ShopSelectorContract
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.case_search.results.CaseSearchResultsFragment
import co.jalmenix.jalmenix.customer.CustomerListener
import co.jalmenix.jalmenix.customer.CustomerFragment
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.personal_profile_editor.PersonalProfileEditorFragment
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.default_reply_management.default_reply_settings.DefaultReplySettingsFragment
import co.jalmenix.jalmenix.batch_processing_selector.filter.BathFilterCustomerListFragment
import co.jalmenix.jalmenix.audio_recording.AudioRecordingListener
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.batch_send_message.SendQuaroVikContract
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyContract
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyFragment
import co.jalmenix.jalmenix.chatting.template_previewer.TemplatePreviewerFragment
import co.jalmenix.jalmenix.chatting.template_selector.TemplateSelectorPresenterImpl
import co.jalmenix.jalmenix.closed.cases.ClosedCasesFragment
import co.jalmenix.jalmenix.data.bean.ChatRoom
import co.jalmenix.jalmenix.open.cases.OpenCasesFragment
import co.jalmenix.jalmenix.progress.cases.ProgressingCasesFragment
import co.jalmenix.jalmenix.referral_performance.referral_performance_tracking.ReferralPerformanceTrackingFragment

/**
 * Contract of the main screen: MainPresenter is the [ChatView] that screens and MainActivity call;
 * MainActivity is the [ChatPresenter] the presenter drives.
 */
interface ChatContract {

    /** Result of a step that can succeed or be abandoned: success → onConfirm, failure/cancel → onCancel. */
    interface ChatCallback {
        /**
         * Passed in, non-null, by ChatView.unregisterDeviceToken and
         * ChatPresenter.onCallbackAttached, and taken by removeChatCallback, which also accepts
         * null.
         */
        fun onConfirm()
        fun onCancel()
    }

    /** Implemented by MainPresenter; held by MainActivity and by the screens through ChannelHolder. */
    interface ChatView {
        // called by MainActivity
        fun openChannel(channel: Channel?, type: String)
        /**
         * Takes the same action, title and nullable channel, in the same order, as
         * ChatPresenter.showBatchProcessing.
         */
        fun showCaseList(action: Int, title: String, channel: Channel?)
        fun loadUser(userId: String)
        /**
         * Parameters match ChatPresenter.postNotification in type and order.
         */
        fun showNotificationWithBundle(title: String, body: String, bundle: NotificationActionBundle)
        fun isCurrentRoom(roomId: String): Boolean
        /**
         * roomId may be null but platform may not; reopenChat takes the same newStatus and
         * platform with a nullable EasychatDialog in place of the id.
         */
        fun chatWithCustomer(roomId: String?, newStatus: Boolean, platform: String)
        /**
         * Returns nothing and takes no callback, so this call reports no outcome; compare
         * unregisterDeviceToken.
         */
        fun registerDeviceToken(deviceId: String, token: String)
        /**
         * Unlike registerDeviceToken, deviceId may be null here, and the outcome comes back
         * through the ChatCallback's onConfirm or onCancel.
         */
        fun unregisterDeviceToken(deviceId: String?, token: String, callback: ChatCallback)
        /**
         * Pinning and unpinning are separate calls keyed by room id, while
         * ChatPresenter.onToggleChanged takes a case id and a pinned flag in one call.
         */
        fun pinCase(roomId: String)
        fun unpinCase(roomId: String)
        /**
         * Same parameters, in the same order, as ChatPresenter.onIconActionSelected.
         */
        fun showIconSheet(items: ArrayList<ActionIconItem>, title: String, showCategory: Boolean, showItemBottomLine: Boolean, listener: ActionIconListener)
        fun onRefreshCases()
        fun clearInputFocus()
        fun loadTeamMembers()
        fun getUnreadCount()
        /**
         * Returns platform names as an ArrayList<String>, the type
         * ChannelFilterAdapter.setChannels takes as its platforms.
         */
        fun getPlatforms(channels: ArrayList<Channel>): ArrayList<String>
        /**
         * Accepts null, as does ChatPresenter.isChannelEnabled with the same parameter type.
         */
        fun isChannelSelected(channel: Channel?): Boolean
        /**
         * ChannelFilterAdapter passes channelsOf(platform), already filtered to one platform, and
         * a Dismissable lambda whose body is empty. ChatPresenter.onPlatformChannels takes the
         * same pair.
         */
        fun showPlatformChannelsSheet(channels: ArrayList<Channel>, dismissable: PlatformChannelsContract.Dismissable)   // ChannelFilterAdapter
        /**
         * Same shape as ChatPresenter.createAvatarButton: a non-null click listener in, an
         * ImageView out.
         */
        fun createIconButton(listener: View.OnClickListener): ImageView
        /**
         * setNavigationIcon and setToolbarIcon take the same Drawable and listener pair, both
         * non-null.
         */
        fun setNavigationIcon(icon: Drawable, listener: View.OnClickListener)
        fun setToolbarIcon(icon: Drawable, listener: View.OnClickListener)
        fun scrollToBottom()
        fun hideBookingPanel()
        fun showCamera()
        fun setToolbarTitle(title: String)
        fun setSelectedTab(count: Int)
        fun setProgressValue(count: Int)
        fun showCaseSearch()
        fun refreshSettings()
        fun showCustomers()
        // bottom-navigation tabs
        fun showTabs()
        fun refreshTabs()
        fun showSearchPage()
        fun showMenu()
        fun showNotificationSettings()
        fun showAddChannel()
        fun showQrCode()
        fun showChannels()
        fun showBatchSend()
        fun showAddCustomer()
        // called by screens
        fun showProgress()
        fun showContent()
        fun refreshList()
        fun showEmptyState()
        fun hideKeyboard()
        fun updateBadge(id: String, count: Int)
        /**
         * Both methods take CharSequence, so styled text such as a Spanned can be passed as well
         * as a plain String.
         */
        fun showTwoLineMessage(title: CharSequence, message: CharSequence)
        fun showTwoLineTitle(title: CharSequence, subtitle: CharSequence)
        /**
         * addFragment and replaceFragment both take a non-null tag string along with the fragment.
         */
        fun addFragment(fragment: Fragment, tag: String)
        fun replaceFragment(fragment: Fragment, tag: String)
        /**
         * listener may be null. ChatPresenter declares this same signature, so an implementation
         * can forward the call unchanged.
         */
        fun createActionTextView(listener: View.OnClickListener?): TextView
        fun clearSearch()
        fun clearSelection()
        fun dismissDialog()
        fun dismissSheet()
        fun detachChattingView()
        /** The open room's closeChat (BookingDiscountFragment leaving): the room stays open under it. */
        fun closeChat()
        /**
         * The edited result comes back through BitmapCallback, not a return value; the parameters
         * are the same as ChatPresenter.onImageEdited.
         */
        fun editImage(uri: Uri, callback: BitmapCallback)
        /**
         * Same parameters, in the same order, as ChatPresenter.onOptionsPicked.
         */
        fun showOptionList(options: ArrayList<String>, title: String, listener: ActionSheetContract.ActionSheetListener)
        /**
         * colors is non-null here, whereas ChatPresenter.OnMultiPicked takes the same actions,
         * colors, title and listener but allows null colors.
         */
        fun showColoredOptionList(options: ArrayList<String>, colors: List<Int>, title: String, listener: ActionSheetContract.ActionSheetListener)
        /**
         * The parameter is nullable, so a caller may pass a callback reference that was never set.
         */
        fun removeChatCallback(listener: ChatCallback?)
        fun closeDrawer()
        fun finishView()
        fun refreshHeader()
        fun dismissAll()
        fun clearInput()
        fun resetToolbar()
        /**
         * Takes only a tag and the listener, unlike ChatPresenter.onDialogConfirmed, which takes
         * message text.
         */
        fun showConfirmDialog(tag: String, callback: ConfirmDialog.ConfirmDialogListener)
        // called by MainActivity on a case
        fun getDisplayName(room: EasychatDialog): String
        /**
         * The channel list comes back through ChannelListCallback rather than a return value;
         * ChatPresenter.onChannelsLoaded takes channels as an ArrayList<Channel>.
         */
        fun getChannels(callback: ChatApi.ChannelListCallback)
        fun openCustomerDetail(room: EasychatDialog)
        fun archiveChat(room: EasychatDialog)
        /**
         * room may be null here, unlike the other case methods in this group.
         */
        fun reopenChat(room: EasychatDialog?, newStatus: Boolean, platform: String)
        // called by the default-reply status rows and the template selector's sheets
        fun showDefaultReplies(statusView: DefaultReplyFragment.StatusView, callback: DefaultReplyContract.DefaultReplyStatusListener, type: PlatformType)
        /**
         * Same fragment and tag pair as ChatPresenter.onDialogShown.
         */
        fun showDialogFragment(fragment: DialogFragment, fragmentTag: String)
        /** Whether a template selector presenter is registered, so fetched templates may be shown. */
        fun isInboxReady(): Boolean
        /** Registers the template selector's presenter, to which MainPresenter forwards its calls. */
        fun setTemplateSelectorView(templateSelectorView: TemplateSelectorPresenterImpl)
        // called by the customers tab for its pages
        fun createCustomerFragment(tabType: String, listener: co.jalmenix.jalmenix.customer.CustomerListener): co.jalmenix.jalmenix.customer.CustomerFragment
    }

    /** Implemented by MainActivity; held by MainPresenter.view. */
    interface ChatPresenter : ToolbarView, FragmentHost, Refreshable {
        /**
         * Hands the activity a ChatView, the reverse of MainPresenter holding this interface.
         */
        fun attachPresenter(chatView: ChatView)
        fun createActionTextView(listener: View.OnClickListener?): TextView
        fun createAvatarButton(listener: View.OnClickListener): ImageView
        fun showBottomNavigation()
        fun onCallbackAttached(callback: ChatCallback)
        fun onLogout()
        fun onContactDeleted(success: Boolean)
        /**
         * Takes the message as text, while showMessageDialog below takes Int ids.
         */
        fun onDialogConfirmed(message: String, listener: ConfirmDialog.ConfirmDialogListener)
        /**
         * Every id is a nullable Int, so a caller may pass null for the title, the message or
         * either button.
         */
        fun showMessageDialog(titleId: Int?, messageId: Int?, positive: Int?, negative: Int?, listener: ConfirmDialog.ConfirmDialogListener)
        fun postNotification(title: String, body: String, bundle: NotificationActionBundle)
        /**
         * Same nullable channel and type string as ChatView.openChannel.
         */
        fun showChannel(channel: Channel?, type: String)
        /**
         * current is nullable; items, title and listener are not.
         */
        fun onActionSelected(items: ArrayList<ActionElement>, current: ActionElement?, title: String, listener: ActionCategoryListener<ActionElement>)
        fun onIconActionSelected(items: ArrayList<ActionIconItem>, title: String, showCategory: Boolean, showItemBottomLine: Boolean, listener: ActionIconListener)
        /**
         * colors may be null here, unlike in ChatView.showColoredOptionList.
         */
        fun OnMultiPicked(actions: ArrayList<String>, colors: List<Int>?, title: String, listener: ActionSheetContract.ActionSheetListener)
        fun onOptionsPicked(actions: ArrayList<String>, title: String, listener: ActionSheetContract.ActionSheetListener)
        /**
         * Takes a single Int action with the title, whereas onOptionsPicked above takes a list of
         * action strings.
         */
        fun onOptionSelected(action: Int, title: String, listener: ActionSheetContract.ActionSheetListener)
        fun showBatchProcessing(action: Int, title: String, channel: Channel?)
        fun showBatchButton()
        fun onImageEdited(uri: Uri, callback: BitmapCallback)
        fun onBookingChanged(order: Order)
        /**
         * Takes all shops before the selected ones; showDefaultReplySelector puts selected before
         * all, so the argument order differs between the two.
         */
        fun onSaveBookingInfo(all: ArrayList<ShopInformation>, selected: ArrayList<ShopInformation>, callback: ShopSelectorContract.SelectionCallback)
        fun onChannelsLoaded(channels: ArrayList<Channel>)
        /**
         * channel may be null, while the list itself may not.
         */
        fun onChannelsChanged(channels: ArrayList<Channel>, channel: Channel?)
        fun isChannelEnabled(channel: Channel?): Boolean
        fun onPlatformChannels(channels: ArrayList<Channel>, dismissable: PlatformChannelsContract.Dismissable)
        /**
         * Takes the same channel list type as onPlatformChannels, but the result goes to a
         * ChannelSelectListener rather than a Dismissable.
         */
        fun onChannelSelectorOpen(channels: ArrayList<Channel>, listener: CustomerChannelSelectorContract.ChannelSelectListener)
        fun onProductSelected(checker: ProductReferralSearchContract.SelectionChecker)
        fun onDialogShown(fragment: DialogFragment, tag: String)
        fun onInputBound(edit: EditText)
        fun onLoadingChanged(loading: Boolean)
        fun onEnabledChanged(enabled: Boolean)
        fun openUrl(url: String)
        fun getStatusBarHeight(): Int
        fun getScreenWidth(): Int
        fun canGoBack(): Boolean
        fun hasUnsavedChanges(): Boolean
        fun isNotificationsEnabled(): Boolean
        fun showTagFilter(ids: ArrayList<String>)
        fun retry()
        fun onNext()
        fun hideAvatar()
        fun resetRightButton()
        fun resetRightTextButton()
        fun onSearchSubmit(tag: String)
        /**
         * starred is Boolean?, so null is a third value besides true and false.
         */
        fun onStarredChanged(starred: Boolean?)
        fun onToggleChanged(caseId: String, pinned: Boolean)
        fun showVideoPlayer(videoUrl: String)
        fun onTabChanged(count: Int)
        fun onCountChanged(count: Int)
        fun getSelectedTab(): Int
        fun getPendingCount(): Int
        fun onHidePanel()
        fun onLastPage()
        fun onReturned()
        fun onPaused()
        fun reloadUser()
        fun onSearchClear()
        fun showDefaultReplyManagement()
        fun showProfile()
        fun showTemplates()
        // bottom-navigation tabs
        fun loadFirstPage()
        fun onEmptyDisplayed()
        fun onEmptyClick()
        fun onPostSend()
        fun onBind()
        fun showAccountSettings()
        fun showCatalog()
        fun showQrCode()
        fun showChannels()
        fun showBatchSend()
        fun showAddCustomer()
        fun showCustomerInfo(roomId: String, platform: String)
        fun showTeammates()
        fun showReferralPerformance()
        fun showSnackbar(message: String)
        fun openDrawer()
        fun closeDrawer()
        fun showChannelQrCodeSelector()
        fun showPlatformChannels()
        // case screens opened from a case row or the customer pages
        fun onCustomerSelected(room: EasychatDialog)
        fun onCustomerLoaded(room: EasychatDialog)
        fun showCaseDetail(room: EasychatDialog)
        fun onPinToggled(room: EasychatDialog)
        fun loadCustomer(room: EasychatDialog)
        fun onNoteSaved(room: EasychatDialog, value: String)
        /**
         * fromSearch is Boolean? while newStatus is a plain Boolean; onStatusChanged below takes
         * the same first three arguments without it.
         */
        fun onCustomerStatusChanged(room: EasychatDialog, newStatus: Boolean, platform: String, fromSearch: Boolean?)
        fun onStatusChanged(room: EasychatDialog, newStatus: Boolean, platform: String)
        fun onCustomerEdited(room: EasychatDialog, roomName: String, userName: String)
        fun onBookingPanelOpen(room: EasychatDialog, panel: BookingSettingPanel)
        fun onTagsUpdated(room: EasychatDialog, products: ArrayList<ContactDetails>)
        fun showTeammateInformation(author: Author, teammates: ArrayList<Author>, type: TeammateInformationViewType)
        fun openTemplateEditor(group: MessageGroup)
        // case-list pages, batch send, default replies, audio recorder and template previewer
        fun createProgressingCasesFragment(): ProgressingCasesFragment
        fun createProgressingCasesList(): ProgressingCasesFragment
        fun createOpenCasesFragment(): OpenCasesFragment
        fun createOpenCasesList(): OpenCasesFragment
        fun createClosedCasesFragment(): ClosedCasesFragment
        fun createClosedCasesPage(): ClosedCasesFragment
        fun createPerformanceFragment(id: String, shops: ArrayList<ShopInformation>): ReferralPerformanceTrackingFragment
        /**
         * flag is Boolean?, so it may be null. callback has the same
         * SendQuaroVikContract.SendCallback type that onBatchSend takes.
         */
        fun onBatchReady(state: MassMessagesUiSelectFilterState, callback: SendQuaroVikContract.SendCallback, flag: Boolean?)
        /**
         * Takes the same three types as ChatView.showDefaultReplies but in a different order:
         * listener first here, statusView first there.
         */
        fun onReplyStatusChanged(listener: DefaultReplyContract.DefaultReplyStatusListener, statusView: DefaultReplyFragment.StatusView, type: PlatformType)
        /**
         * selected comes before all here, the reverse of onSaveBookingInfo.
         */
        fun showDefaultReplySelector(selected: ArrayList<String>, all: ArrayList<String>, listener: DefaultReplyContract.DefaultReplyListener)
        fun onAudioRecorded(room: EasychatDialog, listener: AudioRecordingListener)
        /**
         * Takes the same FormViewStatus as showTemplateForm below, plus the batch filter state and
         * a ChatRoom rather than an EasychatDialog.
         */
        fun onPreviewReady(status: TemplatePreviewerFragment.FormViewStatus, state: MassMessagesUiSelectFilterState, chatRoom: ChatRoom)
        fun showTemplateForm(status: TemplatePreviewerFragment.FormViewStatus, room: EasychatDialog)
        fun createCaseSearchResults(keyword: String): CaseSearchResultsFragment
        /**
         * Same parameters and return type as ChatView.createCustomerFragment, which spells the
         * types with full package names.
         */
        fun createCustomerPage(tabType: String, listener: CustomerListener): CustomerFragment
        /**
         * listener may be null; user may not.
         */
        fun showPersonalProfileEditor(user: User, listener: PersonalProfileEditorFragment.OnSavedListener?)
        fun saveDefaultReply(content: DefaultReplyContent, type: DefaultReplySettingsFragment.TYPE, isUpdate: Boolean)
        /**
         * platforms is an Array<PlatformType> rather than an ArrayList, and channel may be null.
         */
        fun onBatchSend(callback: SendQuaroVikContract.SendCallback, status: BathFilterCustomerListFragment.SendViewStatus, platforms: Array<PlatformType>, channel: Channel?)
    }
}
