package co.jalmenix.jalmenix.util.thread

import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch


/**
 * <p>
 * Performs a given [AsyncTaskCallBack.doInBackground] on a Background thread
 * updates the [AsyncTaskCallBack.onSuccess] on the main ui thread
 * </p>
 **/
class ThreadSwitchingFlowHelper : AsyncTaskRunner {

    companion object {
        @Volatile
        private var INSTANCE: ThreadSwitchingFlowHelper? = null

        @JvmStatic
        fun getInstance(): ThreadSwitchingFlowHelper {
            // Double-checked locking: the @Volatile read skips the lock once set, and the second
            // check inside synchronized stops two threads from each creating an instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ThreadSwitchingFlowHelper().also { INSTANCE = it }
            }
        }
    }

    /**
     * Holds every launched job so cancelTasks can cancel them all together.
     */
    private val scope = CompositeCoroutinesJob()


    override fun <T : Any> performAsyncTask(
        asyncTaskCallBack: AsyncTaskCallBack<T>?
    ) {

        // The callbackFlow body runs in the collector's context, so doInBackground runs on
        // Dispatchers.IO.
        val callbackFlow = callbackFlow {

            /**
             * <p>
             * offer result of our task through the flow callback
             * </p>
             **/

            val flowResult = trySend(asyncTaskCallBack?.doInBackground())

            /**
             * <p>
             * Channel closed or some exception occurred while offering next value
             * do whatever necessary action is required
             * </p>
             **/

            if (flowResult.isFailure) {
                asyncTaskCallBack?.onError(flowResult.exceptionOrNull()!!)
            }
            // The one result is sent: closing ends the flow, so the collector and its job complete.
            close()

            // invoked once the channel gets closed
            awaitClose {
                // awaitClose suspends the producer until the channel is closed or the collecting
                // coroutine is cancelled.
                asyncTaskCallBack?.onStart()
            }
        }


        /**
         * <p>
         * Here we add the launched Job to the [CompositeCoroutinesJob]
         * </p>
         **/

        scope.add(
            GlobalScope.launch(Dispatchers.IO) {
                // catch only sees exceptions from upstream, such as one thrown by doInBackground,
                // not from the collect block.
                callbackFlow.catch { cause ->
                    /**
                     * <p>
                     * launch a coroutine on the main ui to handle the exception thrown during operation
                     * </p>
                     **/
                    launch(Dispatchers.Main) {
                        asyncTaskCallBack?.onError(cause)
                    }
                }.collect { value ->
                    /**
                     * <p>
                     * launch a coroutine on the main ui to handle the success result
                     * </p>
                     **/
                    launch(Dispatchers.Main) {
                        // A child of the IO job, so cancelling that job also drops a result not
                        // yet delivered to Main.
                        asyncTaskCallBack?.onSuccess(value)
                    }
                }
            }
        )
    }

    override fun cancelTasks() {
        // Cancels every job added so far, including pending main-thread deliveries.
        scope.cancel()
    }

}
