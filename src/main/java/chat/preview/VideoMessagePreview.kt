/*
 * Shows a video message preview as a bitmap that Glide loads from the message's media URL. Each
 * holder keeps one CustomTarget, so a recycled row drops its earlier load before starting the
 * next.
 */
package chat.preview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.chat.dialog.ChatMessage
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageVideoBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class VideoMessagePreview(binding: ItemPreviewMessageVideoBinding) :
    BasePreviewViewHolder(binding), PreviewViewHolderBinder {

    private val videoBinding: ItemPreviewMessageVideoBinding = binding
    override val binding: ItemPreviewMessageVideoBinding
        get() = videoBinding

    private val glide: RequestManager

    /**
     * The current request target, which the next bind cancels; it is null before the first bind.
     */
    private var frameTarget: CustomTarget<Bitmap>? = null

    init {
        glide = Glide.with(itemView)
    }

    override fun bind(message: ChatMessage, previewType: PreviewType, chatbotType: Int?) {
        super.bind(message, previewType, chatbotType)
        // Clearing first stops a slow earlier load from landing its bitmap on the row after it has
        // been rebound to another message.
        frameTarget?.let { glide.clear(it) }
        // 设置 video 占位图
        binding.image.setImageResource(R.drawable.img_image_placeholder_246px)

        // 根据 videoUrl 加载 video 图片
        frameTarget = glide.asBitmap()
            .load(message.mediaUrl)
            .placeholder(R.drawable.img_image_placeholder_246px)
            .into(object : CustomTarget<Bitmap>() {
                // Unlike the template header, the bitmap is shown as delivered, with no
                // aspect-ratio shaping.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // video 加载成功，设置 video 到占位图上
                    binding.image.setImageBitmap(resource)
                }

                // Drops the frame so the view no longer shows a bitmap Glide has released.
                override fun onLoadCleared(drawable: Drawable?) {
                    binding.image.setImageDrawable(drawable)
                }
            })
    }
}
