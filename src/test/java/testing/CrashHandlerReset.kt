package testing

import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import java.security.Permission

/**
 * Keeps the app's CrashRestartHandler (installed by MainActivity) from ending the test JVM: its System.exit is
 * refused, which the handler's own catch logs, and the JVM's handler is put back after each test.
 * Surefire's listener (pom.xml); the JVM runs with -Djava.security.manager=allow.
 */
class CrashHandlerReset : RunListener() {
    @Suppress("DEPRECATION")
    override fun testRunStarted(description: Description?) = System.setSecurityManager(object : SecurityManager() {
        override fun checkPermission(perm: Permission?) {}
        override fun checkPermission(perm: Permission?, context: Any?) {}
        override fun checkExit(status: Int) {
            if (Thread.currentThread().stackTrace.any { it.className.endsWith(".CrashRestartHandler") }) {
                throw SecurityException("the app's crash restart does not end the test JVM")
            }
        }
    })

    override fun testFinished(description: Description) = Thread.setDefaultUncaughtExceptionHandler(null)
}
