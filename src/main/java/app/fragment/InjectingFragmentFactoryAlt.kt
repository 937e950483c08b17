package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

internal class InjectingFragmentFactoryAlt(
  private val fragmentInjectorMap: Map<String, FragmentInjector>
) : FragmentFactory() {

  override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
    // Keys are fully qualified class names; a class without an injector falls back to default
    // instantiation.
    return fragmentInjectorMap[className]?.let {
      // Create the fragment through its no-arg constructor and hand it to the injector
      FragmentFactory.loadFragmentClass(classLoader, className).getConstructor().newInstance().apply {
        // getConstructor throws unless a public no-arg constructor exists.
        it.inject(this)
      }
    } ?: super.instantiate(classLoader, className)
  }
}
