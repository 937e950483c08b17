package app.bootstrap;

import co.jalmenix.jalmenix.JalmenixApplication;

/**
 * Injects the members of {@link JalmenixApplication}.
 */
@mw.a_2(topLevelClass = JalmenixApplication.class)
@ow.e_2
@yv.e_2(nw.a_2.class)
public interface ApplicationInjector {
    /**
     * Called once from InjectableApplication.inject() with the running application.
     */
    void inject(JalmenixApplication application);
}
