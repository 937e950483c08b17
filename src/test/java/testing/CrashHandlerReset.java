package testing;

import java.security.Permission;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Keeps the app's CrashRestartHandler (installed by MainActivity) from ending the test JVM: its System.exit is
 * refused, which the handler's own catch logs, and the JVM's handler is put back after each test.
 * Surefire's listener (pom.xml); the JVM runs with -Djava.security.manager=allow. Java, not Kotlin: the
 * security manager's checks must not load classes (Kotlin's null checks would, and recurse).
 */
public class CrashHandlerReset extends RunListener {

    @Override
    @SuppressWarnings("removal")
    public void testRunStarted(Description description) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                    if (frame.getClassName().endsWith(".CrashRestartHandler")) {
                        throw new SecurityException("the app's crash restart does not end the test JVM");
                    }
                }
            }
        });
    }

    @Override
    public void testFinished(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
