/*
 * Holds either a success item or a JalmenixChannelException; Error is typed Nothing, so it fits
 * any ChannelResult.
 */
package app.json

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException

sealed class ChannelResult<out C>  {
    data class Success<out C>(val item: C): ChannelResult<C>()
    data class Error(val throwable: JalmenixChannelException): ChannelResult<Nothing>()
}
