/*
 * Passes the login presenter supplied at construction to a LoginProcessFragment. For any other
 * fragment type, inject throws IllegalArgumentException.
 */
package app.fragment.injector

import androidx.fragment.app.Fragment
import co.jalmenix.jalmenix.login.LoginPresenter
import co.jalmenix.jalmenix.login.login_process.LoginProcessFragment
import app.fragment.FragmentInjector

/**
 * One presenter instance is shared by every fragment this injector serves.
 */
class LoginProcessFragmentInjector(private val loginPresenter: LoginPresenter) : FragmentInjector {
    override fun <T : Fragment> inject(fragment: T) {
        if (fragment !is LoginProcessFragment)
            throw IllegalArgumentException("No injector registered for ${fragment.javaClass}")
        fragment.accept(loginPresenter)
    }
}
