/*
 * Maps a channel string to its logo drawable; matching is exact and case-sensitive, so any other
 * value, such as "Line", falls back to the website logo.
 */
package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.R

object ChannelIconMapper {
    fun getChannelIconRes(channel: String): Int {
        return when (channel) {
            "line" -> R.drawable.img_line_logo_25px
            "instagram" -> R.drawable.img_instagram_logo_25px
            "facebook" -> R.drawable.img_messenger_logo_25px
            "wechat" -> R.drawable.img_wechat_logo_25px
            "whatsapp" -> R.drawable.ic_channel_whatsapp_26px
            else -> R.drawable.img_website_logo_25px
        }
    }
}
