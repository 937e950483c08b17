/*
 * Invoking this object returns whatever dataSource the view model holds at that moment, in the
 * form of a Paging source factory. The nested collector hands every collected PagingData to the
 * adapter view model's submitData. Invoking it while dataSource is null throws
 * NullPointerException through the !!.
 */
package co.jalmenix.jalmenix.chatting.booking.product_select

import androidx.paging.PagingData
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.FlowCollector

class FilterProductReferralListSource(viewModel: BookingProductSelectViewModel) : () -> PagingSource<Int, UISelectCountProductContent> {
    private val viewModel: BookingProductSelectViewModel

    override operator fun invoke(): PagingSource<Int, UISelectCountProductContent> {
        return this.viewModel.dataSource!!
    }

    init {
        this.viewModel = viewModel
    }

    class PagingDataCollector<T>(viewModel: BookingProductSelectViewModel) : FlowCollector<PagingData<UISelectCountProductContent>> {
        private val viewModel: BookingProductSelectViewModel

        override suspend fun emit(value: PagingData<UISelectCountProductContent>) {
            this.viewModel.adapterViewModel.submitData(value)
        }

        init {
            this.viewModel = viewModel
        }
    }
}
