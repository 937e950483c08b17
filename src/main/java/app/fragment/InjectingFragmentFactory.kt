package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * Map keys must be fully qualified fragment class names, matching className in instantiate.
 */
class InjectingFragmentFactory(private val fragmentInjectorMap: Map<String, FragmentInjector>) :
  FragmentFactory() {

  override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
    // Fragments without an injector use the default reflective instantiation.
    return fragmentInjectorMap[className]?.let {
      // Create the fragment through its no-arg constructor and hand it to the injector
      FragmentFactory.loadFragmentClass(classLoader, className).getConstructor().newInstance().apply {
        // Injection finishes before the fragment is returned, so before any lifecycle callback.
        it.inject(this)
      }
    } ?: super.instantiate(classLoader, className)
  }
}
