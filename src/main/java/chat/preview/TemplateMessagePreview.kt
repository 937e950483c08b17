/*
 * Binds a WhatsApp template message into a preview row with header, body, footer and button
 * sections. The template comes from the message's extension, or is parsed from the message when
 * the extension is null. bind sets each section's visibility and text. Image and video headers are
 * fetched by loadImage or loadVideoThumbnail through Glide into a CustomTarget, which reshapes the
 * bitmap's height-to-width ratio before showing it. headerTarget is the one piece of load state:
 * each bind and each load clears it first, so a recycled row drops any earlier header request.
 */
package chat.preview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.quarovik.preview.FileNameHelper
import app.quarovik.preview.PreviewMessageTypeDomain
import app.chat.dialog.ChatMessage
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.RoundedImageView
import co.jalmenix.jalmenix.data.bean.WhatsAppTemplateExtension
import co.jalmenix.jalmenix.data.bean.WhatsAppTemplateButton
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageTemplateBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType
import co.jalmenix.jalmenix.util.BitmapUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import io.realm.RealmList
import com.bumptech.glide.request.target.CustomTarget
import templatebutton.TemplateButtonAdapter
import com.bumptech.glide.request.transition.Transition

class TemplateMessagePreview(binding: ItemPreviewMessageTemplateBinding) :
    BasePreviewViewHolder(binding), PreviewViewHolderBinder {

    /**
     * Keeping the argument under its concrete type lets the overriding binding property return the
     * template binding, so binding.itemImageTemplateHeader can be reached directly.
     */
    private val templateBinding: ItemPreviewMessageTemplateBinding = binding
    override val binding: ItemPreviewMessageTemplateBinding
        get() = templateBinding

    /**
     * Every header load and clear in this holder goes through this one manager, which is tied to
     * itemView.
     */
    private val glide: RequestManager
    var templateLayout: ConstraintLayout
    var headerLayout: ConstraintLayout
    var documentLayout: ConstraintLayout
    var headerImage: RoundedImageView
    var playVideoIcon: ImageView
    var headerText: TextView
    var documentName: TextView
    var documentInfo: TextView
    var bodyText: TextView
    var footerText: TextView
    var buttonsList: ListView
    /**
     * A new adapter is built on each bind that has buttons; a bind without buttons leaves the
     * previous adapter in place.
     */
    var adapter: TemplateButtonAdapter? = null
    /**
     * Only the VIDEO header branch sets this and mediaUrl; other binds leave the last values.
     */
    var videoUrlValid = false
    var mediaUrl: String? = null
    /**
     * The in-flight header image or thumbnail request, or null when the current template loads no
     * header media.
     */
    private var headerTarget: CustomTarget<Bitmap>? = null

    init {
        glide = Glide.with(itemView)
        templateLayout = itemView.findViewById(R.id.item_cons_layout_template)
        headerLayout = itemView.findViewById(R.id.item_cons_layout_template_header)
        documentLayout = itemView.findViewById(R.id.item_cons_layout_document)
        headerImage = itemView.findViewById(R.id.item_image_template_header)
        playVideoIcon = itemView.findViewById(R.id.item_image_play_video_template_header)
        headerText = itemView.findViewById(R.id.item_text_template_header)
        documentName = itemView.findViewById(R.id.item_text_message_document_name)
        documentInfo = itemView.findViewById(R.id.item_text_message_document_info)
        bodyText = itemView.findViewById(R.id.item_text_template_body)
        footerText = itemView.findViewById(R.id.item_text_template_footer)
        buttonsList = itemView.findViewById(R.id.item_list_view_buttons)
    }

    /**
     * The Realm list is copied into a new ArrayList for the adapter, and the last flag is false
     * only for message type 201.
     */
    private fun bindButtons(
        whatsAppTemplateButtons: RealmList<WhatsAppTemplateButton?>,
        messageType: Int
    ) {
        adapter = TemplateButtonAdapter(
            JalmenixApplication.getAppContext(),
            R.layout.item_template_message_button,
            ArrayList(whatsAppTemplateButtons),
            messageType != 201
        )
        buttonsList.setAdapter(adapter)
    }

    /**
     * Fills header and body with "-" so the row still shows visible text; the footer and buttons
     * are left to the caller.
     */
    private fun showPlaceholderText() {
        headerLayout.setVisibility(View.VISIBLE)
        headerText.setVisibility(View.VISIBLE)
        headerText.setText("-")
        bodyText.setVisibility(View.VISIBLE)
        bodyText.setText("-")
    }

    /**
     * Sections are set in a fixed order: header, body, footer, buttons, then the empty-template
     * check. That check must run last because it overwrites the header and body.
     */
    override fun bind(message: ChatMessage, previewType: PreviewType, chatbotType: Int?) {
        super.bind(message, previewType, chatbotType)
        // Cancels the header load left from the message this row showed before; after the reset, a
        // template without image or video media ends with no tracked request.
        headerTarget?.let { glide.clear(it) }
        headerTarget = null
        // The stored extension wins, and parsing runs only when it is null; a null result takes
        // the placeholder branch below.
        val whatsAppTemplate = if (message.whatsAppTemplateExtension != null) {
            message.whatsAppTemplateExtension
        } else {
            PreviewMessageTypeDomain.parseTemplateMessage(message, itemView.context)
        }
        whatsAppTemplate?.let { template ->
            if (FileNameHelper
                    .getTemplateMediaType(template) != null
            ) {
                headerLayout.setVisibility(View.VISIBLE)

                // Media is drawn only for a "carousel" template with an empty header string; any
                // other format, or a carousel with header text, shows the text even if media
                // exists.
                if (TextUtils.equals(
                        template.messageFormat,
                        "carousel"
                    ) && template.header.length == 0
                ) {
                    headerText.setVisibility(View.GONE)
                    playVideoIcon.setVisibility(View.GONE)
                    documentLayout.setVisibility(View.GONE)

                    // Matching is case-sensitive, and a value other than these three matches no
                    // branch.
                    when (template.mediaType) {
                        "IMAGE" -> {
                            headerImage.setVisibility(View.VISIBLE)
                            loadImage(
                                template.mediaUrl,
                                binding.itemImageTemplateHeader
                            )
                        }

                        "VIDEO" -> {
                            headerText.setVisibility(View.GONE)
                            headerImage.setVisibility(View.VISIBLE)
                            playVideoIcon.setVisibility(View.VISIBLE)

                            // An invalid URL, such as a bare file name like "clip.mp4", gets the
                            // static placeholder and starts no Glide load.
                            mediaUrl = template.mediaUrl
                            videoUrlValid = URLUtil.isValidUrl(mediaUrl)
                            if (videoUrlValid) {
                                loadVideoThumbnail(mediaUrl!!,
                                    binding.itemImageTemplateHeader)
                            } else {
                                binding.itemImageTemplateHeader.setImageResource(R.drawable.img_image_placeholder_246px)
                            }
                        }

                        "DOCUMENT" -> {
                            // Document headers start no Glide load, so headerTarget stays null;
                            // two FileNameHelper calls fill the name line and the info line.
                            headerImage.setVisibility(View.GONE)
                            playVideoIcon.setVisibility(View.GONE)
                            documentLayout.setVisibility(View.VISIBLE)
                            documentName.setText(FileNameHelper
                                .getFileNameWithoutExtension(template.mediaFileName!!))
                            documentInfo.setText(FileNameHelper
                                .getFileExtension(template.mediaFileName))
                        }
                    }
                } else {
                    headerText.setVisibility(View.VISIBLE)
                    headerText.setText(template.header)

                    headerImage.setVisibility(View.GONE)
                    playVideoIcon.setVisibility(View.GONE)
                    documentLayout.setVisibility(View.GONE)
                }
            } else {
                // getTemplateMediaType returned null, so the whole header block is hidden,
                // whatever header text the template holds.
                headerLayout.setVisibility(View.GONE)
            }

            // An empty body or footer both hides the view and clears its text, so a recycled row
            // keeps no text from its previous message.
            if (template.body.length != 0) {
                bodyText.setVisibility(View.VISIBLE)
                bodyText.setText(template.body)
            } else {
                bodyText.setVisibility(View.GONE)
                bodyText.setText("")
            }

            if (template.footer.length != 0) {
                footerText.setVisibility(View.VISIBLE)
                footerText.setText(template.footer)
            } else {
                footerText.setVisibility(View.GONE)
                footerText.setText("")
            }

            // With no buttons the list is only hidden; its earlier adapter stays attached.
            if (template.whatsAppTemplateButtons.size != 0) {
                buttonsList.setVisibility(View.VISIBLE)
                val whatsAppTemplateButtons = template.whatsAppTemplateButtons
                bindButtons(whatsAppTemplateButtons, message.type)
            } else {
                buttonsList.setVisibility(View.GONE)
            }
        } ?: run {
            // No template at all: headerLayout stays visible to show the "-" header, and every
            // media view, the footer and the button list are hidden.
            showPlaceholderText()
            headerImage.setVisibility(View.GONE)
            playVideoIcon.setVisibility(View.GONE)
            documentLayout.setVisibility(View.GONE)
            footerText.setVisibility(View.GONE)
            footerText.setText("")
            buttonsList.setVisibility(View.GONE)
        }

        // Runs after the section logic, so an all-empty template, which the code above would
        // mostly hide, still shows "-" in header and body.
        whatsAppTemplate?.let { template ->
            if (isEmptyTemplate(template)) {
                showPlaceholderText()
            }
        }
    }

    /**
     * True only when all seven string fields have length zero. Buttons are not checked, so a
     * template with only buttons counts as empty and shows both the buttons and the placeholders.
     */
    private fun isEmptyTemplate(whatsAppTemplate: WhatsAppTemplateExtension): Boolean {
        return whatsAppTemplate.messageFormat.length == 0 &&
                whatsAppTemplate.body.length == 0 &&
                whatsAppTemplate.header.length == 0 &&
                whatsAppTemplate.mediaType.length == 0 &&
                whatsAppTemplate.footer.length == 0 &&
                whatsAppTemplate.mediaUrl.length == 0 &&
                whatsAppTemplate.mediaFileName.length == 0
    }

    fun loadImage(imageUrl: String, imageView: ImageView) {
        // Only the newest request can reach the view; into returns the target, which is kept for
        // the next clear.
        headerTarget?.let { glide.clear(it) }
        headerTarget = glide.asBitmap()
            .placeholder(R.drawable.img_placeholder_150x150px)
            .load(imageUrl)
            .listener(TemplateImageLoadListener())
            .into(object : CustomTarget<Bitmap>() {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    var resource = resource

                    // Int pixel sizes divided by a Float give a float ratio; for example, 240 px
                    // over 492 px is about 0.488, which becomes the height-to-width floor.
                    val imageMinRatio =
                        itemView.resources.getDimensionPixelOffset(R.dimen.dimen_120dp) / JalmenixApplication.getAppContext().resources.getDimensionPixelOffset(
                            R.dimen.dimen_246dp
                        )
                            .toFloat()
                    val imageWidth = resource.getWidth()

                    val imageHeight = resource.getHeight()

                    // For example, a 1000 wide by 300 high bitmap gives 0.3, below 0.488, and goes
                    // through padToAspectRatio at the floor. One 400 wide by 800 high gives 2.0,
                    // above 1.5, and goes through centerCropFit at 1.5. Ratios in between are
                    // shown unchanged.
                    val aspectRatio = imageHeight.toFloat() / imageWidth.toFloat()
                    if (aspectRatio < imageMinRatio) {
                        resource = BitmapUtils.padToAspectRatio(
                            resource, imageMinRatio,
                            -16777216
                        )
                    } else if (aspectRatio > 1.5f) {
                        resource = BitmapUtils.centerCropFit(resource, 1.5f)
                    }

                    imageView.setImageBitmap(resource)
                }

                // Drops the bitmap so the view no longer shows one Glide has released.
                override fun onLoadCleared(drawable: Drawable?) {
                    imageView.setImageDrawable(drawable)
                }
            })
    }

    fun loadVideoThumbnail(videoUrl: String, videoImageView: ImageView) {
        // Same pipeline and shaping as loadImage, but with the video URL as model and the video
        // listener. Both methods share headerTarget, so an image load and a thumbnail load cancel
        // each other.
        headerTarget?.let { glide.clear(it) }
        headerTarget = glide.asBitmap()
            .placeholder(R.drawable.img_placeholder_150x150px)
            .load(videoUrl)
            .listener(TemplateVideoLoadListener())
            .into(object : CustomTarget<Bitmap>() {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    var resource = resource

                    val imageMinRatio =
                        itemView.resources.getDimensionPixelOffset(R.dimen.dimen_120dp) / JalmenixApplication.getAppContext().resources.getDimensionPixelOffset(
                            R.dimen.dimen_246dp
                        )
                            .toFloat()
                    val imageWidth = resource.getWidth()

                    val imageHeight = resource.getHeight()

                    val aspectRatio = imageHeight.toFloat() / imageWidth.toFloat()
                    if (aspectRatio < imageMinRatio) {
                        resource = BitmapUtils.padToAspectRatio(
                            resource, imageMinRatio,
                            -16777216
                        )
                    } else if (aspectRatio > 1.5f) {
                        resource = BitmapUtils.centerCropFit(resource, 1.5f)
                    }

                    videoImageView.setImageBitmap(resource)
                }

                // Glide calls this when the request is cleared, for example by the next bind;
                // swapping in the supplied drawable stops the view referencing the released
                // bitmap.
                override fun onLoadCleared(drawable: Drawable?) {
                    videoImageView.setImageDrawable(drawable)
                }
            })
    }
}
