package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** The channel strip's logos: web chat shows the website logo, WeChat its own. */
class ChannelIconMapperTest {

    @Test
    fun webChatAndWeChatKeepTheirOwnLogos() {
        assertEquals(R.drawable.img_website_logo_25px, ChannelIconMapper.getChannelIconRes("webchat"))
        assertEquals(R.drawable.img_wechat_logo_25px, ChannelIconMapper.getChannelIconRes("wechat"))
    }
}
