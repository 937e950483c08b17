/*
 * Maps integer message type codes to the pieces a message preview row needs: a drawable icon, a
 * view kind and a localized label. It also parses a message's JSON text into a
 * WhatsAppTemplateExtension. previewMessageTypeFor and previewLabelFor first resolve the raw code
 * to a PreviewSupportedMessageType through findSupportedType, so an unknown code reaches their
 * null branch. iconResourceFor and parseTemplateMessage instead compare raw integers directly. The
 * object holds no state, so calls can come in any order.
 */
package app.quarovik.preview

import android.content.Context
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.WhatsAppTemplateExtension
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.domain.ChatbotType
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.domain.PreviewSupportedMessageType
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.domain.PreviewSupportedMessageType.*
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.view_holder.PreviewMessageType
import app.chat.dialog.ChatMessage
import app.json.JsonParser
import java.io.UnsupportedEncodingException
import org.json.JSONException

/**
 * Helper methods related to determining which type of message will be displayed to the user.
 */
object PreviewMessageTypeDomain {

	/**
	 * Compares the raw code without going through findSupportedType, and only six codes get a
	 * specific icon; 503 and every other code, such as 100, get the robot icon.
	 */
	fun iconResourceFor(type: Int): Int {
		return when {
			13 == type -> R.drawable.ic_file_blue_20px
			312 == type -> R.drawable.ic_stickers_blue_20px
			502 == type -> R.drawable.ic_jsonapi_blue_20px
			503 == type -> R.drawable.ic_robot_blue_20px
			504 == type -> R.drawable.ic_branch_blue_20px
			505 == type -> R.drawable.ic_autoassign_blue_20px
			else -> R.drawable.ic_robot_blue_20px
		}
	}

	/**
	 * The when has no else branch, so it must name every PreviewSupportedMessageType constant;
	 * adding a constant fails compilation here and in previewLabelFor until both map it. An
	 * unknown code maps to Text, as do AUDIO and both sticker types.
	 */
	fun previewMessageTypeFor(type: Int): PreviewMessageType {
		return when (findSupportedType(type)) {
			null -> PreviewMessageType.Text
			TEXT -> PreviewMessageType.Text
			PHOTO -> PreviewMessageType.Image
			VIDEO -> PreviewMessageType.Video
			AUDIO -> PreviewMessageType.Text
			DOCUMENT -> PreviewMessageType.Document
			STICKER -> PreviewMessageType.Text
			STICKER_21 -> PreviewMessageType.Text
			COUPON_30 -> PreviewMessageType.Template
			ROBOT_USER_INPUT_EMAIL_101 -> PreviewMessageType.Text
			ROBOT_USER_INPUT_PHONE_102 -> PreviewMessageType.Text
			ROBOT_BUTTON_TEMPLATE_201 -> PreviewMessageType.Template
			ROBOT_CAROUSEL_TEMPLATE_202 -> PreviewMessageType.ChatbotCarousel
			ROBOT_CAROUSEL_TEMPLATE_SQUARE_203 -> PreviewMessageType.ChatbotCarousel
			ROBOT_TEXT_301 -> PreviewMessageType.Text
			ROBOT_PHOTO_303 -> PreviewMessageType.Image
			ROBOT_IMAGE_MAP_305 -> PreviewMessageType.Image
			ROBOT_VIDEO_307 -> PreviewMessageType.Video
			ROBOT_COUPON_310 -> PreviewMessageType.Template
			ROBOT_IMAGE_CAROUSEL_311 -> PreviewMessageType.ImageCarousel
			ROBOT_STICK_PACK_312 -> PreviewMessageType.Block
			ROBOT_IMAGE_MAP_313 -> PreviewMessageType.Image
			ROBOT_QUICK_REPLY_401 -> PreviewMessageType.QuickReply
			ROBOT_USER_INPUT_501 -> PreviewMessageType.Text
			ROBOT_JSON_API_502 -> PreviewMessageType.Block
			ROBOT_DELAY_REPLY_503 -> PreviewMessageType.Block
			ROBOT_CONDITION_504 -> PreviewMessageType.Block
			ROBOT_KEYWORD_AUTO_ASSIGN_505 -> PreviewMessageType.Block
			ROBOT_OMNI_LINK_506 -> PreviewMessageType.CrossChannelConnector
			WHATSAPP_TEMPLATE_601 -> PreviewMessageType.Template
			WHATSAPP_TEMPLATE_MEDIA_602 -> PreviewMessageType.Template
			WHATSAPP_TEMPLATE_LIVE_603 -> PreviewMessageType.Template
			WHATSAPP_ORDER_604 -> PreviewMessageType.Text
			FB_NOTIFICATION_OPTIN_901 -> PreviewMessageType.Template
			INVOICE_31 -> PreviewMessageType.Invoice
			ROBOT_FLOW_314 -> PreviewMessageType.Template
		}
	}

	/**
	 * Resolves the code the same way as previewMessageTypeFor and reads each label from the
	 * context's resources. The null branch, AUDIO, both sticker types and WHATSAPP_ORDER_604 all
	 * get the unsupported label. ROBOT_BUTTON_TEMPLATE_201 gets the text message label even though
	 * its view kind is Template.
	 */
	fun previewLabelFor(type: Int, context: Context, chatbotType: Int?): String {
		return when (findSupportedType(type)) {
			null -> context.resources.getString(R.string.message_preview_adapter_message_unsupported)
			TEXT -> context.resources.getString(R.string.message_preview_adapter_text_message)
			PHOTO -> context.resources.getString(R.string.message_preview_adapter_image_message)
			VIDEO -> context.resources.getString(R.string.message_preview_adapter_video_message)
			AUDIO -> context.resources.getString(R.string.message_preview_adapter_message_unsupported)
			DOCUMENT -> context.resources.getString(R.string.message_preview_adapter_file)
			STICKER -> context.resources.getString(R.string.message_preview_adapter_message_unsupported)
			STICKER_21 -> context.resources.getString(R.string.message_preview_adapter_message_unsupported)
			COUPON_30 -> context.resources.getString(R.string.message_preview_adapter_coupon)
			ROBOT_USER_INPUT_EMAIL_101 -> context.resources.getString(R.string.message_preview_adapter_user_input)
			ROBOT_USER_INPUT_PHONE_102 -> context.resources.getString(R.string.message_preview_adapter_user_input)
			ROBOT_BUTTON_TEMPLATE_201 -> context.resources.getString(R.string.message_preview_adapter_text_message)
			ROBOT_CAROUSEL_TEMPLATE_202 -> context.resources.getString(R.string.message_preview_adapter_carousel_message)
			ROBOT_CAROUSEL_TEMPLATE_SQUARE_203 -> context.resources.getString(R.string.message_preview_adapter_carousel_message)
			ROBOT_TEXT_301 -> context.resources.getString(R.string.message_preview_adapter_text_message)
			ROBOT_PHOTO_303 -> context.resources.getString(R.string.message_preview_adapter_image_message)
			ROBOT_IMAGE_MAP_305 -> context.resources.getString(R.string.message_preview_adapter_rich_message)
			ROBOT_VIDEO_307 -> context.resources.getString(R.string.message_preview_adapter_video_message)
			ROBOT_COUPON_310 -> context.resources.getString(R.string.message_preview_adapter_coupon)
			ROBOT_IMAGE_CAROUSEL_311 -> context.resources.getString(R.string.message_preview_adapter_image_carousel_message)
			ROBOT_STICK_PACK_312 -> context.resources.getString(R.string.message_preview_adapter_sticker_pack)
			ROBOT_IMAGE_MAP_313 -> context.resources.getString(R.string.message_preview_adapter_rich_message)
			// chatbotType only affects this branch: it must equal ChatbotType.WhatsApp.code to get
			// the option list label; null or any other value gets the quick reply label.
			ROBOT_QUICK_REPLY_401 ->
				if (chatbotType == ChatbotType.WhatsApp.code) {
					context.resources.getString(R.string.message_preview_adapter_option_list)
				} else {
					context.resources.getString(R.string.message_preview_adapter_quick_reply)
				}
			ROBOT_USER_INPUT_501 -> context.resources.getString(R.string.message_preview_adapter_user_input)
			ROBOT_JSON_API_502 -> context.resources.getString(R.string.message_preview_adapter_json_api)
			ROBOT_DELAY_REPLY_503 -> context.resources.getString(R.string.message_preview_adapter_scheduled_reply)
			ROBOT_CONDITION_504 -> context.resources.getString(R.string.message_preview_adapter_filter_conditions)
			ROBOT_KEYWORD_AUTO_ASSIGN_505 -> context.resources.getString(R.string.message_preview_adapter_keyword_auto_assign)
			ROBOT_OMNI_LINK_506 -> context.resources.getString(R.string.message_preview_adapter_jalmenix_link)
			WHATSAPP_TEMPLATE_601 -> context.resources.getString(R.string.message_preview_adapter_keyword_auto_assign)
			WHATSAPP_TEMPLATE_MEDIA_602 -> context.resources.getString(R.string.message_preview_adapter_keyword_auto_assign)
			WHATSAPP_TEMPLATE_LIVE_603 -> context.resources.getString(R.string.message_preview_adapter_keyword_auto_assign)
			WHATSAPP_ORDER_604 -> context.resources.getString(R.string.message_preview_adapter_message_unsupported)
			FB_NOTIFICATION_OPTIN_901 -> context.resources.getString(R.string.message_preview_adapter_subscribe_recurring_notifications)
			INVOICE_31 -> context.resources.getString(R.string.message_preview_adapter_invoice)
			ROBOT_FLOW_314 -> context.resources.getString(R.string.message_preview_adapter_whatsapp_flow)
		}
	}

	/**
	 * Scans every enum constant in declaration order and returns the first whose code matches. A
	 * duplicated code resolves to the earlier constant, and a code with no match gives null.
	 * values() builds a new array on each call.
	 */
	fun findSupportedType(type: Int): PreviewSupportedMessageType? {
		return PreviewSupportedMessageType.values().find { it.code == type }
	}

	/**
	 * Returns null when the message has no text, so no parser ever receives null.
	 */
	fun parseTemplateMessage(
        message: ChatMessage,
        context: Context
    ): WhatsAppTemplateExtension? {
        if (message.text == null) {
            return null
        }

        return try {
            // Chooses the parser from the raw message type: 201, 314 and 901 each have a dedicated
            // parser, and only the 901 parser receives the context. Every other type, including
            // non-template types, goes to the WhatsApp template parser.
            when (message.type) {
                201 -> {
                    JsonParser.parseTemplateMessage(message.text)
                }
                314 -> {
                    JsonParser.parseHeaderTemplate(message.text)
                }
                901 -> {
                    JsonParser.parseRecurringNotificationTemplate(message.text, context)
                }
                else -> {
                    JsonParser.parseWhatsAppTemplate(message.text)
                }
            }
        } catch (e: JSONException) {
            null
        } catch (e: UnsupportedEncodingException) {
            null
        }
    }
}
