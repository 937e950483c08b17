package co.jalmenix.jalmenix.chatting.booking.product_select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectAdapterViewModel.AdapterViewState
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectViewModel.ViewSwitchStatus

/**
 * Recomputes the mediator's Boolean from the latest values of both sources, so it can be
 * registered as the observer for either source.
 */
class ShowSimperStatusCombiner(source1: LiveData<AdapterViewState>, source2: LiveData<ViewSwitchStatus>, mediatorLiveData: MediatorLiveData<Boolean>) : () -> Unit {
    private val source1: LiveData<AdapterViewState>
    private val source2: LiveData<ViewSwitchStatus>
    private val mediatorLiveData: MediatorLiveData<Boolean>

    override operator fun invoke() {
        this.combine()
    }

    private fun combine() {
        // true only while the adapter has content and the adapter view is the one switched on
        val adapterContentStatus: Boolean = this.source1.value is AdapterViewState.Content
        // Null before the second source has a value; that counts as not ADAPTER, giving false.
        val viewSwitchStatus: ViewSwitchStatus? = this.source2.value
        this.mediatorLiveData.value = adapterContentStatus && viewSwitchStatus == ViewSwitchStatus.Select
    }

    init {
        this.source1 = source1
        this.source2 = source2
        this.mediatorLiveData = mediatorLiveData
    }
}
