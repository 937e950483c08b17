/*
 * Shows one order tab as a vertical list, using OrderInformationAdapter or OrderDetailAdapter
 * according to the tab type fixed in newInstance. Data arrives through bundle, which may be set
 * before or after the view exists: onViewCreated fills the new adapter from whatever bundle holds
 * then, and later sets go straight into that adapter while viewCreated is true.
 */
package co.jalmenix.jalmenix.pick_up.order

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.FragmentOrderInformationChildBinding
import co.jalmenix.jalmenix.util.fragmentArgument
import decoration.SpacingItemDecoration

class OrderInformationChildFragment :
    Fragment(R.layout.fragment_order_information_child) {

    companion object {
        fun newInstance(tabType: OrderInformationTabType) =
            OrderInformationChildFragment().apply {
                this.tabType = tabType
            }
    }

    private var tabType: OrderInformationTabType by fragmentArgument()
    private val binding: FragmentOrderInformationChildBinding by ViewBindingDelegate()

    /**
     * The setter stores the value before checking viewCreated, so a bundle set while there is no
     * view is picked up later by onViewCreated.
     */
    var bundle: InformationData? = null
        set(value) {
            field = value
            if (!viewCreated) return
            when (tabType) {
                OrderInformationTabType.OrderInformation -> {
                    (binding.orderInformationRecyclerView.adapter as? OrderInformationAdapter)?.apply {
                        // Unlike onViewCreated, null items here leave the current list in place
                        // instead of clearing it.
                        detailBundle = value?.bundle
                        value?.items?.let { submitList(it) }
                    }
                }
                OrderInformationTabType.OrderDetail -> {
                    (binding.orderInformationRecyclerView.adapter as? OrderDetailAdapter)?.apply {
                        // A null bundle or null orderItems leaves the adapter unchanged.
                        value?.bundle?.items?.let { submitList(it) }
                    }
                }
            }
        }

    var onClickAction: (() -> Unit)? = null

    /**
     * True from onViewCreated until onDestroyView, the only span in which binding can be read
     * without requireView throwing.
     */
    private var viewCreated: Boolean = false
    override fun onDestroyView() {
        viewCreated = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewCreated = true
        with(binding) {
            orderInformationRecyclerView.apply {
                adapter = when (tabType) {
                    OrderInformationTabType.OrderInformation -> {
                        OrderInformationAdapter().apply {
                            detailBundle = bundle?.bundle
                            bundle?.items?.let { submitList(it) } ?: submitList(emptyList())
                            // The lambda reads onClickAction on each click, so an assignment made
                            // after the view is built still takes effect.
                            clickListener = { onClickAction?.invoke() }
                        }
                    }
                    OrderInformationTabType.OrderDetail -> {
                        OrderDetailAdapter().apply {
                            bundle?.bundle?.items?.let { submitList(it) }
                        }
                    }
                }
                // Falls back to 16 raw pixels when there is no context; toInt truncates, so 42.5
                // px becomes 42.
                val space = context?.resources?.getDimension(R.dimen.dimen_16dp)?.toInt() ?: 16
                addItemDecoration(
                    SpacingItemDecoration(0, space, 0, space)
                )
                layoutManager =
                    LinearLayoutManager(
                        requireContext(),
                        RecyclerView.VERTICAL,
                        false
                    )

            }
        }
    }
}
