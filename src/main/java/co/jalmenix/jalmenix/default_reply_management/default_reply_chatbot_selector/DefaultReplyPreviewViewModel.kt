/*
 * Builds a preview of a default reply as a list of chat messages and publishes it through a
 * LiveData that first shows progress and then data or empty. Custom messages become media and text
 * messages right away. Chatbot replies launch a coroutine that loads the chatbot's blocks and, if
 * not already cached, the sticker packs, then passes both with the chatbot's messages to a parser.
 * The flow steps fill the public fields before the collector reads them. Every launched job joins
 * a composite job that is cancelled when the view model is cleared.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.chat.dialog.ChatMessage

import co.jalmenix.jalmenix.api.struct.response.ChatbotBlock
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.api.struct.response.StickPacket
import co.jalmenix.jalmenix.custom_view.sticker.repository.StickerPickerSource
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.IChatbotRepository
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.UiResult

import app.json.ChannelResult
import app.json.ResponseResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import app.chatbot.parser.ChatbotMessageParser

class DefaultReplyPreviewViewModel constructor(
    var repository: IChatbotRepository,
    val stickerRepository: StickerPickerSource,
    private val errorMessageWidgetDomain: ErrorMapper
) : ViewModel() {

    /**
     * Collects every preview coroutine so onCleared can cancel them all at once.
     */
    private val jobs = CompositeCoroutinesJob()
    private val mutableMessages = MutableLiveData<UiResult<List<ChatMessage>>>()
    val messages: LiveData<UiResult<List<ChatMessage>>> = mutableMessages
    /**
     * Set only from a successful blocks result and otherwise left unchanged; the parser gets an
     * empty list while it is null.
     */
    var chatbotBlocks: ArrayList<ChatbotBlock>? = null
    /**
     * Cached sticker packs; once this is non-empty, later chatbot previews skip the sticker
     * request.
     */
    var stickPackets: List<StickPacket> = ArrayList()

    override fun onCleared() {
        super.onCleared()
        jobs.cancel()
    }

    fun getDefaultReplyMessages(defaultReplyContent: DefaultReplyContent, context: Context) {
        // Progress is published synchronously before any branch runs, and the branches below
        // replace it.
        mutableMessages.setValue(UiResult.ShowProgress())
        when (defaultReplyContent.type) {
            DefaultReplyContent.Type.custom_message -> {
                // One preview message per image, video and file, followed by the text content
                val messages = ArrayList<ChatMessage>()
                messages.addAll(defaultReplyContent.images.map {
                    // Images use the same URL both as the shown image and as the media.
                    ChatMessage().apply { type = 2; imageUrl = it; mediaUrl = it }
                })
                messages.addAll(defaultReplyContent.videos.map {
                    // Videos show their preview URL as the image and keep the video URL as the
                    // media.
                    ChatMessage().apply { type = 11; imageUrl = it.videoPreviewUrl; mediaUrl = it.videoUrl }
                })
                messages.addAll(defaultReplyContent.filesList.map {
                    ChatMessage().apply { type = 13; mediaUrl = it.fileUrl; fileName = it.fileName }
                })
                // A reply with no media and empty content still ends as Data with an empty list,
                // not Empty.
                if (defaultReplyContent.content.isNotEmpty()) {
                    messages.add(ChatMessage().apply { type = 1; text = defaultReplyContent.content })
                }
                mutableMessages.setValue(
                    UiResult.Data(
                        messages
                    )
                )
            }
            DefaultReplyContent.Type.chatbot -> {
                // With no chatbot attached, Empty is posted after ShowProgress, so the progress
                // state does not stay shown.
                if (defaultReplyContent.chatbot == null) {
                    mutableMessages.setValue(UiResult.Empty())
                }
                defaultReplyContent.chatbot?.let { chatbot ->
                    jobs.add(
                        viewModelScope.launch {
                            // flowOn applies to the two map steps above it, so they run on IO,
                            // while collect runs in viewModelScope's context, where setValue is
                            // called.
                            repository.getChatbotBlocks(chatbotId = chatbot.chatbotId)
                                .map {
                                    if (it !is ChannelResult.Error) {
                                        if (it is ChannelResult.Success) {
                                            // Error results and other non-success results leave
                                            // chatbotBlocks as it was, for example the value from
                                            // an earlier preview.
                                            chatbotBlocks = it.item as ArrayList<ChatbotBlock>
                                        }
                                    } else {
                                        //nothing
                                    }
                                }
                                .map {
                                    // An Error response leaves the list empty, so the next
                                    // emission or preview asks for the packs again.
                                    if (stickPackets.isEmpty()) {
                                        when (val response =
                                            stickerRepository.getWhatsAppStickerPackList()) {
                                            is ResponseResult.Success -> {
                                                stickPackets = response.item.content
                                            }
                                            is ResponseResult.Error -> {
                                            }
                                        }
                                    }
                                }.flowOn(Dispatchers.IO)
                                .collect {
                                    // The chatbot's messages are asserted non-null here, and the
                                    // cached blocks and sticker packs are passed as they stand
                                    // after the map steps.
                                    val messages = ChatbotMessageParser.resolveMessages(
                                        context,
                                        chatbot.messages!!,
                                        chatbotBlocks ?: ArrayList(),
                                        stickPackets as ArrayList<StickPacket>
                                    )
                                    mutableMessages.setValue(
                                        UiResult.Data(
                                            messages
                                        )
                                    )
                                }
                        }
                    )
                }
            }
            null -> {
                // A reply with no type skips progress-only state and shows Empty.
                mutableMessages.setValue(UiResult.Empty())
            }
        }
    }
}
