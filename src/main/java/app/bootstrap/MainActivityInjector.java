package app.bootstrap;

import co.jalmenix.jalmenix.MainActivity;

import codegen.OriginatingElement;
import components.ActivityComponent;
import hilt.InstallIn;
import internal.GeneratedEntryPoint;

/**
 * Generated entry point that lets the activity component inject MainActivity.
 */
@OriginatingElement(topLevelClass = MainActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivityInjector {
  void inject(MainActivity activity);
}
