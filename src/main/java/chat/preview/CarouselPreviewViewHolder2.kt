/*
 * Shows a chat message's carousel as a horizontal list whose item height is set from an image.
 * bind parses the carousel from the message extension, computes a width and hands both to
 * setupCarousel. setupCarousel builds a fresh layout manager and CarouselAdapter, then calls
 * bindCarousel. bindCarousel either starts a Glide bitmap load whose result reaches
 * updateImageHeight through CarouselBitmapTarget and bitmapCallback, or sets a 1.5x height at
 * once. imageWidth and imageHeight are shared by these steps, and the adapter must exist before
 * any height is pushed to it.
 */
package chat.preview

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.LinearLayoutManager
import app.json.JsonParser
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatting.ChattingContracts
import co.jalmenix.jalmenix.data.bean.CarouselImages
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageCarouselBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType
import co.jalmenix.jalmenix.util.ScreenUtils
import co.jalmenix.jalmenix.util.SizeUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import image.ImageUrlResolver
import app.chat.dialog.ChatMessage
import overlay.CarouselAdapter

class CarouselPreviewViewHolder2(
    override val binding: ItemPreviewMessageCarouselBinding,
) : BasePreviewViewHolder(binding), PreviewViewHolderBinder {
    var layoutManager: LinearLayoutManager? = null

    var adapter: CarouselAdapter? = null

    var imageWidth = 0

    var imageHeight = 0

    /**
     * Kept so the next bind can clear this load before starting another one.
     */
    private var bitmapTarget: CarouselBitmapTarget? = null

    /**
     * Routes each loaded bitmap into updateImageHeight.
     */
    private val bitmapCallback = ChattingContracts.BitmapCallback { updateImageHeight(it) }

    private fun updateImageHeight(bitmap: Bitmap?) {
        // Follow the bitmap's aspect ratio; without a bitmap or width, use 1.5x the width
        val bitmapHeight: Float
        if (imageWidth == 0 || bitmap == null) {
            if (imageWidth == 0) {
                imageWidth = JalmenixApplication.getAppContext().resources.getDimensionPixelOffset(R.dimen.dimen_273dp)
            }
            bitmapHeight = 1.5f * imageWidth
        } else {
            // Example: a 600x800 bitmap (width 600, height 800) with imageWidth 300 gives 800 /
            // 600 * 300 = 400.
            bitmapHeight = bitmap.height.toFloat() / bitmap.width * imageWidth
        }
        imageHeight = Math.round(bitmapHeight)

        // adapter!! needs setupCarousel to have run first; the new height reaches the adapter only
        // when N0() returns false.
        if (!binding.recyclerView.N0()) {
            adapter!!.updateItemHeight(imageHeight)
        }
    }

    private fun bindCarousel(carouselChatbot: CarouselImages, chatbotIndex: Int) {
        // Clearing the earlier load stops a bitmap from a previous binding of this recycled holder
        // from resizing the current carousel.
        bitmapTarget?.let { Glide.with(JalmenixApplication.getAppContext()).clear(it) }
        bitmapTarget = null
        // Only the first carouselAlt entry decides the height; the height is then set later, in
        // the bitmap callback, not here.
        if (!carouselChatbot.carouselAlt.isEmpty() && carouselChatbot.carouselAlt.get(0) != null) {
            val imageUrlAlias = carouselChatbot.carouselAlt.get(0)!!.imageUrlAlias
            loadBitmap(ImageUrlResolver.resolve(carouselChatbot.carouselAlt.get(0)!!.imageUrlAlias), bitmapCallback)
            return
        }
        // setupCarousel passes imageWidth in as chatbotIndex, so this fallback runs when the
        // computed width is 0.
        if (chatbotIndex == 0) {
            imageWidth = JalmenixApplication.getAppContext().resources.getDimensionPixelOffset(R.dimen.dimen_273dp)
        }
        // Example: a width of 200 gives a height of 300.
        imageHeight = Math.round(imageWidth * 1.5f)

        if (!binding.recyclerView.N0()) {
            adapter!!.updateItemHeight(imageHeight)
        }
    }

    private fun loadBitmap(imageUrlAlias: String, callback: ChattingContracts.BitmapCallback) {
        bitmapTarget = Glide.with(JalmenixApplication.getAppContext())
            .asBitmap()
            .load(imageUrlAlias)
            .into(CarouselBitmapTarget(callback))
    }

    override fun bind(message: ChatMessage, previewType: PreviewType, chatbotType: Int?) {
        super.bind(message, previewType, chatbotType)

        val parsedCarousel = JsonParser.parseCarousel(message.messageExtension)
        // The width is recomputed on every bind, before the adapter is built.
        imageWidth = SizeUtil.calculateScaledSize(ScreenUtils.getScreenWidthDp(), Resources.getSystem().displayMetrics.widthPixels)
        setupCarousel(parsedCarousel!!, imageWidth)
    }

    private fun setupCarousel(carouselChatbot: CarouselImages, carouselChatbotAdapterPos: Int) {
        // A new layout manager and adapter are created on every bind, replacing those of the
        // previous message.
        layoutManager = LinearLayoutManager(JalmenixApplication.getAppContext())
        layoutManager!!.j3(LinearLayoutManager.HORIZONTAL)
        adapter = CarouselAdapter(carouselChatbot, carouselChatbotAdapterPos, true)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        bindCarousel(carouselChatbot, carouselChatbotAdapterPos)
    }


    /**
     * Hands the loaded bitmap to the callback. onLoadCleared is empty because the target holds
     * only the callback and no view.
     */
    class CarouselBitmapTarget(private val callback: ChattingContracts.BitmapCallback) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
            callback.onBitmapLoaded(resource)
        }

        override fun onLoadCleared(drawable: Drawable?) {}
    }
}
