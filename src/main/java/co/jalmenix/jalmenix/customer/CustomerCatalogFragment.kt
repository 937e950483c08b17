/*
 * Shows a two-tab customer list in a ViewPager2 whose adapter is built from the inherited channel
 * and a listener. When loading the "MINE" list fails, the listener turns off swiping and hides the
 * tabs, and a refresh turns both back on. A touch that starts a gesture hides the soft keyboard
 * before the touch is passed on. The binding is kept only between onCreateView and onDestroyView.
 */
package co.jalmenix.jalmenix.customer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.FragmentCustomerCatalogBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.TouchEventDispatcher
import com.google.android.material.tabs.TabLayoutMediator

class CustomerCatalogFragment : BaseFragment() , TouchEventDispatcher {

    private var binding: FragmentCustomerCatalogBinding? = null
    /**
     * The !! throws if this is used outside the view's lifetime, and that includes the listener
     * callbacks below.
     */
    private val getBinding: FragmentCustomerCatalogBinding get() = binding!!

    private val pagerListener = object: CustomerListener {
        override fun onRefresh() {
            getBinding.viewpager.isUserInputEnabled = true
            getBinding.tabs.visibility = View.VISIBLE
        }

        // Errors for any other item type leave the pager and tabs as they are.
        override fun onError(itemType: String) {
            if (itemType == "MINE") {
                getBinding.viewpager.isUserInputEnabled = false
                getBinding.tabs.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomerCatalogBinding.inflate(inflater, container, false)

        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding on to the destroyed views.
        binding = null
    }

    override fun dispatchTouchEvent(ev: MotionEvent, context: Context, view: View?) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden once per gesture and not on every
        // move event.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            view?.let {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

        super.dispatchTouchEvent(ev, context, view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var userAdapter: CustomerCatalogTabAdapter? = null

        // Without a channel no adapter is set, so the pager and tabs stay empty and only a toast
        // is shown.
        if (channel == null) {
            Toast.makeText(requireContext(), "presenter is null", Toast.LENGTH_SHORT).show()
        } else {
            userAdapter = CustomerCatalogTabAdapter(channel!!, pagerListener,
                childFragmentManager, lifecycle)
            getBinding.viewpager.adapter = userAdapter

            // The mediator makes one tab for each adapter page; pages after the second get no
            // text.
            TabLayoutMediator(getBinding.tabs, getBinding.viewpager) { tab, position ->
                when (position) {
                    0 -> tab.text = getString(R.string.customer_tab_my_list)
                    1 -> tab.text = getString(R.string.customer_tab_teammate_list)
                }
            }.attach()
        }
    }

    companion object {
        fun newInstance(): CustomerCatalogFragment {
            return CustomerCatalogFragment()
        }
    }
}
