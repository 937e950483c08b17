/*
 * Shows a paged history list from a Retrofit-backed repository and lets users open a contract list
 * for an item or read an explanatory dialog. The view model is built lazily on first access, which
 * happens in onCreateView. That method wires three observers to the view's lifecycle: result
 * states drive the progress, empty and error UI; paged list updates go to the adapter; and adapter
 * click events swap in the contract list screen. Toolbar setup runs each time a toolbar is
 * attached.
 */
package co.jalmenix.jalmenix.mass_message_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.databinding.FragmentQuaroVikHistoryBinding
import co.jalmenix.jalmenix.mass_message_history.adapter.QuaroVikHistoryAdapter
import co.jalmenix.jalmenix.new_feature_notification.NewFeature
import co.jalmenix.jalmenix.new_feature_notification.NewFeatureNotificationDialog
import co.jalmenix.jalmenix.new_feature_notification.NewFeatureNotificationUiSettingBundle
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.UserManager
import app.bootstrap.ToolbarView
import app.recyclerview.SpaceItemDecoration
import com.google.gson.GsonBuilder
import net.quameren.HttpClientFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class QuaroVikHistoryFragment : BaseFragment() {
    /**
     * Lazy, so the API client and factory are built at most once per fragment instance.
     * ViewModelProvider only calls the factory when no view model is stored yet, so a retained
     * view model keeps its original repository.
     */
    val viewModel by lazy {
        val factory = GroupMessageHistoryViewModelFactory(
            QuaroVikHistoryRepo(
                Retrofit
                    .Builder()
                    .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
                    .client(
                        HttpClientFactory
                            .createCookieClient(60)
                    )
                    .addConverterFactory(
                        GsonConverterFactory.create(
                            GsonBuilder()
                                .registerTypeAdapter(
                                    QuaroVikHistoryContractElement.Data.Message::class.java,
                                    DefaultReplyHistoryChatbotMessageTypeAdapter()
                                )
                                .create()
                        )
                    )
                    .build()
                    .create(OminchatApi::class.java)
            )
        )
        ViewModelProvider(this@QuaroVikHistoryFragment, factory).get(QuaroVikHistoryViewModel::class.java)
    }

    override fun attachToolbar(toolbar: ToolbarView) {
        // The base class attaches the toolbar first, so configureToolbar acts on the new toolbar.
        super.attachToolbar(toolbar)

        configureToolbar()
    }

    fun configureToolbar() {
        // With no channel, none of these calls run and the title stays unchanged.
        channel?.apply {
            closeDrawer()
            hideKeyboard()
            finishView()
            refreshHeader()
            dismissAll()
            setToolbarTitle(requireContext().getString(R.string.mass_message_history))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val adapter =
            QuaroVikHistoryAdapter(
                UserManager.instance.role
            )

        val binding = FragmentQuaroVikHistoryBinding.inflate(inflater, container, false)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view gets no duplicates. Data needs no handling here because rows arrive
        // through pagedList.
        viewModel.results.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Data -> {
                }
                is UiResult.DismissProgress -> {
                    onComplete()
                }
                is UiResult.Empty -> {
                    // Hides the recycler and shows both no-data views; no branch here makes the
                    // recycler visible again.
                    binding.apply {
                        noData.visibility = View.VISIBLE
                        noDataImage.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    }
                }
                is UiResult.Error -> {
                    onChannelError(it.throwable)
                }
                is UiResult.ShowProgress -> {
                    onRefresh()
                }
            }
        }

        // The emitted value goes straight into the contract list factory, and the tag string names
        // the replaced fragment.
        adapter.clickEvents.observe(viewLifecycleOwner) {
            channel?.replaceFragment(
                QuaroVikContractListFragment.newInstance(it), "GroupMessageContractList"
            )
        }
        // Builds a one-entry dialog whose text is the rate label, a colon and a line break, then
        // the formula text.
        adapter.onItemClickListener = {
            val featureTitle = getString(R.string.booking_explanation)
            val featureText =
                "${getString(R.string.mass_message_calculation_of_unsubscribe_rate)}: \n${getString(R.string.mass_message_number_of_people_who_unsubscribe_or_block_within_24_hours_after_receiving_broadcasts_number_of_successful_sends)}"
            val newFeatures: ArrayList<NewFeature> = arrayListOf(NewFeature(featureTitle, featureText))
            val dialog = NewFeatureNotificationDialog.newInstanceWithUiSetting(
                newFeatures,
                NewFeatureNotificationUiSettingBundle(R.string.new_feature_button_ok)
            )
            dialog.show(parentFragmentManager, "NewFeatureNotificationDialog")
        }

        viewModel.pagedList.observe(viewLifecycleOwner) {
            // The paged adapter diffs the new list against the current one.
            adapter.submitList(it)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@QuaroVikHistoryFragment.context, RecyclerView.VERTICAL, false)
            addItemDecoration(
                SpaceItemDecoration(
                    this@QuaroVikHistoryFragment.context?.resources?.getDimensionPixelOffset(R.dimen.dimen_16dp) ?: 16,
                    this@QuaroVikHistoryFragment.context?.resources?.getDimensionPixelOffset(R.dimen.dimen_9dp)
                    ?: 9,
                    this@QuaroVikHistoryFragment.context?.resources?.getDimensionPixelOffset(R.dimen.dimen_16dp)
                    ?: 16,
                    this@QuaroVikHistoryFragment.context?.resources?.getDimensionPixelOffset(R.dimen.dimen_9dp)
                    ?: 9
                )
            )
            // Inside apply, the bare name resolves to the local adapter rather than the
            // RecyclerView property, so this assigns the local adapter to the view.
            this.adapter = adapter
        }
        return binding.root
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle setup before use.
         */
        fun newInstance(): QuaroVikHistoryFragment {
            return QuaroVikHistoryFragment()
        }
    }
}
