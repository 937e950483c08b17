/*
 * Supplies the ViewModelProvider.Factory for the fragment's view models: each invoke resolves the
 * lazy store owner and returns its default factory, else the fragment's own.
 */
package co.jalmenix.jalmenix.pick_up.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OrderEditFragmentViewModelProviderFactory(
	private val thisViewModels: Fragment,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		// Reading value here defers resolving the owner until the factory is first requested.
		val owner = ownerDelegate.value
		val hasDefault = owner as? HasDefaultViewModelProviderFactory
		// Prefer the owner's default factory, falling back to the fragment's own
		if (hasDefault != null) {
			val defaultViewModelProviderFactory = hasDefault.defaultViewModelProviderFactory
			if (defaultViewModelProviderFactory != null) {
				return defaultViewModelProviderFactory
			}
		}
		// Reached when the owner lacks HasDefaultViewModelProviderFactory or its factory is null.
		return thisViewModels.defaultViewModelProviderFactory
	}
}
