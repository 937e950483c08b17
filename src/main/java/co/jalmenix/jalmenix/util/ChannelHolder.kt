/*
 * Declares one mutable, nullable ChatView slot that implementers must hold.
 */
package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.ChatContract

interface ChannelHolder {
    var channel: ChatContract.ChatView?
}
