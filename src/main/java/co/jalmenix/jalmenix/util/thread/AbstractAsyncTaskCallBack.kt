/*
 * Gives callbacks a no-op onStart and an onError that prints the stack trace; subclasses supply
 * doInBackground and onSuccess.
 */
package co.jalmenix.jalmenix.util.thread

abstract class AbstractAsyncTaskCallBack<Result : Any> : AsyncTaskCallBack<Result> {
    override fun onStart() {
        // default implementation is no-op
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }
}
