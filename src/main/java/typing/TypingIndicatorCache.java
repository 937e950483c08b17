package typing;

import co.jalmenix.jalmenix.JalmenixApplication;

/**
 * Holds the typing-indicator state of the case rooms for the app's lifetime. MainActivity calls
 * init with the application on every create; the application is kept once.
 */
public final class TypingIndicatorCache {

    private static JalmenixApplication application;

    private TypingIndicatorCache() {
    }

    public static void init(JalmenixApplication app) {
        if (application == null) {
            application = app;
        }
    }
}
