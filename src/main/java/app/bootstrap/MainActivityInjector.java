/*
 * Hilt entry point installed in the activity component; its single method lets that component fill
 * the dependency fields of a MainActivity instance.
 */
package app.bootstrap;

import co.jalmenix.jalmenix.MainActivity;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MainActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivityInjector {
  void injectMainActivity(MainActivity activity);
}
