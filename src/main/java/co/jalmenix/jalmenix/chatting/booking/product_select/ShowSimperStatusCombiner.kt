/*
 * Writes one Boolean into a MediatorLiveData based on the current values of two LiveData sources,
 * recomputing it on each invocation. It takes no arguments and reads both sources directly, so the
 * same instance can serve as the shared callback for either source. Whichever source changed, the
 * result always reflects the latest value of both.
 */
package co.jalmenix.jalmenix.chatting.booking.product_select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectAdapterViewModel.AdapterViewState
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectViewModel.ViewSwitchStatus

class ShowSimperStatusCombiner(selectionStateSource: LiveData<AdapterViewState>, viewSwitchStatusSource: LiveData<ViewSwitchStatus>, mediatorLiveData: MediatorLiveData<Boolean>) : () -> Unit {
    private val selectionStateSource: LiveData<AdapterViewState>
    private val viewSwitchStatusSource: LiveData<ViewSwitchStatus>
    private val mediatorLiveData: MediatorLiveData<Boolean>

    override operator fun invoke() {
        this.combine()
    }

    private fun combine() {
        // true only while the adapter has content and the adapter view is the one switched on
        val adapterContentStatus: Boolean = this.selectionStateSource.value is AdapterViewState.Content
        // Before the switch source has a value this is null, which makes the result false.
        val viewSwitchStatus: ViewSwitchStatus? = this.viewSwitchStatusSource.value
        // Assigning value is LiveData's main-thread setter, so invoking this from a background
        // thread throws.
        this.mediatorLiveData.value = adapterContentStatus && viewSwitchStatus == ViewSwitchStatus.Select
    }

    init {
        this.selectionStateSource = selectionStateSource
        this.viewSwitchStatusSource = viewSwitchStatusSource
        this.mediatorLiveData = mediatorLiveData
    }
}
