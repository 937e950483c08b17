package co.jalmenix.jalmenix.chatting

import android.os.Parcel
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.chatting.owner_transfer.ShopInformationHelper
import co.jalmenix.jalmenix.data.bean.ShopInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Rules of the chat room's side sheets: who may take a case over from whom (owner transfer)
 * and the media of a saved reply carried to the edit sheet across a Parcel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChatSheetRulesTest {

    private fun shop(name: String, code: String) = ShopInformation().apply { this.name = name; this.code = code }

    @Test
    fun salesRolesPairOnlyAmongSalesAndSalesManagers() {
        assertTrue(ShopInformationHelper.isSalesRolePair(6, 7))
        assertTrue(ShopInformationHelper.isSalesRolePair(7, 7))
        assertFalse(ShopInformationHelper.isSalesRolePair(6, 2))
        assertFalse(ShopInformationHelper.isSalesRolePair(1, 7))
        // Only sales to sales is "both sales"; a manager on either side is enough to differ.
        assertFalse(ShopInformationHelper.isNotBothSalesRole(6, 6))
        assertTrue(ShopInformationHelper.isNotBothSalesRole(6, 7))
    }

    @Test
    fun sharedShopsMatchOnNameAndCode() {
        val mine = arrayListOf(shop("Taipei", "T1"), shop("Tainan", "T2"))
        val theirs = arrayListOf(shop("Taipei", "T1"), shop("Tainan", "X9"), shop("Hsinchu", "H1"))
        val shared = ShopInformationHelper.intersectShopInformation(mine, theirs)
        assertEquals(listOf("T1"), shared.map { it.code })
        assertTrue(ShopInformationHelper.intersectShopInformation(mine, arrayListOf()).isEmpty())
    }

    @Test
    fun savedReplyMediaKeepsItsFieldsAcrossParcel() {
        val parcel = Parcel.obtain()
        MediaValueObject(url = "http://127.0.0.1/a.pdf", fileName = "a.pdf").writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = MediaValueObject.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertNull(read.coverUrl)
        assertEquals("http://127.0.0.1/a.pdf", read.url)
        assertEquals("a.pdf", read.fileName)
        assertNull(read.mimeType)
    }
}
