/*
 * Holds the state of a batch filter screen and turns it into a BathFilterRequest for the chosen
 * channel. The state is a channel, a keyword, included and excluded tags, and an optional time
 * condition. The time condition moves through a chain of shared flows: setSelectCondition emits an
 * index; selectIndexState turns it into a FilterSideEffect; specifyTimeConstraintsState stores
 * that as selectedCondition; applyConstraints then emits a CalendarEvent for the date input area.
 * Each onEach step runs only while something collects the shared state flow, because every shareIn
 * uses WhileSubscribed. Jobs launched for these emits are kept in jobHolder so that reset can
 * cancel the pending ones.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter.view_model

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.json.ChannelResult
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionItemType
import co.jalmenix.jalmenix.api.struct.request.BathFilterListRequest
import co.jalmenix.jalmenix.api.struct.request.BathFilterRequest
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.batch_processing_selector.filter.BatchFilterSelectDateDialog
import co.jalmenix.jalmenix.batch_processing_selector.filter.BatchFilterSpecifyTimeConstraints
import co.jalmenix.jalmenix.batch_processing_selector.filter.ChannelFilterSource
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.DataRange
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.util.DateFormat
import co.jalmenix.jalmenix.util.DateFormat.Pattern
import co.jalmenix.jalmenix.util.JobTracker
import co.jalmenix.jalmenix.util.LiveDataUtil
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.UserManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Gets channels from ChannelFilterSource and takes the user name for the request from UserManager.
 */
class BatchFilterViewModel(
    private val jalmenixRepository: ChannelFilterSource,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * Holds every coroutine launched by the setters below, so reset can cancel emits that are
     * still waiting for a collector.
     */
    private val jobHolder = JobTracker()
    /**
     * The last InputSpecifyTimeConstraints seen by specifyTimeConstraintsState; any other
     * FilterSideEffect sets it back to null, and buildRequest and isSelectionValid read the
     * constraint from it.
     */
    var selectedCondition: FilterSideEffect.InputSpecifyTimeConstraints? = null
        private set
    /**
     * Start and end of the custom range as set by setSelectTimeRange; it stays null until a range
     * is picked and is cleared by reset.
     */
    var timeRange: Pair<Long, Long>? = null
        private set
    /**
     * Number of days for the relative conditions; being unsigned, a negative entry fails to parse
     * in setDate rather than being stored.
     */
    var lastXDays: UInt? = null
        private set
    /**
     * Sentinel index meaning no time condition is chosen: selectIndexState hides the row for it
     * and isSelectionValid accepts it.
     */
    private val conditionIndex = -1
    var selectIndex = conditionIndex
        private set
    /**
     * Included tags keyed by the chip's key; only the values are sent, so each text is stored at
     * most once because add rejects duplicates.
     */
    var selectedTags: MutableMap<Int, String> = mutableMapOf()
        private set
    var excludedTags: MutableMap<Int, String> = mutableMapOf()
        private set
    // MutableLiveData
    val channelsState = MutableLiveData<ChannelExceptionUiState<List<Channel>>>()
    /**
     * Set true when an included tag exists and false when the map empties; it feeds showClear.
     */
    val hasIncludeTags = MutableLiveData<Boolean>()
    val hasExcludeTags = MutableLiveData<Boolean>()
    /**
     * Starts true; buildRequest sends "and" only for true, so a null value sends "or".
     */
    val isAndMode = MutableLiveData(true)
    /**
     * True when the last setSelectedChannel call got null; channelClearedState exposes this same
     * object and does not copy it.
     */
    private val channelCleared = MutableLiveData<Boolean>()
    val channelClearedState: MutableLiveData<Boolean> = channelCleared
    /**
     * Starts empty so hasActiveFilter and buildRequest treat it as no keyword.
     */
    val keyword = MutableLiveData("")
    val selectedChannel = MutableLiveData<Channel?>(null)
    // MutableSharedFlow
    private val specifyTimeConstraintsFlow = MutableSharedFlow<FilterSideEffect>()
    /**
     * On each effect it records or clears selectedCondition and then drives the date area through
     * applyConstraints; an effect without a constraint, such as Gone or Hint, hides the area.
     */
    val specifyTimeConstraintsState = specifyTimeConstraintsFlow.onEach {
        when (it) {
            is FilterSideEffect.InputSpecifyTimeConstraints -> {
                selectedCondition = it
                applyConstraints(it.specifyTimeConstraintsValueObject.batchFilterSpecifyTimeConstraints)
            }

            else -> {
                selectedCondition = null
                applyConstraints(null)
            }
        }
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())


    private val dateFormat = DateFormat()
    private val timeRangeFlow = MutableSharedFlow<Pair<Long, Long>>()
    /**
     * Formats each picked range in the DASH_YMD_HM pattern for display; buildRequest formats the
     * stored timeRange again in its own pattern.
     */
    val formattedTimeRange = timeRangeFlow.map {
        Pair(
            dateFormat.format(it.first, Pattern.DASH_YMD_HM),
            dateFormat.format(it.second, Pattern.DASH_YMD_HM)
        )
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    /**
     * Has no replay, so an event emitted while nothing collects it is dropped and the date area
     * keeps its old state.
     */
    private val dateStatusFlow = MutableSharedFlow<CalendarEvent>()
    val dateStatusState = dateStatusFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    // MutableLiveData Result
    val dateDialogResult = MutableLiveData<BatchFilterSelectDateDialog.DateOption?>(null)

    /**
     * Carries the index from setSelectCondition; submitEnabled also uses it as a trigger.
     */
    private val selectIndexFlow = MutableSharedFlow<Int>()
    /**
     * The sentinel hides the row. Any other index shows the condition chosen before, or by default
     * conditionItems[1], the within-last-X-days row. The lambda runs only when collected, after
     * construction, so conditionItems being declared below is not an issue.
     */
    val selectIndexState = selectIndexFlow.onEach {
        when (conditionIndex == it) {
            true -> setSpecifyTimeConstraints(FilterSideEffect.Gone())
            false -> {
                if (selectedCondition == null) {
                    setSpecifyTimeConstraints(FilterSideEffect.InputSpecifyTimeConstraints(conditionItems[1]))
                } else {
                    selectedCondition?.let {
                        setSpecifyTimeConstraints(it)
                    }
                }
            }
        }
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    /**
     * Recomputes hasActiveFilter whenever one of the five sources changes; a change to isAndMode
     * or channelCleared alone does not update it.
     */
    val showClear = MediatorLiveData<Boolean>().apply {
        addSource(hasIncludeTags) { this.value = hasActiveFilter()}
        addSource(hasExcludeTags) { this.value = hasActiveFilter() }
        addSource(keyword) { this.value = hasActiveFilter() }
        addSource(selectedChannel) { this.value = hasActiveFilter() }
        addSource(dateDialogResult) {this.value = hasActiveFilter() }
    }
    /**
     * The flow values are ignored and only trigger a recheck. The result is true only when a
     * channel is set and isSelectionValid accepts the current time condition.
     */
    val submitEnabled = LiveDataUtil.combineLatest(
        selectedChannel,
        selectIndexFlow.asLiveData(),
        specifyTimeConstraintsFlow.asLiveData(),
        dateStatusFlow.asLiveData(),
        timeRangeFlow.asLiveData()
    ) { channel, _: Int?, _: FilterSideEffect?, _: CalendarEvent?, _: Pair<Long, Long>? ->
        channel != null && isSelectionValid()
    }

    /**
     * Cache of the last successful channel list, read by checkChannelData to skip a second fetch.
     */
    var channels: List<Channel> = mutableListOf()
        private set

    /**
     * Gives showClear a starting value before any source has emitted.
     */
    init {
        showClear.value = false
    }

    // List item
    val conditionItems = listOf(
        SpecifyTimeConstraintsValueObject(
            actionTitle = R.string.batch_filter_click_here_to_view_condition_description,
            actionItemType = ActionItemType.Warning,
            itemResId = R.drawable.ic_circular_warning_16px
        ),
        SpecifyTimeConstraintsValueObject(
            actionTitle = R.string.batch_filter_within_last_x_days,
            actionItemType = ActionItemType.Item,
            batchFilterSpecifyTimeConstraints = BatchFilterSpecifyTimeConstraints.WITHIN_LAST_X_DAYS
        ),
        SpecifyTimeConstraintsValueObject(
            actionTitle = R.string.batch_filter_before_last_x_days,
            actionItemType = ActionItemType.Item,
            batchFilterSpecifyTimeConstraints = BatchFilterSpecifyTimeConstraints.BEFORE_LAST_X_DAYS
        ),
        SpecifyTimeConstraintsValueObject(
            actionTitle = R.string.batch_filter_custom_date_range,
            actionItemType = ActionItemType.Item,
            batchFilterSpecifyTimeConstraints = BatchFilterSpecifyTimeConstraints.CUSTOM_DATE_RANGE
        ),
        SpecifyTimeConstraintsValueObject(
            actionTitle = R.string.batch_filter_exclude_custom_date_range,
            actionItemType = ActionItemType.Item,
            batchFilterSpecifyTimeConstraints = BatchFilterSpecifyTimeConstraints.EXCLUDE_CUSTOM_DATE_RANGE
        ),
        SpecifyTimeConstraintsValueObject(
            actionTitle = R.string.batch_filter_any_value,
            actionItemType = ActionItemType.Item,
            batchFilterSpecifyTimeConstraints = BatchFilterSpecifyTimeConstraints.ANY_VALUE
        ),
        SpecifyTimeConstraintsValueObject(
            actionTitle = R.string.batch_filter_no_data,
            actionItemType = ActionItemType.Item,
            batchFilterSpecifyTimeConstraints = BatchFilterSpecifyTimeConstraints.NO_DATA
        ),
        SpecifyTimeConstraintsValueObject(
            actionTitle = R.string.batch_filter_excluding_within_the_past_x_days,
            actionItemType = ActionItemType.Item,
            batchFilterSpecifyTimeConstraints = BatchFilterSpecifyTimeConstraints.EXCLUDING_WITHIN_THE_PAST_X_DAYS
        )
    )
    /*
     * Functions
     * */
    fun loadChannels(filterChannelArray: Array<PlatformType>) {
        // The progress indicator is shown before collection starts. It is dismissed after each
        // result, so a source that emits several times shows Data or Error and then dismisses once
        // per emission.
        channelsState.value = ChannelExceptionUiState.ShowProgress()
        viewModelScope.launch {
            checkChannelData(filterChannelArray).collect { result ->
                when (result) {
                    is ChannelResult.Success -> {
                        // The cache is updated before the state is published, so an observer that
                        // calls loadChannels again gets the cached list.
                        channels = result.item
                        channelsState.value = ChannelExceptionUiState.Data(result.item)
                    }

                    is ChannelResult.Error -> {
                        channelsState.value = ChannelExceptionUiState.Error(result.throwable)
                    }
                }
                channelsState.value = ChannelExceptionUiState.DismissProgress()
            }
        }
    }

    /**
     * Precondition: selectedChannel must be set, or the final line throws. The two base filters
     * are always sent. Keyword, tag and date filters are added only when present, in that order.
     */
    fun buildRequest(): Pair<Channel, BathFilterRequest> {
        val filters = mutableListOf<BathFilterListRequest>()
        // Fixed base condition
        filters.add(BathFilterListRequest("s", listOf("1"), "", "int"))
        // Condition on the current user
        filters.add(
            BathFilterListRequest(
                "aun",
                listOf(userManager.userName),
                "",
                ""
            )
        )
        // Keyword search
        if (keyword.value.orEmpty().isNotEmpty()) {
            // Filters by name on the keyword text as entered; a null or empty keyword adds
            // nothing.
            filters.add(
                BathFilterListRequest(
                    "n",
                    listOf(keyword.value.orEmpty()),
                    "",
                    ""
                )
            )
        }
        // Including Tags
        if (selectedTags.isNotEmpty()) {

            // Example: isAndMode true with tags "a" and "b" sends "tag", ["a","b"], "and".
            val mode =
                when (isAndMode.value) {
                    true -> "and"
                    else -> "or"
                }
            filters.add(
                BathFilterListRequest(
                    "tag",
                    selectedTags.values.toList(),
                    mode,
                    ""
                )
            )
        }
        // Excluded Tags
        if (excludedTags.isNotEmpty()) {
            // Excluded tags go out as a second "tag" filter with the "nin" operator, whatever
            // isAndMode holds.
            filters.add(
                BathFilterListRequest(
                    "tag",
                    excludedTags.values.toList(),
                    "nin",
                    ""
                )
            )
        }
        // Date range request
        if (dateDialogResult.value != null) {
            // The field key follows selectIndex: 0 gives "lr", 1 gives "ls", 2 gives "lm", and any
            // other index, the sentinel included, gives "lr".
            val key = when (selectIndex) {
                0 -> "lr"
                1 -> "ls"
                2 -> "lm"
                else -> "lr"
            }

            // With no selectedCondition, or with the warning row whose constraint is null, the
            // else branch gives null and no date filter is added.
            val item = selectedCondition?.specifyTimeConstraintsValueObject
            val request: BathFilterListRequest? = when (item?.batchFilterSpecifyTimeConstraints) {
                BatchFilterSpecifyTimeConstraints.WITHIN_LAST_X_DAYS -> {
                    // Example: lastXDays 7 sends ["-7"] with "gt"; an unset value sends [""].
                    val day = lastXDays?.toString()
                    val value = when (day.isNullOrEmpty()) {
                        true -> ""
                        else -> "-$day"
                    }
                    BathFilterListRequest(
                        key,
                        listOf(value),
                        "gt",
                        "period"
                    )
                }
                // Example: lastXDays 30 sends ["-30"] with "lt".
                BatchFilterSpecifyTimeConstraints.BEFORE_LAST_X_DAYS -> {
                    BathFilterListRequest(
                        key,
                        listOf("-$lastXDays"),
                        "lt",
                        "period"
                    )
                }

                BatchFilterSpecifyTimeConstraints.CUSTOM_DATE_RANGE -> {
                    // Requires timeRange to be set, which isSelectionValid checks for this case; a
                    // null here throws.
                    val value = timeRange
                    val start = dateFormat.format(value!!.first, Pattern.YMD_HM_A, Locale.ENGLISH)
                    val end = dateFormat.format(value.second, Pattern.YMD_HM_A, Locale.ENGLISH)
                    BathFilterListRequest(
                        key,
                        listOf(start, end),
                        "between",
                        "date"
                    )

                }

                BatchFilterSpecifyTimeConstraints.EXCLUDE_CUSTOM_DATE_RANGE -> {
                    val value = timeRange
                    val start =
                        dateFormat.format(value!!.first, Pattern.YMD_HM_A, Locale.ENGLISH)
                    val end = dateFormat.format(value.second, Pattern.YMD_HM_A, Locale.ENGLISH)
                    BathFilterListRequest(
                        key,
                        listOf(start, end),
                        "notBetween",
                        "date"
                    )
                }

                // ANY_VALUE and NO_DATA send only an existence check, "Y" or "N", and use no day
                // count or range.
                BatchFilterSpecifyTimeConstraints.ANY_VALUE -> {
                    BathFilterListRequest(
                        key,
                        listOf("Y"),
                        "",
                        "exist"
                    )
                }

                BatchFilterSpecifyTimeConstraints.NO_DATA -> {
                    BathFilterListRequest(
                        key,
                        listOf("N"),
                        "",
                        "exist"
                    )
                }

                // Example: lastXDays 3 sends ["-3"] with the "notWithinPastCoupleDays" operator.
                BatchFilterSpecifyTimeConstraints.EXCLUDING_WITHIN_THE_PAST_X_DAYS -> {
                    BathFilterListRequest(
                        key,
                        listOf("-$lastXDays"),
                        "notWithinPastCoupleDays",
                        "period"
                    )
                }

                else -> null
            }
            request?.let {
                filters.add(it)
            }
        }
        val filterRequest = BathFilterRequest(filters)
        return Pair(selectedChannel.value!!, filterRequest)
    }

    /**
     * Gives the picker the stored range, or DataRange.empty when none has been picked.
     */
    val dataRange: DataRange
        get() {
            val range = timeRange
            return when (range) {
                null -> DataRange.empty
                else -> DataRange(range.first, range.second)
            }
        }

    /**
     * Example: a channel set with a non-null value makes channelCleared false, so a preset channel
     * alone does not count as a filter; a channel counts only when channelCleared is true or has
     * never been set.
     */
    private fun hasActiveFilter(): Boolean {
        val hasInclude = hasIncludeTags.value ?: false
        val hasExclude = hasExcludeTags.value ?: false
        val hasName = !keyword.value.isNullOrEmpty()
        val hasChannel = channelCleared.value != false && selectedChannel.value != null
        val hasDate = dateDialogResult.value != null
        return hasInclude || hasExclude || hasName || hasChannel || hasDate
    }

    /**
     * A null value is left unchanged; from its start value of true each call flips it.
     */
    fun toggleAndMode() {
        isAndMode.value?.let {
            isAndMode.value = !it
        }
    }

    /**
     * The tag map is keyed by the key the chip holds, so removal is by that key, not by tag text.
     */
    fun removeSelectedTag(index: Int) {
        // The flag is posted false only once the map becomes empty; postValue delivers it later on
        // the main thread, so showClear updates after this returns.
        selectedTags.remove(index)
        when {
            selectedTags.isEmpty() -> {
                hasIncludeTags.postValue(false)
            }
        }
    }

    fun removeExcludedTag(index: Int) {
        excludedTags.remove(index)
        when {
            excludedTags.isEmpty() -> hasExcludeTags.postValue(false)
        }
    }

    /**
     * Rejects a tag whose text is already stored under any key and returns false. A new text under
     * an existing key replaces the old text. The flag is posted true whenever the map is not
     * empty, even on rejection.
     */
    fun addSelectedTag(index: Int, tag: String): Boolean {
        val hasTag = selectedTags.containsValue(tag)
        var success = false
        if (!hasTag) {
            success = true
            selectedTags[index] = tag
        }
        when {
            selectedTags.isNotEmpty() -> hasIncludeTags.postValue(true)
        }
        return success
    }

    /**
     * Follows the same rules as addSelectedTag for the excluded map and hasExcludeTags.
     */
    fun addExcludedTag(index: Int, tag: String): Boolean {
        val hasTag = excludedTags.containsValue(tag)
        var success = false
        if (!hasTag) {
            success = true
            excludedTags[index] = tag
        }
        when {
            excludedTags.isNotEmpty() -> hasExcludeTags.postValue(true)
        }
        return success
    }

    /**
     * Input that is not a non-negative integer, such as "", "-3" or "abc", clears lastXDays and
     * emits an input error; a number emits InputDate. Either event re-checks submitEnabled.
     */
    fun setDate(date: String) {
        // Example: "7" stores 7u and emits InputDate. The job is tracked so that reset can cancel
        // an emit still waiting for a collector.
        jobHolder.add(viewModelScope.launch {
            runCatching {
                lastXDays = date.toUInt()
            }.onSuccess {
                dateStatusFlow.emit(CalendarEvent.InputDate())
            }.onFailure {
                lastXDays = null
                dateStatusFlow.emit(CalendarEvent.InputDateError())
            }
        })
    }

    /**
     * Tracked like the other emits, because dateStatusFlow has no buffer and emit waits for its
     * collectors.
     */
    private fun setDateStatus(status: CalendarEvent) {
        jobHolder.add(viewModelScope.launch {
            dateStatusFlow.emit(status)
        })
    }

    /**
     * A channel replaces the one chosen before; a null (no preset channel) keeps it, and
     * channelCleared tracks the latest call.
     */
    fun setSelectedChannel(channel: Channel?) {
        when {
            channel != null -> selectedChannel.value = channel
        }
        channelCleared.value = channel == null
    }

    /**
     * The index is stored before it is emitted, so isSelectionValid already sees the new index
     * when submitEnabled rechecks.
     */
    fun setSelectCondition(select: Int) {
        jobHolder.add(viewModelScope.launch {
            selectIndex = select
            selectIndexFlow.emit(selectIndex)
        })
    }

    /**
     * The range is stored before the emit so isSelectionValid and buildRequest see it when
     * submitEnabled and formattedTimeRange react.
     */
    fun setSelectTimeRange(timestamp: Pair<Long, Long>) {
        jobHolder.add(viewModelScope.launch {
            timeRange = timestamp
            timeRangeFlow.emit(timeRange!!)
        })
    }
    fun setSpecifyTimeConstraints(element: FilterSideEffect) {
        jobHolder.add(viewModelScope.launch {
            specifyTimeConstraintsFlow.emit(element)
        })
    }
    /**
     * Picks the date area state for a constraint. Day-count conditions show the input, range
     * conditions show the calendar, and the rest hide it. A range condition shows CalendarError
     * until a range is stored.
     */
    private fun applyConstraints(constraints: BatchFilterSpecifyTimeConstraints?) {
        when (constraints) {
            null -> {
                setDateStatus(CalendarEvent.Gone())
            }

            BatchFilterSpecifyTimeConstraints.WITHIN_LAST_X_DAYS -> {
                // Gives within-last-X-days a starting value of 1 day so it is valid at once; a
                // value entered earlier is kept.
                if (lastXDays == null)
                    lastXDays = 1u
                setDateStatus(CalendarEvent.InputDate())
            }

            BatchFilterSpecifyTimeConstraints.BEFORE_LAST_X_DAYS -> {
                setDateStatus(CalendarEvent.InputDate())
            }

            BatchFilterSpecifyTimeConstraints.CUSTOM_DATE_RANGE -> {
                when {
                    timeRange == null -> {
                        setDateStatus(CalendarEvent.CalendarError())
                    }

                    else -> setDateStatus(CalendarEvent.Calendar())
                }
            }

            BatchFilterSpecifyTimeConstraints.EXCLUDE_CUSTOM_DATE_RANGE -> {
                when {
                    timeRange == null -> {
                        setDateStatus(CalendarEvent.CalendarError())
                    }

                    else -> setDateStatus(CalendarEvent.Calendar())
                }
            }

            BatchFilterSpecifyTimeConstraints.ANY_VALUE -> {
                setDateStatus(CalendarEvent.Gone())
            }

            BatchFilterSpecifyTimeConstraints.NO_DATA -> {
                setDateStatus(CalendarEvent.Gone())
            }

            BatchFilterSpecifyTimeConstraints.EXCLUDING_WITHIN_THE_PAST_X_DAYS -> {
                setDateStatus(CalendarEvent.InputDate())
            }
        }
    }

    /**
     * Example: index 1 with WITHIN_LAST_X_DAYS and lastXDays null gives false. The warning row's
     * null constraint also gives false. ANY_VALUE and NO_DATA need no input.
     */
    private fun isSelectionValid(): Boolean = when {
        selectIndex == conditionIndex -> true
        else -> {
            val constraints = selectedCondition?.specifyTimeConstraintsValueObject
            when (constraints?.batchFilterSpecifyTimeConstraints) {
                null -> false
                BatchFilterSpecifyTimeConstraints.ANY_VALUE,
                BatchFilterSpecifyTimeConstraints.NO_DATA -> true
                BatchFilterSpecifyTimeConstraints.WITHIN_LAST_X_DAYS,
                BatchFilterSpecifyTimeConstraints.BEFORE_LAST_X_DAYS,
                BatchFilterSpecifyTimeConstraints.EXCLUDING_WITHIN_THE_PAST_X_DAYS -> lastXDays != null

                BatchFilterSpecifyTimeConstraints.CUSTOM_DATE_RANGE,
                BatchFilterSpecifyTimeConstraints.EXCLUDE_CUSTOM_DATE_RANGE -> timeRange != null
            }
        }
    }

    /**
     * Fetches from the repository only while the cache is empty; otherwise it emits the cache as a
     * single Success. An empty successful list leaves the cache empty, so the next call fetches
     * again.
     */
    private fun checkChannelData(filterChannelArray: Array<PlatformType>) = flow {
        when {
            channels.isEmpty() -> {
                val channelsFlow = jalmenixRepository.observeChannels(*filterChannelArray)
                emitAll(channelsFlow)
            }

            else -> {
                emit(ChannelResult.Success(channels))
            }
        }
    }

    fun reset() {
        // A channel is cleared only if it was not preset, that is when the last setSelectedChannel
        // call got null.
        when (channelCleared.value) {
            true -> selectedChannel.value = null
            else -> {}
        }
        keyword.value = ""
        selectedTags.clear()
        excludedTags.clear()
        dateDialogResult.value = null
        // Set directly here so isSelectionValid sees the sentinel at once, before the emit
        // launched below runs.
        selectIndex = conditionIndex
        hasIncludeTags.postValue(false)
        hasExcludeTags.postValue(false)
        isAndMode.postValue(true)
        showClear.value = false
        // Pending jobs are cancelled first, then -1 is emitted so subscribers hide the time
        // constraint.
        jobHolder.cancel()
        setSelectCondition(conditionIndex)
        // Day count and range are dropped so the next pick of a condition starts from its defaults
        // in applyConstraints.
        lastXDays = null
        timeRange = null
    }
}
