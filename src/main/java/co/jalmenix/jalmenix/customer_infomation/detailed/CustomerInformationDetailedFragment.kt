/*
 * Shows the detailed customer-information screen by inflating its layout. It obtains its view
 * model in onCreate, which runs before onCreateView.
 */
package co.jalmenix.jalmenix.customer_infomation.detailed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import co.jalmenix.jalmenix.R


class CustomerInformationDetailedFragment : Fragment() {
    /**
     * Accessing this before onCreate runs throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CustomerInformationDetailedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned again after a configuration
        // change.
        viewModel = ViewModelProvider(this).get(CustomerInformationDetailedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_customer_information_detailed, container, false)
    }

    companion object {
        /**
         * Always returns a new fragment with no arguments set.
         */
        fun create(): CustomerInformationDetailedFragment {
            return CustomerInformationDetailedFragment()
        }
    }
}
