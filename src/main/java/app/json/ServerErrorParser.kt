/*
 * Parses a server error body into a CamelotErrorElement with Gson and routes it by its name.
 * handleServerError reads and parses the body, then looks the name up in keysToMatch to choose a
 * callback.
 */
package app.json

import co.jalmenix.jalmenix.api.IJalmenixServerErrorDomain
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.util.ErrorMessageResourceId
import com.google.gson.Gson
import okhttp3.ResponseBody

class ServerErrorParser : IJalmenixServerErrorDomain<CamelotErrorElement> {

  override fun parse(error: String): CamelotErrorElement =
    Gson().fromJson(error, CamelotErrorElement::class.java)

  /**
   * ResponseBody.string() reads the body to its end, so a given body can be parsed only once.
   */
  override fun parseErrorBody(errorResponseBody: ResponseBody): CamelotErrorElement =
    parse(errorResponseBody.string())

  override fun handleServerError(
    errorResponseBody: ResponseBody,
    keysToMatch: Map<String, ErrorMessageResourceId>,
    onMatch: ((CamelotErrorElement, ErrorMessageResourceId) -> Unit)?,
    onNoMatch: ((CamelotErrorElement) -> Unit)?
  ) {
    with(parseErrorBody(errorResponseBody)) {
      val output = keysToMatch[this.name]
      // Both a matching key and a non-null onMatch are needed; otherwise onNoMatch runs if it is
      // set.
      if (output != null && onMatch != null)
        onMatch.invoke(this, output)
      else {
        onNoMatch?.invoke(this)
      }
    }
  }
}
