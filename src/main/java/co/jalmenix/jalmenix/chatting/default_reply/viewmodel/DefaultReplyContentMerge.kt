/*
 * Pairs one default reply content with the names of its target locations.
 */
package co.jalmenix.jalmenix.chatting.default_reply.viewmodel

import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent

data class DefaultReplyContentMerge(val defaultReplyContent: DefaultReplyContent, val targetLocationName: List<String>)
