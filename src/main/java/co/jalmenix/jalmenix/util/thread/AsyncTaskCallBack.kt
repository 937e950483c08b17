package co.jalmenix.jalmenix.util.thread

/**
 * onSuccess takes a nullable Result even though Result itself is non-null.
 */
interface AsyncTaskCallBack<Result : Any> {
    fun onStart()

    fun onError(e: Throwable)

    /**
     * <p>
     * Receives the result of [doInBackground] on the main ui thread
     * </p>
     **/
    fun onSuccess(result: Result?)

    /**
     * <p>
     * Runs the task on a background thread and returns its result
     * </p>
     **/
    fun doInBackground(): Result
}
