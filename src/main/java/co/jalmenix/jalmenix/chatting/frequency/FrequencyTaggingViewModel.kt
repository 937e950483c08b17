/*
 * Turns a chosen time window into a label string and a start/end epoch-millisecond pair, and pages
 * tagging logs for that pair. A choice enters selectTimeSource through initTimeLabels or
 * setSelectedTimeRange. selectedTimesRangeSharedFlow first forwards the choice's converted range
 * to timeRangeSource, then records the choice in selectedTime and maps it to a label. The
 * fragment's two suspending collectors read the label flow and the range flow, and the range
 * collector builds a new cached paging flow for each range. Neither source replays, and each
 * shared flow starts only while subscribed, so a choice emitted before the collectors run is lost.
 */
package co.jalmenix.jalmenix.chatting.frequency

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import co.jalmenix.jalmenix.api.struct.request.TaggingLogsRequest
import co.jalmenix.jalmenix.api.struct.response.TaggingLogsElement
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.SelectCustomTimeElements
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.SelectTimeElements
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.SelectTimeImpl
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.DateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.ZoneOffset

class FrequencyTaggingViewModel(
    frequencyTaggingRepositoryImp: IFrequencyTaggingRepository
) : ViewModel() {

    private val repository = frequencyTaggingRepositoryImp
    /**
     * Holds each launched emission job so onCleared can cancel any that are still running.
     */
    private val jobTracker = CompositeCoroutinesJob()
    /**
     * Owns the current cachedIn cache; each pagedTaggingLogs call cancels it and replaces it.
     */
    private var pagerScope: CoroutineScope? = null

    /**
     * Labels for preset choices; until initTimeLabels runs, a preset maps to an empty label.
     */
    private var timeLabels: Map<SelectTimeElements, String> = emptyMap()
    /**
     * Filled only by the onEach step below, so ranges flow only while selectedTimesRangeSharedFlow
     * has a subscriber.
     */
    private var timeRangeSource = MutableSharedFlow<Pair<Long, Long>>()
    val timeRangeSharedFlow = timeRangeSource.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed()
    )

    private val selectTimeSource = MutableSharedFlow<SelectTimeImpl>()
    var selectedTime: SelectTimeImpl = SelectTimeElements.Less1Month
        private set

    val selectedTimesRangeSharedFlow =
        selectTimeSource
            .onEach {
                // Runs before map, so the range is emitted before selectedTime is updated.
                timeRangeSource.emit(convertToTimeRange(it))
            }
            .map {
                selectedTime = it

                when (it) {
                    is SelectCustomTimeElements -> {
                        val startTimeStr = it.startText
                        val endTimeStr = it.endText

                        // A custom choice with either text missing gets an empty label; for
                        // example, a start set with a null end gives "".
                        if (startTimeStr != null && endTimeStr != null) {
                            "$startTimeStr~$endTimeStr"
                        } else {
                            ""
                        }
                    }
                    else -> {
                        timeLabels[it] ?: ""
                    }
                }
            }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    override fun onCleared() {
        super.onCleared()

        jobTracker.cancel()
    }

    fun initTimeLabels(selectTimeMap: Map<SelectTimeElements, String>) {
        this.timeLabels = selectTimeMap

        // Defaults the window to Less1Month, whose label comes from the map just stored.
        jobTracker.add(viewModelScope.launch {
            selectTimeSource.emit(SelectTimeElements.Less1Month)
        })
    }

    fun setSelectedTimeRange(selectTimeImpl: SelectTimeImpl) {
        jobTracker.add(viewModelScope.launch {
            selectTimeSource.emit(selectTimeImpl)
        })
    }

    fun pagedTaggingLogs(
        taggedBefore: Long,
        taggedAfter: Long,
        username: String,
        platform: String,
        channelId: String,
        omniCustomerId: String,
    ): Flow<PagingData<TaggingLogsElement.Content>> {
        // Cancelling the old scope drops its cached pages. The new SupervisorJob is a child of
        // viewModelScope's job, so it also ends when the ViewModel is cleared, and a failing child
        // does not cancel its siblings.
        pagerScope?.cancel()
        val scope = CoroutineScope(
            viewModelScope.coroutineContext + SupervisorJob(viewModelScope.coroutineContext[Job])
        )
        pagerScope = scope
        return repository.fetchTaggingLogs(
            frequencyTaggingLogsRequest = TaggingLogsRequest(
                taggedBefore = taggedBefore,
                taggedAfter = taggedAfter,
                username = username,
                platform = platform,
                omniCustomerId = omniCustomerId,
                channelId = channelId,
                sort = TaggingLogsRequest.Sort.TimesDesc
            )
        ).cachedIn(scope)
    }

    private fun convertToTimeRange(timeImpl: SelectTimeImpl): Pair<Long, Long> {
        // Preset ranges end at the current time, so today's own entries fall inside them. For
        // example, Less7Days spans from midnight seven days ago to now.
        val now = System.currentTimeMillis()

        return when (timeImpl) {
            is SelectCustomTimeElements -> {
                val startTimeStr = timeImpl.startText ?: ""
                val endTimeStr = timeImpl.endText ?: ""

                // A null result from toTimestamp leaves that bound at 0L.
                val startTime = DateFormat().toTimestamp(startTimeStr) ?: 0L
                val endTime = DateFormat().toTimestamp(endTimeStr) ?: 0L

                Pair(startTime, endTime)
            }
            SelectTimeElements.Less7Days -> {
                Pair(daysAgoToEpochMillis(7), now)
            }
            SelectTimeElements.Less1Month -> {
                Pair(daysAgoToEpochMillis(30), now)
            }
            SelectTimeElements.Less3Month -> {
                Pair(daysAgoToEpochMillis(90), now)
            }
            SelectTimeElements.Less6Month -> {
                Pair(daysAgoToEpochMillis(180), now)
            }
            SelectTimeElements.Less1Year -> {
                Pair(daysAgoToEpochMillis(365), now)
            }
        }
    }

    // Start of the day `days` days ago, as UTC epoch milliseconds.
    private fun daysAgoToEpochMillis(days: Int): Long {
        // The date comes from the device's default zone, but its midnight is read as UTC, so the
        // start can differ from local midnight by the zone offset; for example, days = 1 gives
        // yesterday's date at 00:00Z.
        val daysAgo = LocalDate.now().minusDays(days.toLong()).atStartOfDay()
        return daysAgo.toInstant(ZoneOffset.UTC).toEpochMilli()
    }

    /**
     * Loads the tagging logs of the screen's case for each chosen time range into its list; a
     * new range drops the paging of the one before.
     */
    suspend fun collectSelectedTimeRange(fragment: FrequencyTaggingFragment) {
        // The bundle is read once, so the case's ids stay fixed for this whole collection.
        val bundle = fragment.frequencyTaggingUiBundle
        // The pair is (start, end), named here taggedAfter and taggedBefore. A newer range cancels
        // the inner submitData collection, and this call suspends until its coroutine is
        // cancelled.
        timeRangeSharedFlow.collectLatest { (taggedAfter, taggedBefore) ->
            pagedTaggingLogs(taggedBefore, taggedAfter, bundle.username, bundle.platform,
                bundle.channelId, bundle.omniCustomerId).collectLatest { fragment.adapter.submitData(it) }
        }
    }

    /**
     * Shows the label of each chosen time range above the list.
     */
    suspend fun collectTimeLabels(fragment: FrequencyTaggingFragment) {
        // A shared flow never completes, so this suspends until cancelled; this subscription is
        // also what starts the selection pipeline that feeds the range flow.
        selectedTimesRangeSharedFlow.collect {
            fragment.frequencyTaggingFragmentBind.selectedDateRangeAppCompatTextView.text = it
        }
    }
}
