/*
 * Builds the ordered list of attachment menu entries for a chat screen from the chat platform, the
 * room type and the current user's features and plan. getAttachmentItems appends entries in a
 * fixed sequence and calls isCouponEnabled, canUseChatToOrder and isGroupRoom to decide on
 * individual entries, so the menu order is the order of the appends. The object holds no state,
 * and each call builds a fresh list.
 */
package co.jalmenix.jalmenix.util

import android.content.Context
import v6.AttachmentElement as AttachmentItem
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.User

object AttachmentHelper {

    /**
     * Requires the "coupon_management" entry in features; without it, every platform returns
     * false.
     */
    fun isCouponEnabled(
            userManager: UserManager,
            platform: String
    ): Boolean {

        // The feature is checked first; the platform match is exact and case-sensitive, so
        // "Instagram" or "LINE" yield false even when the feature is present.
        return if (userManager.features.contains("coupon_management")) {
            when (platform) {
                "instagram",
                "line",
                "whatsapp",
                "facebook" -> true
                else -> false
            }
        } else {
            false
        }
    }

    fun canUseChatToOrder(
            platform: String,
            user: User
    ): Boolean {

        val plan = user.role
        val contains = user.features.contains("chat_to_order")
        // Both checks read this User object, with the plan taken from user.role. Example: role 5,
        // platform "whatsapp" and "chat_to_order" present gives true, while role 2 or platform
        // "facebook" gives false.
        return if (contains){
            // Only these plan types may use chat-to-order
            ((plan == 1) or (plan == 5) or (plan == 6) or (plan == 7)) and
                    ((platform == "line") or (platform == "whatsapp"))
        } else {
            false
        }
    }

    /**
     * able2Promote only selects the icon variant for coupon and product referral and is passed as
     * their fourth constructor argument; the other entries ignore it.
     */
    fun getAttachmentItems(
            platform: String,
            userManager: UserManager,
            context: Context,
            able2Promote: Boolean = true,
            roomType: String
    ): ArrayList<AttachmentItem> {
        // Example: "whatsapp", a "group" room, no features and transaction links off yields four
        // entries: voice, video, document and template.
        val attachments = arrayListOf<AttachmentItem>()
        when (platform) {
            "line", "facebook", "whatsapp" -> {
                // Voice, video and document are added only for these three platforms, so a call
                // for "instagram" starts with no entries.
                attachments.add(
                        AttachmentItem(
                                R.drawable.ic_microphone_gray_575a69_24px,
                                context.getString(R.string.chatting_attachment_recording),
                                "attachment_voice"
                        )
                )
                attachments.add(
                        AttachmentItem(
                                R.drawable.ic_video_gray_575a69_24px,
                                context.getString(R.string.chatting_attachment_video),
                                "attachment_video"
                        )
                )
                attachments.add(
                        AttachmentItem(
                                R.drawable.ic_document_gray_575a69_24px,
                                context.getString(R.string.chatting_attachment_file),
                                "attachment_document"
                        )
                )
            }
        }
        // The coupon entry needs the feature, one of four platforms and a non-group room, and all
        // three must hold.
        if (isCouponEnabled(userManager, platform)) {
            if (!isGroupRoom(roomType)) {
                attachments.add(
                        AttachmentItem(
                                if (able2Promote) R.drawable.ic_coupon_gray_575a69_24px else R.drawable.ic_coupon_gray_b4bac5_24px,
                                context.getString(R.string.chatting_attachment_coupon),
                                "attachment_coupon",
                                able2Promote
                        )
                )
            }
        }
        // Product referral depends only on isTransactionLinkEnabled, not on platform or room type.
        if (userManager.isTransactionLinkEnabled) {
            attachments.add(
                    AttachmentItem(
                            if (able2Promote)
                                R.drawable.ic_product_referral_gray_575a69_24px
                            else
                                R.drawable.ic_product_referral_gray_b4bac5_24px,
                            context.getString(R.string.chatting_attachment_product_referral),
                            "attachment_product_referral",
                            able2Promote
                    )
            )
        }
        // Uses currentUser's plan and features; the coupon check reads the same features list.
        if (AttachmentHelper.canUseChatToOrder(platform, userManager.currentUser)) {
            // Like coupon, booking is hidden in group rooms even when the plan and platform allow
            // it.
            if (!isGroupRoom(roomType)) {
                attachments.add(
                        AttachmentItem(
                                R.drawable.ic_shopping_bag_gray_575a69_24px,
                                context.getString(R.string.chatting_attachment_product_booking),
                                "attachment_product_booking"
                        )
                )
            }
        }
        // Default reply is offered on every platform, including ones not named anywhere here, as
        // long as the room is not a group.
        if (!isGroupRoom(roomType)) {
            attachments.add(
                    AttachmentItem(
                            R.drawable.ic_library_gray_575a69_24px,
                            context.getString(R.string.chatting_attachment_default_reply),
                            "attachment_default_reply"
                    )
            )
        }
        // Template is the only entry limited to WhatsApp.
        when (platform) {
            "whatsapp" -> {
                attachments.add(
                        AttachmentItem(
                                R.drawable.ic_whatsapp_gray_575a69_24px,
                                context.getString(R.string.chatting_attachment_template),
                                "attachment_template"
                        )
                )
            }
        }
        when (platform) {
            "line", "whatsapp" -> {
                // Video call needs the live-video permission plus the "live_video" entry, and is not
                // offered in groups.
                if (userManager.canUseLiveVideo && userManager.features.contains("live_video")) {
                    // This is the last append, so the video call entry, when present, always ends
                    // the list.
                    if (!isGroupRoom(roomType)) {
                        attachments.add(
                                AttachmentItem(
                                        R.drawable.ic_meetting_gray_575a69_24px,
                                        context.getString(R.string.chatting_video_call_button),
                                        "attachment_video_call"
                                )
                        )
                    }

                }
            }
        }
        // The caller receives a new mutable list, with entries in the order they were appended
        // above.
        return attachments
    }


    /**
     * Exact, case-sensitive match, so any other value, such as "Group", is treated as a non-group
     * room.
     */
    fun isGroupRoom(roomType: String): Boolean {
        return roomType == "group"
    }

}
