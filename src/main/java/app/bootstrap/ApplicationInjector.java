/*
 * Declares the Hilt entry point through which the application component injects
 * JalmenixApplication's members; InjectableApplication.inject() casts the component to it.
 */
package app.bootstrap;

import co.jalmenix.jalmenix.JalmenixApplication;

/**
 * Injects the members of {@link JalmenixApplication}.
 */
@dagger.hilt.codegen.OriginatingElement(topLevelClass = JalmenixApplication.class)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent.class)
public interface ApplicationInjector {
    void inject(JalmenixApplication application);
}
