/*
 * Supplies the batch-processing selector with contacts that match a BathFilterRequest, in three
 * forms: a paged stream for the list, one list of EasychatDialog objects built from every fetched
 * contact, and a send-count check. All the data work is delegated to ContactFilterService.
 * pagedDialogs gives the service, channel, request, user manager and dataState callback to
 * FilterContactPageKeyedDataSource. The other two wrap a single service call in a cold flow, so
 * nothing runs until collection and each collection repeats the call.
 */
package co.jalmenix.jalmenix.batch_processing_selector

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import co.jalmenix.jalmenix.api.struct.request.BathFilterRequest
import co.jalmenix.jalmenix.api.struct.response.CheckSendCountElement
import co.jalmenix.jalmenix.api.struct.response.ContactInfoElement
import co.jalmenix.jalmenix.batch_processing_selector.filter.ContactFilterService
import co.jalmenix.jalmenix.batch_processing_selector.filter.adapter.FilterContactPageKeyedDataSource
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.util.EasychatDialogUtil
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.UserManager
import app.chat.dialog.ChatMessage
import app.chat.dialog.EasychatDialog
import app.json.ChannelResult
import io.realm.RealmList
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BatchFilterCustomerDomainRepo(private val repository: ContactFilterService) :
    BatchProcessingRepository {
    override fun pagedDialogs(
        channel: Channel,
        bathFilterRequest: BathFilterRequest,
        userManager: UserManager,
        dataState: (UiResult<ContactMergeShopLocationList>) -> Unit
    ): Flow<PagingData<ContactInfoMergeShopLocation>> {
        // The factory lambda builds a new data source on each call, because Paging needs a fresh
        // PagingSource after the previous one is invalidated; each page holds
        // BathFilterRequest.PAGE_SIZE items.
        return Pager(
            config = PagingConfig(
                pageSize = BathFilterRequest.PAGE_SIZE,
            ),
            pagingSourceFactory = {
                FilterContactPageKeyedDataSource(
                    repository,
                    channel,
                    bathFilterRequest,
                    userManager,
                    dataState
                )
            }
        ).flow
    }

    override fun loadSelectedDialogs(
        channel: Channel,
        bathFilterRequest: BathFilterRequest,
        userManager: UserManager
    ): Flow<ChannelResult<Pair<ArrayList<EasychatDialog>, Int>>> {
        // There is no flowOn here, so the fetch runs on the collector's dispatcher, unlike
        // checkSendCount.
        return flow<ChannelResult<Pair<ArrayList<EasychatDialog>, Int>>> {
            when (val result = repository.fetchFilteredContacts(
                platform = channel.channelPlatform,
                channelId = channel.channelId,
                bathFilterRequest = bathFilterRequest
            )) {
                is ChannelResult.Success -> {
                    val contactInfoElement = result.item
                    // Presized to the contact count, since exactly one dialog is added per
                    // contact.
                    val dialogs = ArrayList<EasychatDialog>(contactInfoElement.data.size)
                    contactInfoElement.data.forEach { contact ->
                        val dialog = EasychatDialogUtil.createDialog(
                            customerUserName = contact.username,
                            channelId = contact.channelId,
                            channelName = channel.channelName,
                            channelPlatform = channel.channelPlatform
                        )
                        // At most one flag is true, and only when the platform string matches
                        // exactly; a value such as "WhatsApp" or "telegram" leaves all five false.
                        dialog.isWhatsappRoom = channel.channelPlatform == "whatsapp"
                        dialog.isIGRoom = channel.channelPlatform == "instagram"
                        dialog.isFbRoom = channel.channelPlatform == "facebook"
                        dialog.isLineRoom = channel.channelPlatform == "line"
                        dialog.isWechatRoom = channel.channelPlatform == "wechat"
                        // The dialog's id is set to the contact's roomId after createDialog
                        // returns, so roomId is the id the dialog ends up with.
                        dialog.id = contact.roomId

                        val message = ChatMessage()
                        // The contact's phone number serves as the preview text of the dialog's
                        // last message.
                        message.text = contact.phone

                        dialog.lastMessage = message
                        val author = Author()
                        author.id = contact.username
                        // When profilePic is null the avatar keeps Author's default, while a null
                        // name becomes an empty string.
                        if (contact.profilePic != null)
                            author.avatar = contact.profilePic

                        author.name = contact.name ?: ""

                        author.phone = contact.phone

                        // Attach the shop the contact is bound to, if the user has it
                        for (index in 0 until userManager.shopInformation.size) {
                            // Shops are matched by code, and the break keeps only the first match,
                            // so an author gets at most one shop; a contact whose bindLocationCode
                            // matches no shop gets none.
                            if (userManager.shopInformation[index].code != contact.bindLocationCode) continue
                            val shopInformation = ShopInformation()
                            shopInformation.name =
                                userManager.shopInformation[index].name
                            shopInformation.code =
                                userManager.shopInformation[index].code
                            author.shopInformations.add(shopInformation)

                            break
                        }

                        // The timestamp goes through toLong() and Date(long), which reads it as
                        // milliseconds since the epoch; a missing timestamp falls back to the time
                        // this line runs.
                        if (contact.lastMessageReceivedAt != null) {
                            dialog.lastMessageDate = Date(
                                contact.lastMessageReceivedAt.toLong()
                            )
                        } else {
                            dialog.lastMessageDate = Date()
                        }
                        dialog.type = "individual"
                        dialog.authors.add(author)
                        dialogs.add(dialog)
                    }
                    // The Int in the pair is the response's totalCount, not dialogs.size, so
                    // callers receive the reported total even when it differs from the number of
                    // contacts returned in this response.
                    emit(
                        ChannelResult.Success<Pair<ArrayList<EasychatDialog>, Int>>(
                            dialogs to contactInfoElement.totalCount.toInt()
                        )
                    )
                }
                is ChannelResult.Error -> {
                    // On failure no dialogs are built, and only the service's throwable is passed
                    // on in a new Error.
                    emit(
                        ChannelResult.Error(
                            result.throwable
                        )
                    )
                }
            }

        }
    }

    override fun checkSendCount(massMessagesUiSelectFilterState: MassMessagesUiSelectFilterState):
            Flow<ChannelResult<CheckSendCountElement>> {
        return flow {
            // The service call runs on Dispatchers.IO through flowOn, and its result, success or
            // error, is emitted unchanged.
            emit(
                repository.checkSendCount(massMessagesUiSelectFilterState)
            )
        }.flowOn(Dispatchers.IO)
    }


}
