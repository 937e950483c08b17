/*
 * Shows a searchable list of coupons for one case and lets the user pick one and submit it.
 * newInstance stores the case id and source type as arguments, and onAttach reads them into
 * couponsCaseData and sourceType. onCreateView binds the views, search bar, list and toolbar, and
 * onViewCreated observes the view model and starts the first load. Search changes write into the
 * shared couponsCaseData and reload, while adapter clicks set or clear selectedCoupon and show or
 * hide the submit action. The caller must assign toolbar before onCreateView, because the submit
 * action is created from it.
 */
package co.jalmenix.jalmenix.coupons

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.realm.NoOpDataSource
import co.jalmenix.jalmenix.MainPresenter
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialogFragment
import co.jalmenix.jalmenix.coupons.CouponCaseRecyclerViewAdapter.ClickEvent
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.util.DisplayHelper
import co.jalmenix.jalmenix.util.ErrorMessages
import co.jalmenix.jalmenix.util.ContentUiState
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.extensions.clickFlow
import co.jalmenix.jalmenix.util.extensions.throttleFirst
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import app.data.remote.RemoteDataSourceImpl
import app.recyclerview.SpaceItemDecoration
import app.chat.dialog.EasychatDialog
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.quameren.HttpClientFactory
import app.chat.JalmenixRepository
import retrofit2.Retrofit

class CouponsCaseFragment : Fragment() {

    /**
     * Built on first access, which happens in onViewCreated. The Retrofit API, repo, domain and
     * chat repository are passed to the factory. The provider is scoped to this fragment, so it
     * returns an already stored view model if one exists and only uses the factory when none does.
     */
    private val viewModel: CouponsCaseViewModel by lazy {
        val okHttpClient = HttpClientFactory.createAuthClient()
        val omniApi = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
            .client(okHttpClient)
            .addConverterFactory(RetrofitConverterFactory.create())
            .build()
            .create(OmniApi::class.java)

        val repo = CouponsCaseRepo(omniApi)
        val domain = CouponsCaseFlowDomain(repo)
        val chatRepository = JalmenixRepository(
            RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()
        )
        ViewModelProvider(
            this,
            CouponsCaseViewModelFactory(
                domain,
                chatRepository
            )
        ).get(CouponsCaseViewModel::class.java)
    }

    private lateinit var couponsNoData: AppCompatTextView
    private lateinit var couponsNoDataImageView: AppCompatImageView
    /**
     * Public and set from outside. It is handed to ErrorMessages when building failure text and
     * may stay null.
     */
    var chatDialog: EasychatDialog? = null
    /**
     * Sent unchanged with every coupon request and may be null.
     */
    var selectedId: String? = null
    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerCouponsCase: RecyclerView
    /**
     * Created with the fragment rather than the view, so a recreated view reuses the same adapter
     * and observes its clickEvents again.
     */
    private val adapter = CouponCaseRecyclerViewAdapter()
    private var selectedCoupon: CouponCaseItem? = null
    /**
     * Only assigned when the case id argument exists. The first load in onViewCreated reads it, so
     * the fragment must be created with that argument.
     */
    private lateinit var couponsCaseData: CouponsCaseViewModel.CouponsCaseData
    var toolbar: MainPresenter? = null
    private var sourceType: String = ""
    private var submitView: TextView? = null // submit button in the main toolbar

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The stored access token is sent as a Cookie header with every coupon read. The object is
        // mutated later by the search bar, so one instance is reused for every request.
        arguments?.getString(CASE_ID_ARG)?.let { caseId ->
            val authHeaders = mapOf(
                "Cookie" to AppPreferences.getAccessToken(JalmenixApplication.getAppContext())
            )
            couponsCaseData = CouponsCaseViewModel.CouponsCaseData(authHeaders, caseId, "")
        }
        // If the argument is absent, sourceType keeps its initial value.
        arguments?.getString(SOURCE_TYPE_ARG)?.let {
            sourceType = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_coupons_case, container, false)

        couponsNoData = view.findViewById(R.id.couponNoData)
        couponsNoDataImageView = view.findViewById(R.id.couponNoDataImage)
        progressBar = view.findViewById(R.id.progress_bar_loading_product_referral)
        initSearchBar(view)
        initRecycleView(view)
        initToolBar()
        return view
    }

    /**
     * Keeps the empty-state text and image in step so they never show apart.
     */
    private fun setEmptyVisibility(visibility: Int) {
        couponsNoData.visibility = visibility
        couponsNoDataImageView.visibility = visibility
    }

    override fun onDestroy() {
        super.onDestroy()

        toolbar?.apply {
            resetToolbar()
            // Restores the tab toolbar, title and buttons included.
            showProgress()
        }
    }

    /**
     * Drop references to the toolbar, its button and the case so they do not outlive
     * the view.
     */
    override fun onDestroyView() {
        submitView = null
        toolbar = null
        chatDialog = null
        super.onDestroyView()
    }

    private fun initRecycleView(view: View) {
        recyclerCouponsCase = view.findViewById(R.id.recyclerCouponsCase)
        val layoutManager = LinearLayoutManager(context)
        // getDimension returns pixels as a float, and toInt truncates it. Without a context the
        // spacing falls back to 12 pixels.
        val space = context?.resources
            ?.getDimension(R.dimen.dimen_12dp)?.toInt() ?: 12
        recyclerCouponsCase.addItemDecoration(SpaceItemDecoration(space))
        recyclerCouponsCase.layoutManager = layoutManager

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed. IsSelect
        // stores the coupon and reveals submit. IsSameClick hands event.data to
        // updateSelectedCoupon, which hides submit. NotSelect only shows a toast and leaves the
        // selection as it is.
        adapter.clickEvents.observe(
            viewLifecycleOwner,
            Observer { event ->
                when (event) {
                    is ClickEvent.IsSelect -> {
                        selectedCoupon = event.data
                        submitView?.visibility = View.VISIBLE
                    }

                    is ClickEvent.IsSameClick -> {
                        updateSelectedCoupon(event.data)
                    }

                    is ClickEvent.NotSelect -> {
                        Toast.makeText(
                            context,
                            getString(R.string.coupon_not_select),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }
        )

        val metrics = DisplayHelper.getDisplayMetrics(requireContext())

        val padding = requireContext().resources
            ?.getDimensionPixelOffset(R.dimen.dimen_32dp) ?: 0
        val paddingValue = requireContext().resources
            ?.getDimensionPixelOffset(R.dimen.dimen_16dp) ?: 0
        val imageSize = requireContext().resources
            ?.getDimensionPixelOffset(R.dimen.image_size_80dp) ?: 0

        // The screen width minus the 32dp, 16dp and 80dp offsets. For example, at density 3 on a
        // 1080px screen this is 1080 - 96 - 48 - 240 = 696px, which is given to the adapter.
        val maxWidth = metrics.widthPixels - padding - imageSize - paddingValue

        adapter.apply {
            this.maxWidth = maxWidth
        }

        recyclerCouponsCase.adapter = adapter
    }

    private fun initSearchBar(view: View) {
        val searchBar = view.findViewById<SearchBar>(R.id.searchBar)
        // Close does nothing. IsEmpty clears the key and reloads. TextChange stores the typed text
        // and reloads. Each reload sends the same mutated couponsCaseData.
        searchBar.searchBarStateLiveData
            .observe(viewLifecycleOwner, Observer { state ->
                when (state) {
                    SearchBar.State.Close -> {
                        // nothing to reload when the search bar closes
                    }
                    SearchBar.State.IsEmpty -> {
                        couponsCaseData.searchKey = ""
                        viewModel.readCouponCase(couponsCaseData)
                    }
                    is SearchBar.State.TextChange -> {
                        couponsCaseData.searchKey = state.text
                        viewModel.readCouponCase(couponsCaseData)
                    }
                }
            })
    }

    private fun initToolBar() {
        toolbar?.apply {
            prepareToolbar()
            clearToolbarActions()
            setupToolbarNavigation()
            setToolbarTitle(getString(R.string.coupon))
        }
        // Without a toolbar, submitView stays null and no submit flow is launched.
        submitView = toolbar?.createActionTextView(null)
        submitView?.let { view ->
            view
                .clickFlow()
                .throttleFirst()
                .filter {
                    viewModel.isRequestActive()
                }
                .onEach {
                    // Nothing is sent unless a coupon is selected and has a non-null id. The case
                    // id comes from couponsCaseData and the source type from the arguments.
                    selectedCoupon?.getCouponId()?.let { couponId ->
                        viewModel.sendCouponRequest(
                            sourceType,
                            couponsCaseData.caseId, couponId, selectedId
                        )
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        submitView?.text = getString(R.string.submit)
        // Starts hidden and only appears after an IsSelect click.
        submitView?.visibility = View.GONE
    }

    /**
     * Called with the clicked item on a repeat click. It stores that item and hides submit, so a
     * send needs a new IsSelect first.
     */
    private fun updateSelectedCoupon(data: CouponCaseItem? = null) {
        selectedCoupon = data
        submitView?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Data replaces all items and, only if the list was hidden, shows it and hides the empty
        // state. Empty does the reverse. Error shows a message string, while ApiError uses title
        // and message resources, and both close without further action. The progress bar is shared
        // with requestState.
        viewModel.casesResultValue().observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is ContentUiState.Data -> {
                    adapter.replaceItems(result.item.toMutableList())
                    if (recyclerCouponsCase.visibility != View.VISIBLE) {
                        recyclerCouponsCase.visibility = View.VISIBLE
                        setEmptyVisibility(View.GONE)
                    }
                }

                is ContentUiState.Error -> {
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage(result.errorMessage)
                        .setPositiveButton(R.string.cancel_button) { _, _ -> }
                        .create()
                        .show()
                }

                is ContentUiState.ApiError -> {
                    CustomAlertDialog.Builder(requireContext())
                        .setTitleRes(result.errorTitle)
                        .setMessageRes(result.errorMessage)
                        .setPositiveButton(R.string.cancel_button) { _, _ -> }
                        .create()
                        .show()
                }

                is ContentUiState.Empty -> {
                    setEmptyVisibility(View.VISIBLE)
                    recyclerCouponsCase.visibility = View.GONE
                }
                is ContentUiState.ShowProgress -> {
                    progressBar.visibility = View.VISIBLE
                }
                is ContentUiState.DismissProgress -> {
                    progressBar.visibility = View.GONE
                }
            }

        })

        // Tracks the submit request. Data is ignored. DismissProgress hides the bar and asks the
        // toolbar to dismiss its dialog. Error hides the bar and opens the error dialog built from
        // the channel exception.
        viewModel.requestState.observe(viewLifecycleOwner, Observer { result ->

            when (result) {
                is ChannelExceptionUiState.Data -> {
                }

                is ChannelExceptionUiState.ShowProgress -> {
                    progressBar.visibility = View.VISIBLE
                }

                is ChannelExceptionUiState.DismissProgress -> {
                    progressBar.visibility = View.GONE
                    toolbar?.dismissDialog()
                }
                is ChannelExceptionUiState.Error -> {
                    progressBar.visibility = View.GONE
                    showErrorDialog(result.throwable)
                }


            }
        })
        // The first load uses the search key held in couponsCaseData at this point.
        viewModel.readCouponCase(couponsCaseData)
    }



    /**
     * The message is built from the exception status code and type for the case (chatDialog), which may
     * be null.
     */
    private fun showErrorDialog(throwable: JalmenixChannelException) {
        val errorMessage: String = ErrorMessages.getFailureMessage(
            chatDialog,
            throwable.statusCode,
            throwable.getExceptionType()
        )
        // The dialog is shown in parentFragmentManager under a fixed tag, with its own callback.
        val confirmDialogFragment = ConfirmDialogFragment.newInstance()
        confirmDialogFragment.setDialogData(
            errorMessage, ErrorDialogCallback(confirmDialogFragment, throwable)
        )
        confirmDialogFragment.show(
            parentFragmentManager, "CouponsCaseDialogFragment"
        )
    }

    /**
     * Confirm and cancel both just dismiss the dialog. The text it supplies comes from the
     * exception passed in.
     */
    private class ErrorDialogCallback(
        private val fragment: ConfirmDialogFragment,
        private val exception: JalmenixChannelException
    ) :
        ConfirmDialog.MessageListener {

        override fun onConfirm() {
            fragment.dismiss()
        }

        override fun onCancel() {
            fragment.dismiss()
        }

        override fun getMessage(): String {
            // message is nullable, and toString on null gives the text "null".
            return exception.message.toString()
        }

    }

    companion object {
        /**
         * The arguments written here are read back in onAttach under the same keys.
         */
        fun newInstance(caseId: String, sourceType: String) =
            CouponsCaseFragment().apply {
                arguments = Bundle().apply {
                    putString(CASE_ID_ARG, caseId)
                    putString(SOURCE_TYPE_ARG, sourceType)
                }
            }

        /**
         * Shared keys between newInstance and onAttach. Changing one side alone leaves
         * couponsCaseData or sourceType unset.
         */
        const val CASE_ID_ARG = "CaseId"
        const val SOURCE_TYPE_ARG = "SourceType"
    }

}
