/*
 * Each test sets the shared UserManager user to a role with the transaction link, live video and a
 * feature list. It then asks AttachmentHelper for the menu of one platform and room type and
 * compares the attachmentAction keys in order. Because the user is a singleton, it is set again
 * before every menu is built.
 */
package co.jalmenix.jalmenix.util

import android.content.Context
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat attachment menu: which entries a platform, room type and user's plan and features get. */
@RunWith(RobolectricTestRunner::class)
class AttachmentHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * able2Promote defaults to true, so only the last test covers promotions being off.
     */
    private fun actions(role: Int, platform: String, roomType: String, able2Promote: Boolean = true): List<String> {
        UserManager.instance.setUser(User(role = role, isEnableTransactionLink = true, mCanUseLiveVideo = true,
            features = arrayListOf("coupon_management", "chat_to_order", "live_video")), context)
        return AttachmentHelper.getAttachmentItems(platform, UserManager.instance, context, able2Promote, roomType)
            .map { it.attachmentAction }
    }

    @Test
    fun whatsAppOneToOneRoomGetsEveryEntryInDisplayOrder() {
        // With role 1, a one-to-one WhatsApp room gets all nine entries, and their order is part
        // of the assertion.
        assertEquals(listOf("attachment_voice", "attachment_video", "attachment_document", "attachment_coupon",
            "attachment_product_referral", "attachment_product_booking", "attachment_default_reply",
            "attachment_template", "attachment_video_call"), actions(1, "whatsapp", "single"))
    }

    @Test
    fun groupRoomsPlanAndPlatformWithholdEntries() {
        // Compared with the one-to-one WhatsApp room, the group room loses coupon, booking,
        // default reply and video call.
        assertEquals(listOf("attachment_voice", "attachment_video", "attachment_document",
            "attachment_product_referral", "attachment_template"), actions(1, "whatsapp", "group"))
        // Chat-to-order needs plan 1, 5, 6 or 7; role 2 gets no booking entry.
        assertEquals(listOf("attachment_voice", "attachment_video", "attachment_document", "attachment_coupon",
            "attachment_product_referral", "attachment_default_reply", "attachment_video_call"), actions(2, "line", "single"))
        // Instagram gets only coupon, product referral and default reply.
        assertEquals(listOf("attachment_coupon", "attachment_product_referral", "attachment_default_reply"),
            actions(1, "instagram", "single"))
    }

    @Test
    fun promotionsOffGreyTheCouponAndReferralEntries() {
        // This user has only coupon_management among its features and leaves the live video flag
        // unset.
        UserManager.instance.setUser(User(role = 1, isEnableTransactionLink = true,
            features = arrayListOf("coupon_management")), context)
        val items = AttachmentHelper.getAttachmentItems("facebook", UserManager.instance, context, false, "single")
        val coupon = items.first { it.attachmentAction == "attachment_coupon" }
        // With promotions off, the coupon stays in the menu but is disabled and uses the grey
        // icon. The product referral entry is disabled too.
        assertFalse(coupon.enable)
        assertEquals(R.drawable.ic_coupon_gray_b4bac5_24px, coupon.iconResId)
        assertFalse(items.first { it.attachmentAction == "attachment_product_referral" }.enable)
    }
}
