package co.jalmenix.jalmenix.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * This LiveData only calls the observable if there's an explicit call to setValue().
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

  /**
   * True only between a setValue and its first delivery, so a newly attached observer does not
   * receive a stale value.
   */
  private val pending = AtomicBoolean(false)

  @MainThread
  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
    // With several observers, the first to win compareAndSet consumes the event and the rest see
    // nothing.
    super.observe(owner, Observer { value ->
      if (pending.compareAndSet(true, false))
        observer.onChanged(value)
    })
  }

  @MainThread
  override fun setValue(t: T?) {
    pending.set(true)
    super.setValue(t)
  }

  @MainThread
  fun clearValue() {
    // Goes through setValue, so null is delivered once as a new event.
    this.value = null
  }
}
