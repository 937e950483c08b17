/*
 * ErrorMessages turns an HTTP status and a server code into a failure key.
 * getFailureMessageWithoutRoom uses no room, getFailureMessage reads the channel flags of an
 * EasychatDialog, and getFailureMessageInternal also takes a template flag. room() builds a dialog
 * with any mix of the FB, LINE and WhatsApp flags set.
 */
package co.jalmenix.jalmenix.util

import app.chat.dialog.EasychatDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** How an HTTP status and server error code become the failure message key a screen shows. */
class ErrorMessagesTest {

    private fun room(fb: Boolean = false, line: Boolean = false, whatsapp: Boolean = false) = EasychatDialog().apply {
        setIsFbRoom(fb)
        setIsLineRoom(line)
        setIsWhatsappRoom(whatsapp)
    }

    @Test
    fun statusAndCodePickTheKeyAndUnlistedCodesStayGeneral() {
        // The status and code pick the key, and negative codes appear in the key without their
        // minus sign, for example -100025 giving FAILED_SEND_MESSAGE_100025.
        assertEquals("FAILED_OWNER_TRANSFER_400_50", ErrorMessages.getFailureMessageWithoutRoom(400, 50))
        assertEquals("FAILED_CLOSE_CASE_400_60", ErrorMessages.getFailureMessageWithoutRoom(400, 60))
        assertEquals("FAILED_SEND_MESSAGE_100025", ErrorMessages.getFailureMessageWithoutRoom(400, -100025))
        // Code 999 is not listed for 400, so it falls back to FAILED_GENERAL.
        assertEquals("FAILED_GENERAL", ErrorMessages.getFailureMessageWithoutRoom(400, 999))
        // Status 405 falls in the 4XX group.
        assertEquals("FAILED_GET_CASE_4XX_18001", ErrorMessages.getFailureMessageWithoutRoom(405, -180001))
        assertEquals("FAILED_SEND_MESSAGE_500_704", ErrorMessages.getFailureMessageWithoutRoom(500, 704))
        assertEquals("FAILED_FOLLOW_UP_500_210001", ErrorMessages.getFailureMessageWithoutRoom(500, -210001))
    }

    @Test
    fun theRoomChannelDecides403AndUnmatchedStatuses() {
        // With a 403, a room flagged both FB and LINE gets the LINE key. A WhatsApp room, or no
        // room at all, gets the general key.
        assertEquals("FAILED_SEND_MESSAGE_403_LINE", ErrorMessages.getFailureMessage(room(fb = true, line = true), 403, 0))
        assertEquals("FAILED_GENERAL", ErrorMessages.getFailureMessage(room(whatsapp = true), 403, 0))
        assertEquals("FAILED_GENERAL", ErrorMessages.getFailureMessageWithoutRoom(403, 0))
        // An unmatched 500 code: FB comes before LINE, and a room of no listed channel gives "".
        assertEquals("FAILED_SEND_MESSAGE_4XX_5XX_FB", ErrorMessages.getFailureMessage(room(fb = true, line = true), 500, 1))
        assertEquals("", ErrorMessages.getFailureMessage(room(), 500, 1))
        // Without a room, the unmatched 500 code gives the general key instead of "".
        assertEquals("FAILED_GENERAL", ErrorMessages.getFailureMessageWithoutRoom(500, 1))
        // Any other status: the template flag wins, else the channel, else the general key.
        assertEquals("FAILED_SEND_TEMPLATE_MESSAGE", ErrorMessages.getFailureMessageInternal(room(line = true), 404, 0, true))
        // For a 404, a WhatsApp room gets its channel key and a room with no flags gets the
        // general key.
        assertEquals("FAILED_SEND_MESSAGE_4XX_5XX_WHATSAPP", ErrorMessages.getFailureMessage(room(whatsapp = true), 404, 0))
        assertEquals("FAILED_GENERAL", ErrorMessages.getFailureMessage(room(), 404, 0))
    }

    @Test
    fun onlySpecificKeysCountAsKnown() {
        // Only specific keys count as known. The general key, the 4XX_5XX channel keys and "" do
        // not.
        assertTrue(ErrorMessages.isKnownFailure("FAILED_OWNER_TRANSFER_400_50"))
        assertTrue(ErrorMessages.isKnownFailure("FAILED_SEND_MESSAGE_403_FB"))
        assertFalse(ErrorMessages.isKnownFailure("FAILED_GENERAL"))
        assertFalse(ErrorMessages.isKnownFailure("FAILED_SEND_MESSAGE_4XX_5XX_LINE"))
        assertFalse(ErrorMessages.isKnownFailure(""))
    }
}
