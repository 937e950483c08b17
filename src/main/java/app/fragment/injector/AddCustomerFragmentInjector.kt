/*
 * Hands a fragment its presenter: inject checks that the fragment is an AddCustomerFragment and
 * passes it the presenter supplied at construction.
 */
package app.fragment.injector

import androidx.fragment.app.Fragment
import co.jalmenix.jalmenix.add_customer.AddCustomerFragment
import co.jalmenix.jalmenix.add_customer.AddCustomerPresenter
import app.fragment.FragmentInjector

class AddCustomerFragmentInjector : FragmentInjector {

    private val presenter: AddCustomerPresenter

    constructor(addCustomerPresenter: AddCustomerPresenter) {
        this.presenter = addCustomerPresenter
    }

    override fun <T : Fragment> inject(fragment: T) {
        // Any other fragment type is rejected with an exception rather than ignored.
        if (fragment !is AddCustomerFragment) throw IllegalArgumentException("No injector registered for ${fragment.javaClass}")
        fragment.accept(presenter)
    }
}
