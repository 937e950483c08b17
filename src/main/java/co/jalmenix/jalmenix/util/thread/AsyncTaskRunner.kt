/*
 * Contract for running an AsyncTaskCallBack's work asynchronously and for cancelling the tasks
 * started that way.
 */
package co.jalmenix.jalmenix.util.thread

interface AsyncTaskRunner {
    fun <T : Any> performAsyncTask(
        asyncTaskCallBack: AsyncTaskCallBack<T>? = null
    )
    fun cancelTasks()
}
