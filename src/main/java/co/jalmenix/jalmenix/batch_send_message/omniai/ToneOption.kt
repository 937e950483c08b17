package co.jalmenix.jalmenix.batch_send_message.omniai

import androidx.annotation.StringRes
import co.jalmenix.jalmenix.api.struct.request.GenerateContentRequest.ToneType

/**
 * One tone the AI may write in: the request's [toneType] and the label the tone sheet shows for
 * it.
 */
data class ToneOption(
    val toneType: ToneType,
    @StringRes val labelResId: Int,
)
