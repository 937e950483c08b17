/*
 * Builds a horizontal carousel preview in each bound row. Every bind creates a new layout manager
 * and adapter and attaches them to the row's RecyclerView. It then fills the adapter with carousel
 * items parsed from the message extension. A scroll listener tells the adapter once the list can
 * no longer scroll right.
 */
package chat.preview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.chat.dialog.ChatMessage
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.chatting.chatbot_carousel.ChatbotCarouselAdapter
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageCarouselBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType
import app.json.JsonParser

internal class CarouselPreviewViewHolder(override val binding: ItemPreviewMessageCarouselBinding) :
    BasePreviewViewHolder(binding) {

    var layoutManager: LinearLayoutManager? = null
    var adapter: ChatbotCarouselAdapter? = null
    /**
     * Kept so that the listener from a previous bind can be removed before a new one is added,
     * which prevents listeners from piling up on a reused holder.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun bind(message: ChatMessage, previewType: PreviewType, chatbotType: Int?) {
        super.bind(message, previewType, chatbotType)

        setupCarousel(message)
    }

    fun setupCarousel(message: ChatMessage) {
        layoutManager = LinearLayoutManager(JalmenixApplication.getAppContext())
        layoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
        // Message type 202 gets the rectangle item style, and any other type is drawn as square.
        val type = if (message.type == 202) {
            ChatbotCarouselAdapter.Type.Rectangle
        } else {
            ChatbotCarouselAdapter.Type.Square
        }
        adapter =
            ChatbotCarouselAdapter(type)
        binding.recyclerView.let {
            it.adapter = adapter
            it.layoutManager = layoutManager
            scrollListener?.let { old -> it.removeOnScrollListener(old) }
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Once the carousel cannot scroll further right, stop listening and notify the adapter
                    if (!recyclerView.canScrollHorizontally(1) && !recyclerView.isComputingLayout) {
                        // The listener removes itself, so the adapter is told at most once per
                        // bind; the isComputingLayout check skips this while a layout pass is
                        // running.
                        recyclerView.removeOnScrollListener(this)
                        adapter!!.markLayoutFinished()
                    }
                }
            }.also { listener -> scrollListener = listener })
        }
        val parseData =
            JsonParser.parseChatbotCarouselElement(message.messageExtension)
        val itemCarousels = parseData.chatbotCarousels
        val maxButtonCount = parseData.maxButtonCount
        val items = ArrayList(itemCarousels)
        // A missing maximum button count is passed to the adapter as 0.
        adapter!!.setItems(items, maxButtonCount ?: 0)
    }
}
