/*
 * Calls DefaultErrorMessageResolver only through the ErrorMapper interface. Each error name leads
 * to a multilingual title and message, a failure, or an Unknown result that carries the name.
 */
package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How a server or app error name becomes the title and message a screen shows. */
class ErrorMappingTest {

    private val resolver: ErrorMapper = DefaultErrorMessageResolver()

    @Test
    fun namedErrorsGetTheirResourcesAndOthersPassThrough() {
        // RoomNotFoundError maps to HasMultilingual, ResponseParseError to Failure, and an
        // unlisted name to Unknown holding that name.
        assertEquals(
            Multilingual.HasMultilingual(R.string.room_not_found_error_title, R.string.room_not_found_error_message),
            resolver.toErrorResult("RoomNotFoundError")
        )
        assertEquals(
            FieldResolutionFailure.Failure(R.string.response_parse_error_title, R.string.response_parse_error_message),
            resolver.toErrorResult("ResponseParseError")
        )
        assertEquals(ApiErrorResult.Unknown("QuotaExceeded"), resolver.toErrorResult("QuotaExceeded"))
        assertEquals(ApiExceptionName.OrderNotFoundError.errorMessageResourceId, resolver.getErrorMessageResourceId("OrderNotFoundError"))
        // A lower-case name finds nothing, so names are matched with exact case.
        assertNull(resolver.getErrorMessageResourceId("roomnotfounderror"))
    }

    @Test
    fun givenResourcesWinAndAMissingTitleFallsBackToEmptyText() {
        // Resources passed in replace the name's own resources, and a null title becomes
        // init_empty_text.
        assertEquals(
            Multilingual.HasMultilingual(R.string.init_empty_text, R.string.order_not_found_error_message),
            resolver.createErrorResult("RoomNotFoundError", ErrorMessageResourceId(null, R.string.order_not_found_error_message))
        )
        // An unlisted name with no resources still gives Unknown with the name.
        assertEquals(ApiErrorResult.Unknown("ServerError"), resolver.createErrorResult("ServerError", null))
    }
}
