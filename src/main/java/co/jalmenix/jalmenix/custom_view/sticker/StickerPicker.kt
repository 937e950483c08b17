/*
 * Shows a sticker picker made of a horizontal row of sticker packs, a four-column sticker grid, a
 * recently-used button and a progress bar, all inflated and wired by bindViews during
 * construction. The view is its own ViewModelStoreOwner. It lazily builds a StickerPickerViewModel
 * backed by a Retrofit API and a repository, and clears that store when a lifecycle-owning host is
 * destroyed. Callers set stickerPlatform and then call refresh, which loads recent stickers from
 * AppPreferences, requests the platform's pack list and attaches LiveData observers once. Pack
 * clicks fetch that pack's stickers, and sticker clicks record a recent sticker and notify
 * onStickerSelectListener. Each recent-sticker update is written back to the platform's preference
 * history.
 */
package co.jalmenix.jalmenix.custom_view.sticker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.custom_view.sticker.adapter.StickerAdapter
import co.jalmenix.jalmenix.custom_view.sticker.adapter.StickerPackAdapter
import co.jalmenix.jalmenix.custom_view.sticker.repository.StickerPickerRepository
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import net.quameren.HttpClientFactory
import retrofit2.Retrofit

class StickerPicker : ConstraintLayout, ViewModelStoreOwner {

    constructor(context: Context) : super(context) {
        // Each constructor body runs after the property initializers, so the adapters already
        // exist when bindViews attaches them.
        val view = inflate(context, R.layout.custom_sticker_picker, this)
        bindViews(view)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = inflate(context, R.layout.custom_sticker_picker, this)
        bindViews(view)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = inflate(context, R.layout.custom_sticker_picker, this)
        bindViews(view)
    }

    /**
     * These are filled by bindViews, and reading any of them earlier throws for an uninitialized
     * lateinit.
     */
    private lateinit var iconRecentlyUsed: ImageView
    private lateinit var recyclerStickerPacks: RecyclerView
    private lateinit var recyclerStickers: RecyclerView
    private lateinit var consNoRecentlyUsed: ConstraintLayout
    private lateinit var progressBar: ProgressBar

    /**
     * Receives each tapped sticker; taps are not reported while this is null.
     */
    var onStickerSelectListener: StickerSelectionListener? = null
    /**
     * Built on first use rather than at construction, with this view as the store owner, so the
     * instance lives in the view's own ViewModelStore.
     */
    private val viewModel: StickerPickerViewModel by lazy {
        val client = HttpClientFactory.createAuthClient()
        val retrofit = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
            .client(client)
            .addConverterFactory(RetrofitConverterFactory.create())
            .build()
        val api = retrofit.create(OmniApi::class.java)
        val repo = StickerPickerRepository(api)
        val factory = StickerPickerViewModelFactory(repo)
        ViewModelProvider(this, factory).get(StickerPickerViewModel::class.java)
    }

    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * The store is cleared only when the host context is a LifecycleOwner; with any other context
     * nothing here clears it.
     */
    init {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                viewModelStore.clear()
            }
        })
    }

    /**
     * Set once observers are registered, so repeated refresh calls do not add duplicate observers
     * to the same LiveData.
     */
    private var observersAttached = false

    /**
     * The initial Line value goes straight to the backing field without running this setter, so no
     * lateinit view is touched early. Later assignments only toggle visibility; nothing loads
     * until refresh.
     */
    var stickerPlatform: StickerPlatform = StickerPlatform.Line
        set(value) {
            field = value
            // Line and WhatsApp both show the pack row and grid; Non hides them and shows the
            // empty-state layout instead.
            when (value) {
                StickerPlatform.Line -> {
                    consNoRecentlyUsed.visibility = View.GONE
                    recyclerStickerPacks.visibility = View.VISIBLE
                    recyclerStickers.visibility = View.VISIBLE
                }
                StickerPlatform.WhatsApp -> {
                    consNoRecentlyUsed.visibility = View.GONE
                    recyclerStickerPacks.visibility = View.VISIBLE
                    recyclerStickers.visibility = View.VISIBLE
                }
                StickerPlatform.Non -> {
                    consNoRecentlyUsed.visibility = View.VISIBLE
                    recyclerStickerPacks.visibility = View.GONE
                    recyclerStickers.visibility = View.GONE
                }
            }
        }

    private val stickerPackAdapter: StickerPackAdapter = StickerPackAdapter()

    private val stickerAdapter: StickerAdapter = StickerAdapter()

    /**
     * Recent stickers load first and the pack request follows. Observers are attached after both,
     * and only on the first call that has a lifecycle-owning context.
     */
    fun refresh() {
        loadRecentStickers()

        when (stickerPlatform) {
            StickerPlatform.Line -> viewModel.getLineStickerPackList()
            StickerPlatform.WhatsApp -> viewModel.getWhatsAppStickerPackList()
            StickerPlatform.Non -> consNoRecentlyUsed.visibility = View.VISIBLE
        }
        observeViewModel()
    }

    /**
     * Item animators are set to null, so list changes such as selection updates apply without
     * animation.
     */
    fun bindViews(view: View) {
        iconRecentlyUsed = view.findViewById(R.id.iconRecentlyUsed)
        recyclerStickerPacks = view.findViewById(R.id.recyclerStickerPacks)
        recyclerStickers = view.findViewById(R.id.recyclerStickers)
        consNoRecentlyUsed = view.findViewById(R.id.consLayoutNoRecentlyUsed)
        progressBar = view.findViewById(R.id.progressBar)

        recyclerStickerPacks.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerStickerPacks.adapter = stickerPackAdapter
        recyclerStickerPacks.itemAnimator = null

        recyclerStickers.layoutManager = GridLayoutManager(view.context, 4)
        recyclerStickers.adapter = stickerAdapter
        recyclerStickers.itemAnimator = null

        // Tapping the recently-used icon reloads history from preferences and clears the pack
        // selection.
        iconRecentlyUsed.setOnClickListener { loadRecentStickers() }
    }

    fun observeViewModel() {
        // Observers are only attached when the hosting context owns a lifecycle
        val lifecycleOwner = context as? LifecycleOwner ?: return
        // The flag is set only after the lifecycle check passes, so a host without a lifecycle
        // leaves it false.
        if (observersAttached) return
        observersAttached = true
        // ShowProgress and DismissProgress toggle the shared progress bar, and result types not
        // matched here are ignored.
        viewModel.stickPackList.observe(lifecycleOwner) { result ->
            when (result) {
                is UiResult.Data -> {
                    stickerPackAdapter.submitList(result.item)
                }
                is UiResult.ShowProgress -> {
                    progressBar.visibility = View.VISIBLE
                }
                is UiResult.DismissProgress -> {
                    progressBar.visibility = View.GONE
                }
                else -> {}
            }
        }
        // A pack click re-submits the cached packs with that pack selected, removes the recent
        // icon's highlight, then requests that pack's stickers for the current platform.
        stickerPackAdapter.clicks.observe(lifecycleOwner) { item ->
            stickerPackAdapter.submitListWithSelection(viewModel.stickPacks, item)
            iconRecentlyUsed.background = null
            when (stickerPlatform) {
                StickerPlatform.Line -> viewModel.getLineStickerList(item)
                StickerPlatform.WhatsApp -> viewModel.getWhatsAppStickerList(item)
                StickerPlatform.Non -> {
                    consNoRecentlyUsed.visibility = View.VISIBLE
                }
            }
        }

        // An empty Data list is handled like Empty: the grid hides and the empty-state layout
        // shows.
        viewModel.stickerList.observe(lifecycleOwner) { result ->
            when (result) {
                is UiResult.Data -> {
                    stickerAdapter.submitList(result.item)
                    recyclerStickers.visibility =
                        if (result.item.isEmpty()) View.GONE else View.VISIBLE
                    consNoRecentlyUsed.visibility =
                        if (result.item.isEmpty()) View.VISIBLE else View.GONE
                }
                is UiResult.Empty -> {
                    recyclerStickers.visibility = View.GONE
                    consNoRecentlyUsed.visibility = View.VISIBLE
                }
                is UiResult.ShowProgress -> {
                    progressBar.visibility = View.VISIBLE
                }
                is UiResult.DismissProgress -> {
                    progressBar.visibility = View.GONE
                }
                else -> {}
            }
        }

        // The sticker is recorded as recent before the listener is called, so history updates even
        // when no listener is set.
        stickerAdapter.clicks.observe(lifecycleOwner) { item ->
            viewModel.addRecentSticker(item)
            onStickerSelectListener?.onStickerSelected(item)
        }

        // Each emitted list is saved under whichever platform is active when it arrives; under Non
        // nothing is saved.
        viewModel.recentStickersLive.observe(lifecycleOwner) { list ->
            when (stickerPlatform) {
                StickerPlatform.Line -> {
                    AppPreferences.setLineStickerHistory(list, context)
                }
                StickerPlatform.WhatsApp -> {
                    AppPreferences.setWhatsappStickerHistory(list, context)
                }
                StickerPlatform.Non -> {}
            }
        }
    }

    fun loadRecentStickers() {
        // Highlights the recent icon; a later pack click clears this background again.
        iconRecentlyUsed.background = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_blue_eff6ff_corner_8dp, null)
        // Re-submits the packs with no selection, so no pack appears active while history is
        // shown; this is skipped while stickPacks is empty.
        if (viewModel.stickPacks.isNotEmpty()) {
            stickerPackAdapter.submitListWithSelection(viewModel.stickPacks, null)
        }
        // Non yields an empty list, so the view model receives no history for it.
        val preferences = when (stickerPlatform) {
            StickerPlatform.Line -> AppPreferences.getLineStickerHistory(context)
            StickerPlatform.WhatsApp -> AppPreferences.getWhatsappStickerHistory(context)
            StickerPlatform.Non -> arrayListOf()
        }
        viewModel.updateRecentStickers(preferences)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

}
