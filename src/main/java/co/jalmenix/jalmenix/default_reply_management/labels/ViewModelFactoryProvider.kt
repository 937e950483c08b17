/*
 * Resolves the factory only when invoked, so the lazy owner is first created on that call, not at
 * construction.
 */
package co.jalmenix.jalmenix.default_reply_management.labels

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Prefers the owner's default factory and falls back to the fragment's own.
class ViewModelFactoryProvider(
        private val fragment: Fragment,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // An owner lacking a default factory yields null here, which the elvis operator below
        // replaces with the fragment's factory.
        return ownerDelegate.value.let { owner ->
            return@let if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                null
            }
        } ?: fragment.defaultViewModelProviderFactory
    }
}
