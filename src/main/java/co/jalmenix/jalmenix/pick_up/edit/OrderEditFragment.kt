/*
 * Shows an order's shipping details as an editable form and sends the edited order back to the
 * screen that opened it. The fragment's whole view is a Compose tree built from
 * OrderEditViewModel. MainView switches on the view model's address-load state to draw the form,
 * and on its edit-request state to show errors or, on success, post a fragment result and close.
 * Fields are Android views embedded with AndroidView, and each edit is pushed into the view model.
 * Every editor keeps a focus flag and a root position, which ShowKeyboardLogic uses to scroll the
 * shared column once the keyboard opens. The order is loaded in onViewCreated, the save button
 * calls submit, and canDismiss asks before unsaved changes are dropped.
 */
package co.jalmenix.jalmenix.pick_up.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import co.jalmenix.jalmenix.ChatContract
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.custom_view.compose.BottomActionButtonComposeView
import co.jalmenix.jalmenix.custom_view.compose.CustomCircularProgressBarComposeView
import co.jalmenix.jalmenix.custom_view.compose.ExpandableState
import co.jalmenix.jalmenix.custom_view.compose.keyboardAsState
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.pick_up.IPickUpActivityToDo
import co.jalmenix.jalmenix.pick_up.IPickUpFragment
import co.jalmenix.jalmenix.pick_up.PickUpActivity
import co.jalmenix.jalmenix.pick_up.getPickUpActivityToDo
import co.jalmenix.jalmenix.pick_up.observePickUpListeners
import co.jalmenix.jalmenix.pick_up.order.OrderInformationFragment
import co.jalmenix.jalmenix.pick_up.repository.DomainDeliveryRepository
import co.jalmenix.jalmenix.pick_up.repository.DomainDeliveryRepositoryFlow
import co.jalmenix.jalmenix.pick_up.repository.PickUpRepository
import co.jalmenix.jalmenix.util.BackPressListener
import co.jalmenix.jalmenix.util.ChannelHolder
import co.jalmenix.jalmenix.util.ChatController
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.LocaleHelper
import co.jalmenix.jalmenix.util.TouchEventDispatcher
import co.jalmenix.jalmenix.util.RequestUiState
import co.jalmenix.jalmenix.util.address.geolocation.AddressType
import co.jalmenix.jalmenix.util.address.geolocation.EditMode
import co.jalmenix.jalmenix.util.fragmentArgument
import app.address.LocalizedFormat as AddressOption
import app.bootstrap.FragmentHost
import app.bootstrap.Refreshable
import app.bootstrap.ToolbarView
import kotlinx.coroutines.launch
import address.conversion.TextResource

/**
 * Besides drawing the form, the fragment takes the host's toolbar through attachToolbar and
 * detachToolbar. It hides the keyboard from dispatchTouchEvent and can veto a back press through
 * canDismiss. All of these work against the one view model scoped to this fragment.
 */
class OrderEditFragment :
    IPickUpFragment(),
    ChannelHolder,
    ChatController,
    TouchEventDispatcher,
    BackPressListener {

    /**
     * The focus and position setters only write to the holder they are given. The holders
     * themselves are created and remembered inside the composables below, one pair per editor.
     */
    companion object {

        /**
         * TAG is also the request key passed to setFragmentResult when the save succeeds. A parent
         * that listens for the edit result has to register under this same string.
         */
        const val TAG: String = "OrderEditFragment"

        /** The fragment's edit view model, for the callbacks of its editors. */
        internal fun viewModelOf(fragment: OrderEditFragment): OrderEditViewModel = fragment.orderEditViewModel

        /** Whether the delivery address editor has focus; the keyboard scroll follows it. */
        internal fun setDeliveryForceFocus(forceFocus: MutableState<Boolean>, focused: Boolean) {
            forceFocus.value = focused
        }

        /** Whether an address field editor has focus; the keyboard scroll follows it. */
        internal fun setEditDeliveryForceFocus(forceFocus: MutableState<Boolean>, focused: Boolean) {
            forceFocus.value = focused
        }

        /** Whether the logistics information editor has focus; the keyboard scroll follows it. */
        internal fun setOtherForceFocus(forceFocus: MutableState<Boolean>, focused: Boolean) {
            forceFocus.value = focused
        }

        /** The delivery address editor's y in the root, where the keyboard scroll goes. */
        internal fun setDeliveryViewPosition(viewPosition: MutableIntState, y: Int) {
            viewPosition.intValue = y
        }

        /** An address field editor's y in the root, where the keyboard scroll goes. */
        internal fun setEditDeliveryViewPosition(viewPosition: MutableIntState, y: Int) {
            viewPosition.intValue = y
        }

        /** The logistics information editor's y in the root, where the keyboard scroll goes. */
        internal fun setOtherViewPosition(viewPosition: MutableIntState, y: Int) {
            viewPosition.intValue = y
        }

        /**
         * Bundle key for the parcelable edit result. The receiver reads it from the bundle
         * delivered under the TAG request key.
         */
        const val RESULT_KEY: String = "RESULT_DATA_ORDER_EDIT_UI_BUNDLE"

        /**
         * The bundle is stored through the fragmentArgument delegate before the fragment is added.
         * Both the view model factory and onViewCreated read that argument, so it has to be set
         * first.
         */
        fun newInstance(
            orderEditUiBundle: OrderEditUiBundle,
            activitySource: OrderInformationFragment.ActivitySource
        ): OrderEditFragment {
            return OrderEditFragment().apply {
                orderEditUiArgument = orderEditUiBundle
            }
        }
    }

    /**
     * Chat channel required by ChannelHolder. Nothing in this class assigns it, so it stays null
     * unless a host sets it.
     */
    override var channel: ChatContract.ChatView? = null

    override var navigationHost: FragmentHost? = null

    /**
     * Held only between attachToolbar and detachToolbar; null means no toolbar is attached.
     */
    private var toolbarView: ToolbarView? = null

    /**
     * Read by the view model factory when the view model is first created, and by onViewCreated
     * for the order id to load.
     */
    private var orderEditUiArgument: OrderEditUiBundle by fragmentArgument()

    /**
     * The factory lambda runs only when the fragment's view model store has no instance yet. After
     * a configuration change, the existing view model is reused along with its repositories and
     * loaded data, and the argument bundle is not read again here.
     */
    private val orderEditViewModel: OrderEditViewModel by viewModels {
        OrderEditViewModelFactory(
            DomainDeliveryRepositoryFlow(DomainDeliveryRepository(GenericRetrofitService.createConsoleService<OmniApi>())),
            PickUpRepository(GenericRetrofitService.createConsoleService<OmniApi>()),
            orderEditUiArgument
        )
    }

    /**
     * Holds the job launched in onViewCreated so it is tracked alongside any others added to it.
     */
    private val jobTracker = CompositeCoroutinesJob()

    /**
     * Resolved through the delegate; used only by the close listener that setUpPickUpListeners
     * registers.
     */
    private val pickUpActivityToDo: IPickUpActivityToDo by getPickUpActivityToDo()

    /**
     * The composition is disposed when the view's lifecycle owner is destroyed, so it follows the
     * fragment's view rather than the fragment. When the fragment comes back from the back stack,
     * a fresh ComposeView and composition are built here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return ComposeView(requireContext(), null).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {

                // Names, phone and delivery text are passed as plain values read from
                // orderEditInfo at this point, while the two request states are passed as State
                // objects and read inside MainView. submitState starts at Correct, so the save
                // button is enabled until the flow emits its first value.
                MainView(
                    firstName = orderEditViewModel.orderEditInfo.firstName,
                    lastName = orderEditViewModel.orderEditInfo.lastName,
                    phoneCountryCode = orderEditViewModel.orderEditInfo.phoneCountryCode,
                    phone = orderEditViewModel.orderEditInfo.phone,
                    orderAddressState = orderEditViewModel.orderAddressState,
                    editOrderState = orderEditViewModel.editOrderState,
                    deliveryInformation = orderEditViewModel.orderEditInfo.deliveryInformation,
                    isShowSubmit = orderEditViewModel.submitState
                        .collectAsState(initial = OrderEditViewModel.SubmitState.Correct).value,
                    viewModel = orderEditViewModel
                )

            }
        }
    }

    /**
     * The two whens are independent and both run on every composition. The first decides whether
     * the form exists; the second reacts to the save request. While a save is in progress, the
     * form from the first stays composed and the second adds its progress view next to it.
     */
    @Composable
    fun MainView(
        firstName: String = "Jamie",
        lastName: String = "Doe",
        phoneCountryCode: String = "886",
        phone: String = "0900000000",
        orderAddressState: State<RequestUiState<List<PopulateDeliveryUiData>>> = mutableStateOf(RequestUiState.Init(Unit)),
        editOrderState: State<RequestUiState<Unit>> = mutableStateOf(RequestUiState.Init(Unit)),
        deliveryInformation: String = "test",
        isShowSubmit: OrderEditViewModel.SubmitState = OrderEditViewModel.SubmitState.Error,
        viewModel: OrderEditViewModel = viewModel(),
    ) {
        // Read once here and passed down, so every field's ShowKeyboardLogic keys on the same
        // keyboard state.
        val keyboardAsState by keyboardAsState()

        // Only the Data state composes the form. In Init, while loading and after a failed load,
        // the form is not drawn at all; the error states only add a dialog.
        when (val orderAddress = orderAddressState.value) {
            is RequestUiState.ApiError -> {
                // The dialog is shown once for each new state, not on every recomposition.
                LaunchedEffect(orderAddress) {
                    // The builder needs the fragment's context. The effect can only run while this
                    // view-bound composition exists, which is before the fragment's view is
                    // destroyed.
                    CustomAlertDialog.Builder(requireContext())
                        .setTitleRes(orderAddress.errorTitle)
                        .setMessageRes(orderAddress.errorMessage)
                        .setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
                }
            }

            is RequestUiState.Data -> {
                // The field list comes from the view model's orderEditInfo, not from the Data
                // payload. The form therefore draws whatever list the view model holds once the
                // load reports Data.
                ShowDeliveryComposeView(
                    firstName = firstName,
                    lastName = lastName,
                    phoneCountryCode = phoneCountryCode,
                    phone = phone,
                    itemList = viewModel.orderEditInfo.itemList,
                    deliveryInformation = deliveryInformation,
                    isShowSubmit = when (isShowSubmit) {
                        // The when is exhaustive over SubmitState, so a new state would have to be
                        // mapped here. Correct enables save and Error disables it.
                        OrderEditViewModel.SubmitState.Correct -> true
                        OrderEditViewModel.SubmitState.Error -> false
                    },
                    keyboardAsState = keyboardAsState,
                    viewModel = viewModel
                )
            }

            is RequestUiState.DismissProgress -> {}

            is RequestUiState.Error -> {
                // Same as above: the dialog is shown once for each new error state.
                val errorTitle = stringResource(id = R.string.exception_error_title)
                LaunchedEffect(orderAddress) {
                    CustomAlertDialog.Builder(requireContext())
                        .setTitle(errorTitle)
                        .setMessage(orderAddress.throwable)
                        .setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
                }
            }

            is RequestUiState.Init -> {}

            is RequestUiState.ShowProgress -> {
                // Shown in place of the form, since the form is only composed in the Data branch.
                CustomCircularProgressBarComposeView()
            }

            else -> {}
        }

        // Tracks the save request started by the bottom button. Its Data state is the only path
        // here that closes the screen with a result.
        when (val editOrder = editOrderState.value) {
            is RequestUiState.ApiError -> {
                LaunchedEffect(editOrder) {
                    CustomAlertDialog.Builder(requireContext())
                        .setTitleRes(editOrder.errorTitle)
                        .setMessageRes(editOrder.errorMessage)
                        .setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
                }
            }

            is RequestUiState.Data -> {
                // Runs once for each new Completed state; the result carries the view model's
                // edited order under RESULT_KEY.
                // Closing runs in the effect so it happens after this composition is applied, not
                // in the middle of composing.
                LaunchedEffect(editOrder) {
                    // The result is set before the pop so it is stored under TAG while this
                    // fragment is still on the stack. getOrderEditResult is read at the moment the
                    // effect runs, after the save reported Data.
                    setFragmentResult(TAG, Bundle().apply {
                        putParcelable(RESULT_KEY, viewModel.getOrderEditResult())
                    })
                    // Closing goes through the parent manager, the same call the Leave button in
                    // canDismiss uses.
                    parentFragmentManager.popBackStack()
                }
            }

            is RequestUiState.DismissProgress -> {}

            is RequestUiState.Error -> {
                // stringResource is a composable call, so it is resolved here and captured by the
                // effect's coroutine, which cannot call it.
                val errorTitle = stringResource(id = R.string.exception_error_title)
                LaunchedEffect(editOrder) {
                    CustomAlertDialog.Builder(requireContext())
                        .setTitle(errorTitle)
                        .setMessage(editOrder.throwable)
                        .setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
                }
            }

            is RequestUiState.Init -> {}

            is RequestUiState.ShowProgress -> {
                // Drawn while the save runs; the form from the first when stays composed alongside
                // it.
                CustomCircularProgressBarComposeView()
            }

            else -> {}
        }
    }

    /**
     * Splits the screen into a scrolling form above and the save button below. The single
     * scrollState created here is shared by every section, so each field's keyboard scroll moves
     * the same column.
     */
    @Composable
    fun ShowDeliveryComposeView(
        firstName: String = "Jamie",
        lastName: String = "Doe",
        phoneCountryCode: String = "886",
        phone: String = "0900000000",
        itemList: List<PopulateDeliveryUiData> = listOf(
            PopulateDeliveryUiData(
                AddressOption(TextResource.ResourceText(R.string.booking_address), AddressType.City, EditMode.SPINNER, true)
            ),
            PopulateDeliveryUiData(
                AddressOption(TextResource.ResourceText(R.string.booking_address), AddressType.City, EditMode.SPINNER, true)
            ),
            PopulateDeliveryUiData(
                AddressOption(TextResource.ResourceText(R.string.booking_address), AddressType.City, EditMode.SPINNER, true)
            ),
            PopulateDeliveryUiData(
                AddressOption(TextResource.ResourceText(R.string.booking_address), AddressType.City, EditMode.SPINNER, true)
            ),
            PopulateDeliveryUiData(
                AddressOption(TextResource.LabelText("Taiwan"), AddressType.City, EditMode.EDIT, true)
            ),
            PopulateDeliveryUiData(
                AddressOption(TextResource.LabelText("Taiwan"), AddressType.City, EditMode.EDITS, true)
            ),
        ),
        deliveryInformation: String = "test",
        isShowSubmit: Boolean = false,
        keyboardAsState: ExpandableState = ExpandableState.Closed,
        viewModel: OrderEditViewModel = viewModel(),
    ) {
        // With SpaceBetween, the scrolling column stays at the top and the button column is pushed
        // to the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
                .padding(0.dp, 0.dp, 0.dp, 0.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // ShowKeyboardLogic adds this state's current value to a field's root y. Every section
            // must therefore get this same instance, or the sum would mix offsets from different
            // columns.
            val scrollState = rememberScrollState()
            // fillMaxHeight takes a fraction of the outer column's height. With 800dp available,
            // the form scrolls within 736dp and the button column gets the remainder.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.92f)
                    .verticalScroll(scrollState)
            ) {
                // Country code and phone are joined with no separator. For example, "886" and
                // "0900000000" become "8860900000000", and that single string is what the mobile
                // editor shows and sends back.
                ShippingInformationComposeView(
                    firstName = firstName,
                    lastName = lastName,
                    nationNumber = phoneCountryCode + phone
                )
                // 8dp grey band separating the shipping block from the delivery block.
                Box(
                    modifier = Modifier
                        .height(8.dp)
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.gray_f2f2f2))
                )
                DeliveryInformationComposeView(
                    itemList = itemList,
                    scrollState = scrollState,
                    keyboardAsState = keyboardAsState,
                    viewModel = viewModel,
                )
                // Same 8dp band between the delivery block and the other-information block.
                Box(
                    modifier = Modifier
                        .height(8.dp)
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.gray_f2f2f2))
                )
                OtherInformationComposeView(
                    otherInformation = deliveryInformation,
                    scrollState = scrollState,
                    keyboardAsState = keyboardAsState,
                )
                // Lengthens the scrollable content by 300dp, which raises the maximum scroll.
                // Fields near the bottom can then be moved up by ShowKeyboardLogic instead of
                // being stopped at the end of the scroll range.
                Spacer(modifier = Modifier.height(300.dp))
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(align = Alignment.Bottom, unbounded = false)
            ) {
                // performAction calls the fragment's orderEditViewModel rather than the viewModel
                // parameter. As called from onCreateView, both are the same instance.
                BottomActionButtonComposeView(
                    performAction = { orderEditViewModel.submit() },
                    enable = isShowSubmit,
                    textRid = R.string.personal_profile_editor_save
                )
            }
        }
    }

    /**
     * Lays out the shipping block: a first-name editor built by ShippingInformationStatusFactory,
     * and a last-name and a mobile editor built inline. Each sends its text to the view model as
     * it changes.
     */
    @Composable
    fun ShippingInformationComposeView(
        firstName: String = "Jamie",
        lastName: String = "Doe",
        nationNumber: String = "8860900000000",
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(id = R.color.white))
                .padding(16.dp, 16.dp, 16.dp, 0.dp)
        ) {
            Text(
                text = stringResource(id = R.string.booking_edit_address_shipping_information),
                modifier = Modifier.wrapContentSize(),
                style = TextStyle(
                    color = colorResource(id = R.color.black_1D2A44),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Each half has weight 0.5 with a 16dp gap, matching the editor row below, so labels
            // line up with their editors. Only the first-name label carries the red asterisk.
            Row {
                Row(
                    modifier = Modifier.weight(0.5f)
                ) {
                    Text(
                        text = stringResource(id = R.string.booking_first_name),
                        modifier = Modifier.wrapContentSize(),
                        style = TextStyle(color = colorResource(id = R.color.gray_808080), fontSize = 12.sp)
                    )
                    Text(
                        text = "*",
                        modifier = Modifier.wrapContentSize(),
                        style = TextStyle(color = colorResource(id = R.color.red_F80D38), fontSize = 12.sp)
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = stringResource(id = R.string.booking_last_name),
                    modifier = Modifier.weight(0.5f),
                    style = TextStyle(color = colorResource(id = R.color.gray_808080), fontSize = 12.sp)
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The hints and required text are resolved here because stringResource is composable,
            // while AndroidView factories are plain lambdas run outside composition.
            Row {
                val firstNameHint = stringResource(id = R.string.booking_first_name)
                val lastNameHint = stringResource(id = R.string.booking_please_last_name)
                val requiredText = stringResource(id = R.string.booking_this_field_is_required)
                // The first name is the shipping name editor (required); the last name and the
                // mobile number go to the form as typed.
                AndroidView(
                    factory = ShippingInformationStatusFactory(firstName, firstNameHint, requiredText, this@OrderEditFragment),
                    modifier = Modifier.weight(0.5f)
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The factory runs once per AndroidView and update is empty. A later lastName
                // argument therefore never reaches this view; the view model learns about edits
                // only through the listener.
                AndroidView(
                    factory = { context ->
                        AppCompatEditText(context).apply {
                            // The text is set before the listener is attached, so the initial
                            // value does not call setLastName; only later changes to the text do.
                            setText(lastName)
                            hint = lastNameHint
                            doAfterTextChanged { orderEditViewModel.setLastName(it.toString()) }
                        }
                    },
                    modifier = Modifier.weight(0.5f),
                    update = { }
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row {
                Text(
                    text = stringResource(id = R.string.booking_mobile_number),
                    modifier = Modifier.wrapContentSize(),
                    style = TextStyle(color = colorResource(id = R.color.gray_808080), fontSize = 12.sp)
                )
                Text(
                    text = "*",
                    modifier = Modifier.wrapContentSize(),
                    style = TextStyle(color = colorResource(id = R.color.red_F80D38), fontSize = 12.sp)
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // Like the last-name editor, this view keeps the text it was created with. Every
            // change sends the whole text, code and number together, to setMobileNumber.
            AndroidView(
                factory = { context ->
                    AppCompatEditText(context).apply {
                        setText(nationNumber)
                        // The listener is added after setText, so showing the joined number does
                        // not report it back as an edit.
                        doAfterTextChanged { orderEditViewModel.setMobileNumber(it.toString()) }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                update = { }
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    /**
     * Walks the view model's address items in order and picks an editor for each by its edit mode.
     * Each item is followed by a 16dp gap, even when its mode draws nothing.
     */
    @Composable
    fun DeliveryInformationComposeView(
        itemList: List<PopulateDeliveryUiData> = listOf(
            PopulateDeliveryUiData(
                AddressOption(TextResource.ResourceText(R.string.booking_address), AddressType.City, EditMode.SPINNER, true)
            ),
            PopulateDeliveryUiData(
                AddressOption(TextResource.LabelText("Taiwan"), AddressType.City, EditMode.EDIT, true)
            ),
            PopulateDeliveryUiData(
                AddressOption(TextResource.LabelText("Taiwan"), AddressType.City, EditMode.EDITS, true)
            ),
        ),
        scrollState: ScrollState = rememberScrollState(),
        keyboardAsState: ExpandableState = ExpandableState.Closed,
        viewModel: OrderEditViewModel = viewModel(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(id = R.color.white))
                .padding(16.dp, 0.dp, 16.dp, 0.dp)
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.booking_delivery_location),
                modifier = Modifier.wrapContentSize(),
                style = TextStyle(
                    color = colorResource(id = R.color.black_1D2A44),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Each item pairs an address option with its current value, hint resource and
                // keyboard setting. Here it is named localizedFormat, and its own localizedFormat
                // field is the option.
                itemList.forEach { localizedFormat ->

                    val addressOption = localizedFormat.localizedFormat
                    val addressFiledText = addressOption.countryRegion

                    // Exhaustive over TextResource: a LabelText is shown as written, and a
                    // ResourceText is resolved from its id.
                    val addressText = when (addressFiledText) {
                        is TextResource.LabelText -> addressFiledText.text
                        is TextResource.ResourceText -> stringResource(id = addressFiledText.resId)
                    }

                    // addressText is passed as the format argument. If the hint resource holds a
                    // %s and the label is "Taiwan", the hint shows Taiwan in that place.
                    val hitText = stringResource(id = localizedFormat.hintRid, addressText)

                    when (addressOption.editMode) {

                        // Spinner-mode items are drawn as a plain text editor whose value is kept
                        // in step with the view model.
                        EditMode.SPINNER -> {
                            val fieldValue = localizedFormat.value
                            val errorText = stringResource(id = R.string.booking_this_field_is_required)
                            SpinnerDeliveryInformationComposeView(
                                address = addressText,
                                filledText = fieldValue,
                                addressOption = addressOption,
                                hitText = hitText,
                                error = errorText,
                                viewModel = viewModel,
                            )
                        }

                        EditMode.EDIT -> {

                            // Exhaustive over AddressType. PostalCode gets the number-entry
                            // message; the other types get the required-field message.
                            val errorText = when (localizedFormat.localizedFormat.addressType) {
                                AddressType.Country -> stringResource(id = R.string.booking_this_field_is_required)
                                AddressType.Province -> stringResource(id = R.string.booking_this_field_is_required)
                                AddressType.City -> stringResource(id = R.string.booking_this_field_is_required)
                                AddressType.PostalCode -> stringResource(id = R.string.booking_please_enter_number)
                                AddressType.Address -> stringResource(id = R.string.booking_this_field_is_required)
                            }
                            val isRequired = addressOption.isRequired
                            val filledText = localizedFormat.value
                            // The item's keyboard value is passed on as the editor's keyboard
                            // type.
                            val digitText = localizedFormat.keyboard

                            EditDeliveryInformationComposeView(
                                address = addressText,
                                required = isRequired,
                                addressOption = addressOption,
                                filledText = filledText,
                                hitText = hitText,
                                errorEditedText = errorText,
                                keyboardType = digitText,
                                scrollState = scrollState,
                                keyboardAsState = keyboardAsState,
                                viewModel = viewModel,
                            )
                        }

                        // A two-line address. value and value2 fill the two editors, and both
                        // hints are resolved without format arguments. DeliveryComposeView gets no
                        // view model; its factories get the fragment instead.
                        EditMode.EDITS -> {

                            val isRequired = addressOption.isRequired
                            val filledText = localizedFormat.value
                            val digitText = localizedFormat.value2
                            val hitText1 = stringResource(id = localizedFormat.hintRid)
                            val hitText2 = stringResource(id = localizedFormat.hintRid2)

                            DeliveryComposeView(
                                required = isRequired,
                                filledText = filledText,
                                filledText2 = digitText,
                                hitText = hitText1,
                                hitText2 = hitText2,
                                scrollState = scrollState,
                                keyboardAsState = keyboardAsState,
                            )
                        }

                        else -> {}
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }

    /**
     * Draws the two-line address editor. Each line has its own focus flag and root position, so
     * each line scrolls itself into view independently.
     */
    @Composable
    fun DeliveryComposeView(
        required: Boolean,
        filledText: String,
        filledText2: String,
        hitText: String,
        hitText2: String,
        scrollState: ScrollState,
        keyboardAsState: ExpandableState,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(id = R.color.white))
        ) {
            Row {
                Text(
                    text = stringResource(id = R.string.booking_address),
                    modifier = Modifier.wrapContentSize(),
                    style = TextStyle(color = colorResource(id = R.color.gray_808080), fontSize = 12.sp)
                )
                if (required) {
                    Text(
                        text = "*",
                        modifier = Modifier.wrapContentSize(),
                        style = TextStyle(color = colorResource(id = R.color.red_F80D38), fontSize = 12.sp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            val requiredText = stringResource(id = R.string.booking_this_field_is_required)
            // Each remembered holder is tied to its place in this composable, so every
            // DeliveryComposeView instance keeps its own pair per line.
            var viewPosition by remember { mutableIntStateOf(0) }
            val focusState = remember { mutableStateOf(false) }
            var viewPosition2 by remember { mutableIntStateOf(0) }
            val focusState2 = remember { mutableStateOf(false) }
            // Each call starts its own effect keyed on its own flag. Focusing one line relaunches
            // only that line's scroll, apart from keyboard changes, which relaunch both.
            ShowKeyboardLogic(
                viewPosition = viewPosition,
                forceFocus = focusState.value,
                keyboardAsState = keyboardAsState,
                scrollState = scrollState
            )
            ShowKeyboardLogic(
                viewPosition = viewPosition2,
                forceFocus = focusState2.value,
                keyboardAsState = keyboardAsState,
                scrollState = scrollState
            )
            // The editors hand each change to the view model: the first line is the required
            // address, the second the delivery detail; the texts they show are the typed ones.
            AndroidView(
                factory = DeliveryErrorStatusFactory(filledText, hitText, requiredText, this@OrderEditFragment, focusState),
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        viewPosition = coordinates.positionInRoot().y.toInt()
                    }
            )
            // 8dp gap between the address line and the delivery detail line.
            Spacer(modifier = Modifier.height(8.dp))
            AndroidView(
                factory = DeliveryStatusFactory(filledText2, hitText2, this@OrderEditFragment, focusState2),
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        viewPosition2 = coordinates.positionInRoot().y.toInt()
                    }
            )
        }
    }

    /**
     * Draws one address field as a text editor. Its shown text is reconciled with the view model
     * on every update pass.
     */
    @Composable
    fun SpinnerDeliveryInformationComposeView(
        address: String = "Taiwan",
        filledText: String = "test",
        addressOption: AddressOption = AddressOption(
            TextResource.LabelText("Taiwan"),
            AddressType.City,
            EditMode.SPINNER,
            true
        ),
        hitText: String = "Hint",
        error: String = "error",
        viewModel: OrderEditViewModel = viewModel(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(id = R.color.white))
        ) {
            Row {
                Text(
                    text = address,
                    modifier = Modifier.wrapContentSize(),
                    style = TextStyle(color = colorResource(id = R.color.gray_808080), fontSize = 12.sp)
                )
                // The asterisk follows the option's own isRequired flag.
                if (addressOption.isRequired) {
                    Text(
                        text = "*",
                        modifier = Modifier.wrapContentSize(),
                        style = TextStyle(color = colorResource(id = R.color.red_F80D38), fontSize = 12.sp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            // As with the text-mode fields, each change goes to the view model, whose text is shown.
            AndroidView(
                factory = { context ->
                    AppCompatEditText(context).apply {
                        setText(filledText)
                        hint = hitText
                        // Each change sends the option and the full text to updateAddressOption.
                        // The update block below calls setText only when the view model's text
                        // differs, so writing back the same text neither fires this listener again
                        // nor resets the selection while typing.
                        doAfterTextChanged { viewModel.updateAddressOption(addressOption, it.toString()) }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                update = { view ->
                    val text = viewModel.getAddressText(addressOption)
                    if (view.text.toString() != text) view.setText(text)
                }
            )
        }
    }

    /**
     * Draws one editable address field. Its text, hint, keyboard type and error message are
     * applied by EditDeliveryStatusUpdater, and input goes through EditDeliveryInputHandler.
     */
    @Composable
    fun EditDeliveryInformationComposeView(
        address: String = "Taiwan",
        required: Boolean = true,
        addressOption: AddressOption = AddressOption(
            TextResource.LabelText("Taiwan"),
            AddressType.City,
            EditMode.EDIT,
            true
        ),
        filledText: String = "test",
        hitText: String = "test",
        errorEditedText: String = "errorText",
        keyboardType: Int = 0,
        scrollState: ScrollState = rememberScrollState(),
        keyboardAsState: ExpandableState = ExpandableState.Closed,
        viewModel: OrderEditViewModel = viewModel(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(id = R.color.white))
        ) {
            Row {
                Text(
                    text = address,
                    modifier = Modifier.wrapContentSize(),
                    style = TextStyle(color = colorResource(id = R.color.gray_808080), fontSize = 12.sp)
                )
                if (required) {
                    Text(
                        text = "*",
                        modifier = Modifier.wrapContentSize(),
                        style = TextStyle(color = colorResource(id = R.color.red_F80D38), fontSize = 12.sp)
                    )
                }
            }
            // Position and focus are remembered for this field only. The focus flag is handed to
            // the input handler, the only place in this composable that can set it.
            var viewPosition by remember { mutableIntStateOf(0) }
            val focusState = remember { mutableStateOf(false) }
            ShowKeyboardLogic(
                viewPosition = viewPosition,
                forceFocus = focusState.value,
                keyboardAsState = keyboardAsState,
                scrollState = scrollState
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The shown text comes from the view model for this option; the factory's initial
            // filledText is overwritten by it on the first update. Each change goes to the view
            // model, which checks the required fields.
            val displayedText = viewModel.getAddressText(addressOption)
            // The factory gets only the initial hint, text and keyboard type. The updater is
            // rebuilt on each composition with the current displayedText and a new input handler,
            // so the view always receives the latest values on the update pass.
            AndroidView(
                factory = EditDeliveryStatusFactory(hitText, filledText, keyboardType),
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        viewPosition = coordinates.positionInRoot().y.toInt()
                    },
                update = EditDeliveryStatusUpdater(
                    displayedText, hitText, keyboardType, addressOption,
                    EditDeliveryInputHandler(viewModel, addressOption, required, focusState), errorEditedText
                )
            )
        }
    }

    /**
     * Draws the logistics information editor. Its initial text comes from orderEditInfo's
     * deliveryInformation, and it scrolls into view like the address fields.
     */
    @Composable
    fun OtherInformationComposeView(
        otherInformation: String = "Test",
        scrollState: ScrollState = rememberScrollState(),
        keyboardAsState: ExpandableState = ExpandableState.Closed,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(id = R.color.white))
                .padding(16.dp, 16.dp, 16.dp, 0.dp)
        ) {
            Text(
                text = stringResource(id = R.string.others),
                modifier = Modifier.wrapContentSize(),
                style = TextStyle(
                    color = colorResource(id = R.color.black_1D2A44),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.booking_logistics_information),
                modifier = Modifier.wrapContentSize(),
                style = TextStyle(color = colorResource(id = R.color.gray_808080), fontSize = 12.sp)
            )
            Spacer(modifier = Modifier.height(4.dp))
            var viewPosition by remember { mutableIntStateOf(0) }
            // Handed to the factory together with the fragment; ShowKeyboardLogic reads it as this
            // field's focus flag.
            val isDeliverOtherInformationFocus = remember { mutableStateOf(false) }
            val logisticsHint = stringResource(id = R.string.booking_enter_logistics_information)
            ShowKeyboardLogic(
                viewPosition = viewPosition,
                forceFocus = isDeliverOtherInformationFocus.value,
                keyboardAsState = keyboardAsState,
                scrollState = scrollState
            )
            // The editor hands each change to the view model as the order's other information.
            AndroidView(
                factory = OtherInformationStatusFactory(otherInformation, logisticsHint, this@OrderEditFragment, isDeliverOtherInformationFocus),
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        viewPosition = coordinates.positionInRoot().y.toInt()
                    },
                update = OtherInformationStatusObserver
            )
            // 24dp gap closing the block before the 300dp spacer below it.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    // Scrolls to the focused field once the keyboard state or the focus changes
    @Composable
    fun ShowKeyboardLogic(
        viewPosition: Int,
        forceFocus: Boolean,
        keyboardAsState: ExpandableState,
        scrollState: ScrollState,
    ) {
        // Restarts whenever the field's focus flag or the keyboard state changes, so the scroll
        // runs after the keyboard opens even if focus arrived first; a running scroll is
        // cancelled when any key changes. The latest root Y is read when it runs.
        val currentViewPosition by rememberUpdatedState(viewPosition)
        LaunchedEffect(forceFocus, keyboardAsState) {
            // Any state other than Closed counts as an open keyboard. For example, with a scroll
            // value of 120 and a field at root y 640, the target is 760, which moves the field up
            // by 640 toward the top of the root.
            if (forceFocus && keyboardAsState != ExpandableState.Closed) {
                // The position is measured in root coordinates, so the current scroll offset is
                // added to get the field's place inside the scrolling column, clamped to the
                // scroll range.
                scrollState.animateScrollTo(scrollState.value + currentViewPosition)
            }
        }
    }

    /**
     * Drops the reference, so the fragment holds no toolbar after the host detaches it.
     */
    override fun detachToolbar() {
        toolbarView = null
    }

    /**
     * The title is set each time a toolbar is attached, so a re-attached toolbar shows it again.
     */
    override fun attachToolbar(toolbar: ToolbarView) {
        toolbarView = toolbar
        toolbar.setTitle(getString(R.string.booking_edit_shipping_information))
    }

    /**
     * Status changes from the host need no reaction on this screen.
     */
    override fun onStatusChanged(navigation: Refreshable?) {

    }

    /**
     * Acts only on ACTION_DOWN, and only when the given view is an AppCompatEditText. The touch
     * coordinates are not checked, so any press, including one on another editor, first drops this
     * editor's focus and hides the keyboard. Other actions and other view types are left alone.
     */
    override fun dispatchTouchEvent(ev: MotionEvent, context: Context, currentView: View?) {

        val action = ev.action

        val editTextViewToDo = (currentView as? AppCompatEditText)

        if (action == MotionEvent.ACTION_DOWN && currentView != null && editTextViewToDo != null) {

            // Focus is cleared before the keyboard is hidden, using the same view's window token.
            editTextViewToDo.clearFocus()

            // The safe cast turns a missing or unexpected service into null, in which case hiding
            // is skipped.
            val imm: InputMethodManager? =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

            imm?.hideSoftInputFromWindow(editTextViewToDo.windowToken, 0)
        }
    }

    /**
     * With unsaved changes, this shows the leave dialog and returns false while the dialog is
     * open. Leaving then happens from the dialog's own button rather than through this return
     * value.
     */
    override fun canDismiss(): Boolean {

        if (orderEditViewModel.hasUnsavedChanges()) {

            CustomAlertDialog.Builder(requireContext())
                .setTitleRes(R.string.send_message_batch_discard_title)
                .setMessageRes(R.string.personal_profile_editor_leave_page)
                .setPositiveButton(R.string.leave_button) { dialog, _ ->
                    dialog.dismiss()

                    // Changes are discarded before the pop, so the view model no longer reports
                    // unsaved changes while the fragment is removed.
                    orderEditViewModel.discardChanges()

                    parentFragmentManager.popBackStack()
                }.setNegativeButton(R.string.cancel_button) { dialog, _ ->

                    dialog.dismiss()

                    // The dialog only closes; the fragment stays and the view model is told that
                    // editing continues.
                    orderEditViewModel.keepEditing()
                }.create().show()
        }

        // Checked again after the dialog is shown; false (unsaved changes) keeps the screen while
        // the dialog is open, true lets normal back handling run.
        return !orderEditViewModel.hasUnsavedChanges()
    }

    /**
     * loadOrder runs on every view creation, including a return from the back stack. The view
     * model persists across those returns, so it sees each reload. The locale goes as a BCP 47 tag
     * such as en-US.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        orderEditViewModel.loadOrder(
            orderId = orderEditUiArgument.orderId,
            locale = LocaleHelper.currentLocale.toLanguageTag()
        )

        // lifecycleScope belongs to the fragment, not its view, so this job can outlive a view
        // destroyed on the back stack. It is also registered in jobTracker.
        jobTracker.add(lifecycleScope.launch {
            launch {
                // Only the pick-up activity has these toolbar listeners; in the console the
                // toolbar comes through attachToolbar.
                if (activity is PickUpActivity) setUpPickUpListeners()
            }
        })
    }

    /**
     * Registers a toolbar listener and a close listener with the pick-up activity. Close dismisses
     * through pickUpActivityToDo rather than popping this fragment's back stack.
     */
    fun setUpPickUpListeners() {
        observePickUpListeners(PickUpListener(), object : PickUpActivity.CloseListener {
            override fun close() {
                pickUpActivityToDo.dismiss()
            }
        })
    }

    // Listener handed to the pick-up activity together with the close callback
    private class PickUpListener : PickUpActivity.ToolbarListener
}
