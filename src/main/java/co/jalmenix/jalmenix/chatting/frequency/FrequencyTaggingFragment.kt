/*
 * Shows a RecyclerView list fed by a paging adapter, filtered by a time range picked in
 * SelectTimeDialog. The toolbar's nav icon opens the dialog, whose result returns through
 * childFragmentManager, is stored in the view model and triggers adapter.refresh(). In
 * onViewCreated, coroutines in lifecycleScope collect the adapter's load states and the view
 * model's range and labels. They are kept in jobs and cancelled in onDestroyView, since
 * lifecycleScope outlives the view. Tapping an item shows its value in a popup above it.
 */
package co.jalmenix.jalmenix.chatting.frequency

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.custom_view.dialog.time.SelectTimeDialog
import co.jalmenix.jalmenix.custom_view.dialog.time.SelectTimeDialogUiBundle
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.SelectCustomTimeElements
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.SelectTimeElements
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.SelectTimeImpl
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.extensions.getTextBounds
import co.jalmenix.jalmenix.util.fragmentArgument
import kotlinx.coroutines.launch
import net.quameren.HttpClientFactory
import retrofit2.Retrofit
import app.bootstrap.ToolbarView

class FrequencyTaggingFragment :
    BaseFragment(R.layout.fragment_frequency_tagging) {

    companion object {
        const val TAG = "FrequencyTaggingFragment"

        /**
         * Sets the argument bundle before the fragment is attached, so attachToolbar can later
         * read avatarUrl from it.
         */
        fun newInstance(frequencyTaggingUiBundle: FrequencyTaggingUiBundle): FrequencyTaggingFragment {
            val fragment = FrequencyTaggingFragment()
            fragment.frequencyTaggingUiBundle = frequencyTaggingUiBundle
            return fragment
        }
    }

    internal var frequencyTaggingUiBundle: FrequencyTaggingUiBundle by fragmentArgument()

    /**
     * The factory lambda runs when viewModel is first read, and only then builds the Retrofit
     * client, repository and factory.
     */
    private val viewModel by viewModels<FrequencyTaggingViewModel> {
        val api = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
            .client(HttpClientFactory.createAuthClient())
            .addConverterFactory(RetrofitConverterFactory.create())
            .build()
            .create(OmniApi::class.java)
        val repository = FrequencyTaggingRepository(api)
        FrequencyTaggingViewModelFactory(repository)
    }

    /**
     * Binds the inflated layout on first read, so reading it before the view exists throws through
     * requireView.
     */
    internal val frequencyTaggingFragmentBind by ViewBindingDelegate(this)

    internal val adapter = FrequencyTaggingAdapter()

    private val jobs = CompositeCoroutinesJob()

    /**
     * Read once when the fragment is constructed, and decides whether the dialog shows the
     * retention hint.
     */
    private val isCdpPlan = UserManager.instance.features.contains("social_cdp")

    private val filterClickListener = View.OnClickListener { showSelectTimeDialog(it) }

    private fun onSelectTimeResult(key: String, bundle: Bundle) {
        // Only this request key is handled, and a bundle without a "select_time" parcel is
        // ignored.
        when (key) {
            "select_time_dialog_ui_bundle" -> {
                bundle.getParcelable<SelectTimeImpl>("select_time")?.let { selectedTime ->
                    viewModel.setSelectedTimeRange(selectedTime)
                    // Reloads the paged list so it is fetched again after the range in the view
                    // model changes.
                    adapter.refresh()
                }
            }
        }
    }

    private fun showSelectTimeDialog(view: View) {
        SelectTimeDialog.newInstance(
            selectTimeDialogUiBundle = SelectTimeDialogUiBundle(
                title = getString(R.string.frequency_tagging_filter_tagging_time),
                selectTimeList = listOf(
                    SelectTimeElements.Less7Days,
                    SelectTimeElements.Less1Month,
                    SelectTimeElements.Less3Month,
                    SelectCustomTimeElements()
                ),
                selectedTime = viewModel.selectedTime,
                hintText = if (isCdpPlan) {
                    null
                } else {
                    getString(R.string.the_record_of_number_of_tagging_is_only_kept_for_90_days_Upgarde_to_cdp_plan_and_keep_the_data_permanently)
                }
            )
        ).show(childFragmentManager, "SelectTimeDialog")
    }

    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        toolbar.expand()
        toolbar.hideSearch()
        toolbar.setLabels(getString(R.string.frequency_of_tagging), frequencyTaggingUiBundle.avatarUrl)

        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_filter_enable_24px
        )?.let { drawable ->
            toolbar.setNavIcon(
                resId = drawable,
                click = filterClickListener
            )
        }
    }

    private fun initOnClickListener() {
        // Each tap builds a fresh text view and a focusable popup showing the item's value, and
        // tapping outside dismisses it.
        adapter.onItemClickListener = { view, value ->
            val context = view.context
            AppCompatTextView(context).apply {
                val textView = this
                text = value.toString()
                val verticalPadding = context.resources.getDimensionPixelOffset(R.dimen.dimen_8dp)
                val horizontalPadding = context.resources.getDimensionPixelOffset(R.dimen.dimen_16dp)
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                setTextColor(ContextCompat.getColor(context, R.color.white))
                gravity = Gravity.CENTER

                PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                    setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_black_70_corner_4dp))
                    // The offsets equal the popup's own size: x is the text width plus both
                    // horizontal paddings, and y adds both vertical paddings, the anchor height
                    // and an 11dp gap. For example, a 100x40 px text with 32/16 px padding over a
                    // 120 px anchor with a 30 px gap gives x = -164 and y = -222.
                    val textBounds = textView.getTextBounds(value.toString())
                    // Shows the popup above the clicked view, aligned to its end edge
                    showAsDropDown(
                        view,
                        -(textBounds.width() + horizontalPadding * 2),
                        -(textBounds.height() + verticalPadding * 2 + view.height + context.resources.getDimensionPixelOffset(R.dimen.dimen_11dp)),
                        Gravity.END
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope lives as long as the fragment, so collectors started for each view must
        // be cancelled here or they would outlive the view and its binding.
        jobs.cancel(parent = lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initOnClickListener()

        frequencyTaggingFragmentBind.tagRecyclerView.adapter = adapter
        frequencyTaggingFragmentBind.tagRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // Each collector runs in its own child coroutine because collect suspends until cancelled,
        // so sequential calls would never reach the later ones.
        jobs.add(
            lifecycleScope.launch {
                launch {
                    adapter.loadStateFlow.collect(PagingStateCollector(this@FrequencyTaggingFragment))
                }
                launch {
                    viewModel.collectSelectedTimeRange(this@FrequencyTaggingFragment)
                }
                launch {
                    viewModel.collectTimeLabels(this@FrequencyTaggingFragment)
                }
            }
        )

        // Maps each time element to its localized label through its string resource id.
        viewModel.initTimeLabels(
            if (isCdpPlan) {
                arrayOf(
                    SelectTimeElements.Less7Days,
                    SelectTimeElements.Less1Month,
                    SelectTimeElements.Less3Month
                )
            } else {
                arrayOf(
                    SelectTimeElements.Less7Days,
                    SelectTimeElements.Less1Month,
                    SelectTimeElements.Less3Month
                )
            }.associateWith { getString(it.getResId()) }
        )

        // Tied to viewLifecycleOwner, so results are delivered only while the view is started and
        // the listener is removed when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "select_time_dialog_ui_bundle",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onSelectTimeResult(requestKey, bundle)
        }
    }
}
