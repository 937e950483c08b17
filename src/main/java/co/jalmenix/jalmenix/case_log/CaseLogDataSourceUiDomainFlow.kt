/*
 * Fetches a conversation's status-change log from the repository and turns it into a flat list of
 * UI rows, with a date title row before the first entry of each new day. fetchStatusChangeLogs
 * wraps the repository call in a flow and passes its result through flatMapLatest to
 * mapStatusChangeLogs. mapStatusChangeLogs passes an Error straight through and builds rows for a
 * Success. The caller-owned dateList records the dates that already have a title and is kept
 * across calls, so a later page with entries on a date seen earlier gets no second title.
 * buildContentTriple picks each entry's text, optional reason and icon from its numeric type.
 */
package co.jalmenix.jalmenix.case_log

import android.content.Context
import app.json.ResponseResult
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.request.StatusChangeLogsRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.StatusChangeLogsElement
import co.jalmenix.jalmenix.api.struct.response.StatusChangeLogsElement.Content
import co.jalmenix.jalmenix.case_log.CaseLogItem.Icon
import co.jalmenix.jalmenix.case_log.CaseLogItem.Icon.AvatarIcon
import co.jalmenix.jalmenix.case_log.CaseLogItem.Icon.ResourceIcon
import co.jalmenix.jalmenix.case_log.CaseLogItem.Type
import co.jalmenix.jalmenix.util.DateFormat
import co.jalmenix.jalmenix.util.DateFormat.Pattern.HM
import co.jalmenix.jalmenix.util.DateFormat.Pattern.YMD
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Keeps no state of its own. The only state shared between calls is the dateList each caller
 * passes in.
 */
class CaseLogDataSourceUiDomainFlow @Inject constructor(
    val iCaseLogRepository: ICaseLogRepository
) : ICaseLogDataSourceUiDomainFlow {

    /**
     * Emits at most one mapped result per call, because the upstream flow emits once or not at all
     * and each mapped flow emits exactly once.
     */
    override fun fetchStatusChangeLogs(
        statusChangeLogsRequest: StatusChangeLogsRequest,
        dateList: MutableList<String>,
        context: Context
    ): Flow<ResponseResult<CaseLogsUi, CamelotErrorElement>?> =
        flow {
            // If the repository returns null, return@flow leaves the block before emit. The flow
            // then completes empty, so mapStatusChangeLogs never runs and collectors receive
            // nothing rather than a null.
            emit(iCaseLogRepository.getStatusChangeLogs(statusChangeLogsRequest) ?: return@flow)
        }
            .flatMapLatest { httpsStatus ->
                mapStatusChangeLogs(httpsStatus, dateList, context)
            }

    /**
     * Builds a single-emission flow, so it can be used directly as the flatMapLatest transform
     * above.
     */
    override fun mapStatusChangeLogs(
        httpsStatus: ResponseResult<StatusChangeLogsElement, CamelotErrorElement>,
        dateList: MutableList<String>,
        context: Context
    ): Flow<ResponseResult<CaseLogsUi, CamelotErrorElement>?> =
        flow {
            when (httpsStatus) {
                is ResponseResult.Error -> {
                    // Only the throwable is carried over. A new Error is built because the success
                    // type changes from StatusChangeLogsElement to CaseLogsUi.
                    emit(ResponseResult.Error(httpsStatus.throwable))
                }
                is ResponseResult.Success -> {
                    val content = httpsStatus.item.content
                    val list = mutableListOf<CaseLogItem>()
                    val format = DateFormat()

                    // Entries are processed in the order the server sent them. Title rows are
                    // placed by first appearance, not by sorting, so the output is grouped by day
                    // only if the input already is.
                    for (i in content.indices) {
                        // The formatted YMD string is both the title text and the dedupe key. For
                        // example, entries at 09:15 and 17:40 on the same day give one title row
                        // followed by two content rows carrying their HM times.
                        val dateSegment = format.formatDate(context, content[i].time, YMD)
                        val timeSegment = format.format(content[i].time, HM)

                        // A title row is added the first time a date shows up in the list
                        if (!dateList.contains(dateSegment)) {
                            // This mutates the caller's list and the change persists after the
                            // flow ends. A caller that reloads from the first page must clear
                            // dateList first, or the titles for dates seen before will not appear.
                            dateList.add(dateSegment)
                            list.add(
                                CaseLogItem(
                                    type = Type.Title,
                                    leftInfo = dateSegment,
                                    icon = Icon.EmptyIcon(),
                                    rightInfo = "",
                                    reason = ""
                                )
                            )
                        }

                        // The reason is null for most types. Only types 16, 17 and 19 supply one.
                        val (subContent, reason, icon) = buildContentTriple(content[i], context)

                        list.add(
                            CaseLogItem(
                                type = Type.Content,
                                leftInfo = timeSegment,
                                icon = icon,
                                rightInfo = subContent,
                                reason = reason
                            )
                        )
                    }

                    // oldCount takes the server's totalElements, not list.size. The list also
                    // holds title rows, so three entries on two dates give five rows here.
                    emit(ResponseResult.Success(CaseLogsUi(oldCount = httpsStatus.item.totalElements, list = list)))
                }
            }
        }

    /** Maps a log entry's type to its text, an optional reason and its icon. */
    fun buildContentTriple(content: Content, context: Context): Triple<String, String?, Icon> =
        when (content.type) {
            // Type codes map one-to-one to fixed strings and icons. Codes outside 1 to 23 fall to
            // the else branch, which gives "NA" and an EmptyIcon instead of failing.
            1 -> Triple(
                context.resources.getString(R.string.case_log_triggered_the_bot),
                null,
                ResourceIcon(R.drawable.ic_robot_svg, R.color.blue_408FFF)
            )
            2 -> Triple(
                context.resources.getString(R.string.case_log_started_a_new_conversation),
                null,
                ResourceIcon(R.drawable.ic_message_svg, R.color.blue_408FFF)
            )
            // Types 3 and 4 produce identical rows. A missing user yields an empty name in the
            // text and an empty avatar URL.
            3 -> Triple(
                context.resources.getString(R.string.case_log_followed_up_the_conversation, content.user?.name ?: ""),
                null,
                AvatarIcon(avatarUrl = content.user?.profileUrl ?: "")
            )
            4 -> Triple(
                context.resources.getString(R.string.case_log_followed_up_the_conversation, content.user?.name ?: ""),
                null,
                AvatarIcon(avatarUrl = content.user?.profileUrl ?: "")
            )
            5 -> Triple(
                context.resources.getString(R.string.case_log_closed_the_conversation, content.user?.name ?: ""),
                null,
                AvatarIcon(avatarUrl = content.user?.profileUrl ?: "")
            )
            // Types 6 and 7 produce identical rows, filling the transfer text with the user and
            // then the previousUser.
            6 -> Triple(
                context.resources.getString(R.string.case_log_any_transferred_the_conversation_to_any, content.user?.name ?: "", content.previousUser?.name ?: ""),
                null,
                AvatarIcon(avatarUrl = content.user?.profileUrl ?: "")
            )
            7 -> Triple(
                context.resources.getString(R.string.case_log_any_transferred_the_conversation_to_any, content.user?.name ?: "", content.previousUser?.name ?: ""),
                null,
                AvatarIcon(avatarUrl = content.user?.profileUrl ?: "")
            )
            8 -> Triple(
                context.resources.getString(R.string.case_log_the_customer_sent_a_new_message),
                null,
                ResourceIcon(R.drawable.ic_message_svg, R.color.green_2cd9c5)
            )
            9 -> Triple(
                context.resources.getString(R.string.case_log_retriggered_the_bot),
                null,
                ResourceIcon(R.drawable.ic_robot_svg, R.color.green_2cd9c5)
            )
            10 -> Triple(
                context.resources.getString(R.string.case_log_reopened_the_conversation, content.user?.name ?: ""),
                null,
                AvatarIcon(avatarUrl = content.user?.profileUrl ?: "")
            )
            11 -> Triple(
                context.resources.getString(R.string.case_log_started_a_new_conversation_with_salesperson, content.user?.name ?: ""),
                null,
                AvatarIcon(avatarUrl = content.user?.profileUrl ?: "")
            )
            12 -> Triple(
                context.resources.getString(R.string.case_log_requested_for_live_chat),
                null,
                ResourceIcon(R.drawable.ic_message_svg, R.color.purple_9b8afb)
            )
            13 -> Triple(
                context.resources.getString(R.string.case_log_sent_a_new_message),
                null,
                ResourceIcon(R.drawable.ic_message_svg, R.color.purple_9b8afb)
            )
            // Same transfer text as 6 and 7, but the second name comes from currentUser instead of
            // previousUser.
            14 -> Triple(
                context.resources.getString(R.string.case_log_any_transferred_the_conversation_to_any, content.user?.name ?: "", content.currentUser?.name ?: ""),
                null,
                AvatarIcon(avatarUrl = content.user?.profileUrl ?: "")
            )
            // Both the first name and the avatar come from currentUser here, while previousUser
            // supplies the second name.
            15 -> Triple(
                context.resources.getString(R.string.case_log_any_followed_up_any_conversation, content.currentUser?.name ?: "", content.previousUser?.name ?: ""),
                null,
                AvatarIcon(avatarUrl = content.currentUser?.profileUrl ?: "")
            )
            16 -> Triple(
                context.resources.getString(R.string.case_log_the_bound_salesperson_was_changed_to, content.user?.name ?: ""),
                context.resources.getString(R.string.case_log_information_sync_from_91app),
                AvatarIcon(avatarUrl = content.previousUser?.profileUrl ?: "")
            )
            // The name prefers currentUser and falls back to user, then to an empty string when
            // both are null.
            17 -> Triple(
                context.resources.getString(R.string.case_log_the_bound_salesperson_was_changed_to, content.currentUser?.name ?: content.user.let { if (it != null) it.name else "" }),
                context.resources.getString(R.string.case_log_bound_from_omo_qr_code),
                AvatarIcon(avatarUrl = content.user?.profileUrl ?: "")
            )
            18 -> Triple(
                context.resources.getString(R.string.case_log_the_conversation_has_been_automatically_closed_by_the_system),
                null,
                ResourceIcon(R.drawable.ic_checked_24px, R.color.blue_408FFF)
            )
            // Uses the same currentUser-then-user name fallback as type 17, but the avatar comes
            // only from currentUser.
            19 -> Triple(
                context.resources.getString(R.string.case_log_started_a_new_conversation_with_salesperson, content.currentUser?.name ?: content.user.let { if (it != null) it.name else "" }),
                context.resources.getString(R.string.case_log_add_new_whatsapp_conversation),
                AvatarIcon(avatarUrl = content.currentUser?.profileUrl ?: "")
            )
            // The count passed to the text is the size of getCurrentUsers(), converted to a string
            // for the format argument.
            20 -> Triple(
                context.resources.getString(R.string.case_log_member_name_and_n_others_joined_the_collaborative_chat, content.user?.name ?: "", content.getCurrentUsers().size.toString()),
                null,
                AvatarIcon(avatarUrl = content.user?.profileUrl ?: "")
            )
            21 -> Triple(
                context.resources.getString(R.string.case_log_member_name_joined_the_collaborative_chat, content.user?.name ?: ""),
                null,
                AvatarIcon(avatarUrl = content.user?.profileUrl ?: "")
            )
            // Mirrors type 20 with the "left" text, using the same getCurrentUsers() count.
            22 -> Triple(
                context.resources.getString(R.string.case_log_member_name_and_n_others_left_the_collaborative_chat, content.user?.name ?: "", content.getCurrentUsers().size.toString()),
                null,
                AvatarIcon(avatarUrl = content.user?.profileUrl ?: "")
            )
            // Single-member counterpart of type 22, with only the user's name and no count.
            23 -> Triple(
                context.resources.getString(R.string.case_log_member_name_left_the_collaborative, content.user?.name ?: ""),
                null,
                AvatarIcon(avatarUrl = content.user?.profileUrl ?: "")
            )
            else -> Triple("NA", null, Icon.EmptyIcon())
        }
}
