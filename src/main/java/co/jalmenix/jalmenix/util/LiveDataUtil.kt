/*
 * Builds derived LiveData values that follow one or more source LiveData objects, using a
 * MediatorLiveData as the output. Each function registers every source on the mediator, and each
 * emission calls fn to produce the new output value. Sources are only observed while the returned
 * LiveData has active observers, so nothing is computed until something observes it.
 */
package co.jalmenix.jalmenix.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The casts of each source's value to its type parameter are unchecked because the types are
 * erased, which this annotation silences.
 */
@Suppress("UNCHECKED_CAST")
object LiveDataUtil {
    // Each combineLatest recomputes fn from the current values of all sources whenever any source emits.
    inline fun <T1, T2, T3, T4, T5, T6, R> combineLatest(
        source1: LiveData<T1>,
        source2: LiveData<T2>,
        source3: LiveData<T3>,
        source4: LiveData<T4>,
        source5: LiveData<T5>,
        source6: LiveData<T6>,
        crossinline fn: (T1, T2, T3, T4, T5, T6) -> R?
    ): LiveData<R> {
        // Setting the value here runs inside source callbacks, which LiveData delivers on the main
        // thread.
        val mediatorLiveData = MediatorLiveData<R>()
        // Reads every source's current value rather than the emitted one, so a source that has not
        // emitted yet arrives as null; for example, if source1 holds 1 and source2 is unset, fn
        // gets (1, null) and must tolerate it.
        val combine = {
            mediatorLiveData.value = fn(
                source1.value as T1,
                source2.value as T2,
                source3.value as T3,
                source4.value as T4,
                source5.value as T5,
                source6.value as T6
            )
        }
        // Pass distinct LiveData instances, since addSource throws if the same source is added
        // again with a different observer lambda.
        mediatorLiveData.addSource(source1) { combine() }
        mediatorLiveData.addSource(source2) { combine() }
        mediatorLiveData.addSource(source3) { combine() }
        mediatorLiveData.addSource(source4) { combine() }
        mediatorLiveData.addSource(source5) { combine() }
        mediatorLiveData.addSource(source6) { combine() }
        return mediatorLiveData
    }

    /**
     * Works the same as the six-source version, with one fewer source.
     */
    inline fun <T1, T2, T3, T4, T5, R> combineLatest(
        source1: LiveData<T1>,
        source2: LiveData<T2>,
        source3: LiveData<T3>,
        source4: LiveData<T4>,
        source5: LiveData<T5>,
        crossinline fn: (T1, T2, T3, T4, T5) -> R?
    ): LiveData<R> {
        val mediatorLiveData = MediatorLiveData<R>()
        val combine = {
            mediatorLiveData.value = fn(
                source1.value as T1,
                source2.value as T2,
                source3.value as T3,
                source4.value as T4,
                source5.value as T5
            )
        }
        mediatorLiveData.addSource(source1) { combine() }
        mediatorLiveData.addSource(source2) { combine() }
        mediatorLiveData.addSource(source3) { combine() }
        mediatorLiveData.addSource(source4) { combine() }
        mediatorLiveData.addSource(source5) { combine() }
        return mediatorLiveData
    }
    /**
     * Follows the same pattern with three sources.
     */
    inline fun <T1, T2, T3, R> combineLatest(
        source1: LiveData<T1>,
        source2: LiveData<T2>,
        source3: LiveData<T3>,
        crossinline fn: (T1, T2, T3) -> R?
    ): LiveData<R> {
        val mediatorLiveData = MediatorLiveData<R>()
        val combine = {
            mediatorLiveData.value = fn(
                source1.value as T1,
                source2.value as T2,
                source3.value as T3
            )
        }
        mediatorLiveData.addSource(source1) { combine() }
        mediatorLiveData.addSource(source2) { combine() }
        mediatorLiveData.addSource(source3) { combine() }
        return mediatorLiveData
    }

    /**
     * Follows the same pattern with two sources.
     */
    inline fun <T1, T2, R> combineLatest(
        source1: LiveData<T1>,
        source2: LiveData<T2>,
        crossinline fn: (T1, T2) -> R?
    ): LiveData<R> {
        val mediatorLiveData = MediatorLiveData<R>()
        val combine = {
            mediatorLiveData.value = fn(
                source1.value as T1,
                source2.value as T2
            )
        }
        mediatorLiveData.addSource(source1) { combine() }
        mediatorLiveData.addSource(source2) { combine() }
        return mediatorLiveData
    }

    inline fun <T1, R> map(
        source1: LiveData<T1>,
        crossinline fn: (T1) -> R?
    ): LiveData<R> {
        val mediatorLiveData = MediatorLiveData<R>()
        // Unlike combineLatest, this uses the emitted value directly, and a null result from fn is
        // stored as the output.
        mediatorLiveData.addSource(source1) { value ->
            mediatorLiveData.value = fn(value)
        }
        return mediatorLiveData
    }
}
