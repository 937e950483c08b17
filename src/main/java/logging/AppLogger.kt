package logging

import timber.log.Timber

/**
 * The app's log: every call goes to Timber, tagged when a tag is given, so what is printed is
 * decided by the trees planted at start-up.
 */
object AppLogger {
    @JvmStatic
    fun log(message: String?) {
        Timber.d(message)
    }

    @JvmStatic
    fun log(tag: String?, message: String?) {
        logWithTag(tag, message)
    }

    @JvmStatic
    fun logWithTag(tag: String?, message: String?) {
        if (tag != null) Timber.tag(tag)
        Timber.d(message)
    }

    /** Debug message; [args] fill the %s placeholders of [message]. */
    @JvmStatic
    fun debug(message: String?, vararg args: Any?) {
        Timber.d(message, *args)
    }

    @JvmStatic
    fun info(tag: String?, message: String?) {
        if (tag != null) Timber.tag(tag)
        Timber.i(message)
    }

    @JvmStatic
    fun e(message: String?) {
        Timber.e(message)
    }
}
