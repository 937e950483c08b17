/*
 * Keeps one lazily created, process-wide map from string keys to FragmentInjector instances that
 * callers register, remove or clear.
 */
package app.fragment

class FragmentInjectorRegistry {

  val injectors: MutableMap<String, FragmentInjector> = mutableMapOf()

  fun register(key: String, injector: FragmentInjector) {
    injectors[key] = injector
  }

  fun unregister(key: String) {
    injectors.remove(key)
  }

  fun clear() {
    injectors.clear()
  }

  companion object {

    @Volatile
    private var _instance: FragmentInjectorRegistry? = null

    /**
     * The volatile read skips the lock once the instance is set, and the recheck inside
     * synchronized limits concurrent first calls to one instance.
     */
    fun getInstance(): FragmentInjectorRegistry {
      return _instance ?: synchronized(this) {
        _instance ?: FragmentInjectorRegistry().also { _instance = it }
      }
    }
  }
}
