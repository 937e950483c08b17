/*
 * Shows an image message in a recycled preview holder. Each bind first shows the placeholder and
 * cancels the holder's previous Glide load. It then starts a bitmap load whose custom target puts
 * the result into the image view. The target is kept in a field so the next bind can cancel it.
 */
package chat.preview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageImageBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import app.chat.dialog.ChatMessage

class ImagePreviewViewHolder(override val binding: ItemPreviewMessageImageBinding) : BasePreviewViewHolder(binding), PreviewViewHolderBinder {
    /**
     * The request manager is tied to this item view, so its loads follow that view's lifecycle.
     */
    private val requestManager = Glide.with(itemView)

    private var target: CustomTarget<Bitmap>? = null

    override fun bind(message: ChatMessage, previewType: PreviewType, chatbotType: Int?) {
        super.bind(message, previewType, chatbotType)

        // Resetting to the placeholder first keeps the previous message's image from showing while
        // the new one loads.
        binding.image.setImageResource(R.drawable.img_image_placeholder_246px)
        // target is null on the first bind and holds the last load after that.
        requestManager.clear(target)
        target = requestManager.asBitmap()
                .load(message.imageUrl)
                .placeholder(R.drawable.img_image_placeholder_246px)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                        binding.image.setImageBitmap(resource)
                    }

                    // On clear the bitmap is dropped and the given drawable is shown instead.
                    override fun onLoadCleared(drawable: Drawable?) {
                        binding.image.setImageDrawable(drawable)
                    }
                })
    }

}
