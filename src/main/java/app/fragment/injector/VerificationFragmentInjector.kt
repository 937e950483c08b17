/*
 * Gives a VerificationFragment the presenter supplied at construction.
 */
package app.fragment.injector

import androidx.fragment.app.Fragment
import co.jalmenix.jalmenix.login.verification.VerificationFragment
import co.jalmenix.jalmenix.login.verification.VerificationPresenter
import app.fragment.FragmentInjector

class VerificationFragmentInjector(private val verificationPresenter: VerificationPresenter) :
    FragmentInjector {

    override fun <T : Fragment> inject(fragment: T) {
        // Other fragment types are skipped silently instead of throwing as the sibling injectors
        // do, so such a fragment gets no presenter.
        if (fragment is VerificationFragment) {
            fragment.accept(verificationPresenter)
        }
    }

}
