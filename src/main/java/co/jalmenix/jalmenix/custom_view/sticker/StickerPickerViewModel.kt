/*
 * Loads sticker packs and their stickers through the repository and publishes each load as
 * UiResult states, and keeps a capped list of recent stickers. Every loader sets ShowProgress
 * synchronously and then launches a viewModelScope coroutine. That coroutine awaits the
 * repository, posts Data (or Empty for sticker lists) and finally DismissProgress, so observers
 * see those states in that order. The WhatsApp and Line methods differ only in the repository call
 * and the platform tag they store. Recent stickers are held in one mutable list:
 * updateRecentStickers replaces it and republishes it on stickerList, while addRecentSticker edits
 * it and publishes it on recentStickersLive.
 */
package co.jalmenix.jalmenix.custom_view.sticker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.StickPacket
import co.jalmenix.jalmenix.api.struct.response.Sticker
import co.jalmenix.jalmenix.custom_view.sticker.repository.StickerPickerSource
import co.jalmenix.jalmenix.util.SingleLiveEvent
import co.jalmenix.jalmenix.util.UiResult
import kotlinx.coroutines.launch

/**
 * Holds sticker pack and sticker state for the picker. The WhatsApp and Line loaders share the
 * same cache and LiveData; the cache is served only to the loader of the platform that filled it.
 */
class StickerPickerViewModel(val repository: StickerPickerSource) : ViewModel() {

    private val stickPacketListMutable = MutableLiveData<UiResult<List<StickPacket>>>()
    val stickPackList: LiveData<UiResult<List<StickPacket>>> = stickPacketListMutable

    private val stickerListEvent = SingleLiveEvent<UiResult<List<Sticker>>>()
    val stickerList: LiveData<UiResult<List<Sticker>>> = stickerListEvent

    private val recentStickersEvent = SingleLiveEvent<ArrayList<Sticker>>()
    val recentStickersLive: LiveData<ArrayList<Sticker>> = recentStickersEvent

    var stickPacks: List<StickPacket> = ArrayList()
    /**
     * Set only together with stickPacks after a successful load; while it is null, neither pack
     * loader can use the cache.
     */
    private var stickPacksPlatform: String? = null
    var recentStickers: ArrayList<Sticker> = ArrayList()

    fun getWhatsAppStickerPackList() {
        // An empty cached list counts as no cache, so a platform that returned zero packs is
        // fetched again on every call.
        if (stickPacks.isNotEmpty() && stickPacksPlatform == "whatsapp") {
            stickPacketListMutable.value = UiResult.Data(stickPacks)
        } else {
            // Posted before launch, on the calling thread, so it always precedes the result states
            // posted from the coroutine.
            stickPacketListMutable.value = UiResult.ShowProgress()

            viewModelScope.launch {
                val result = repository.getWhatsAppStickerPackList()
                when (result) {
                    is ResponseResult.Success -> {
                        this@StickerPickerViewModel.stickPacks = result.item.content
                        stickPacksPlatform = "whatsapp"
                        stickPacketListMutable.value = UiResult.Data(result.item.content)
                    }

                    is ResponseResult.Error -> {
                    }
                }
                // Runs after either branch, so on an error observers get only ShowProgress
                // followed by DismissProgress, with no Data.
                stickPacketListMutable.value = UiResult.DismissProgress()
            }
        }
    }

    fun getWhatsAppStickerList(stickPacket: StickPacket) {
        stickerListEvent.value = UiResult.ShowProgress()

        viewModelScope.launch {
            // The repository takes the pack id as a string.
            val result = repository.getWhatsAppStickerList(stickPacket.id.toString())
            when (result) {
                is ResponseResult.Success -> {
                    val stickers = result.item.content.stickers
                    val packId = result.item.content.id
                    // Each sticker is stamped with the id from the response content rather than
                    // from the argument, so every returned sticker carries its pack's id.
                    stickers.forEach {
                        it.packId = packId
                    }
                    stickerListEvent.value = UiResult.Data(result.item.content.stickers)
                }

                is ResponseResult.Error -> {
                    // A failed sticker load maps to Empty, whereas a failed pack load posts no
                    // result state.
                    stickerListEvent.value = UiResult.Empty()
                }
            }
            stickerListEvent.value = UiResult.DismissProgress()
        }
    }


    fun getLineStickerPackList() {
        // A cache filled by the WhatsApp loader fails this check, so a Line fetch follows and its
        // result overwrites the shared cache.
        if (stickPacks.isNotEmpty() && stickPacksPlatform == "line") {
            stickPacketListMutable.value = UiResult.Data(stickPacks)
        } else {
            stickPacketListMutable.value = UiResult.ShowProgress()

            viewModelScope.launch {
                val result = repository.getLineStickerPackList()
                when (result) {
                    is ResponseResult.Success -> {
                        this@StickerPickerViewModel.stickPacks = result.item.content
                        stickPacksPlatform = "line"
                        stickPacketListMutable.value = UiResult.Data(result.item.content)
                    }

                    is ResponseResult.Error -> {
                    }
                }
                stickPacketListMutable.value = UiResult.DismissProgress()
            }
        }
    }

    fun getLineStickerList(stickPacket: StickPacket) {
        stickerListEvent.value = UiResult.ShowProgress()

        viewModelScope.launch {
            val result = repository.getLineStickerList(stickPacket.id.toString())
            when (result) {
                is ResponseResult.Success -> {
                    val stickers = result.item.content.stickers
                    val packId = result.item.content.id
                    stickers.forEach {
                        it.packId = packId
                    }
                    stickerListEvent.value = UiResult.Data(result.item.content.stickers)
                }

                is ResponseResult.Error -> {
                    stickerListEvent.value = UiResult.Empty()
                }
            }
            stickerListEvent.value = UiResult.DismissProgress()
        }
    }

    /**
     * The caller's list is kept by reference, so later addRecentSticker calls mutate that same
     * list until a trim replaces it; the result is sent on stickerList, not recentStickersLive.
     */
    fun updateRecentStickers(stickers: ArrayList<Sticker>) {
        recentStickers = stickers
        if (recentStickers.isNotEmpty()) {
            stickerListEvent.value = UiResult.Data(recentStickers)
        } else {
            stickerListEvent.value = UiResult.Empty()
        }
    }

    fun addRecentSticker(sticker: Sticker) {
        // Move the sticker to the front, dropping an earlier entry with the same id
        val ids = recentStickers.map {
            it.id
        }
        if (ids.contains(sticker.id)){
            // Positions in ids match positions in recentStickers because map keeps element order.
            val idx = ids.indexOf(sticker.id)
            recentStickers.removeAt(idx)
        }
        // Example: for [A, B, C], adding B gives [B, A, C]; adding a new D gives [D, A, B, C].
        recentStickers.add(0, sticker)
        // Keep only the 16 most recent stickers
        if (recentStickers.size > 16) {
            // With 16 entries, adding a new id gives 17, and take(16) drops the oldest one at the
            // end.
            recentStickers = recentStickers.take(16) as ArrayList<Sticker>
        }
        // The same list instance that the view model goes on mutating is posted.
        recentStickersEvent.value = recentStickers
    }

}
