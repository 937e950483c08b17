/*
 * Entry point installed in the FragmentComponent, through which Hilt_FragmentCaseLog injects the
 * members of a FragmentCaseLog once it is attached.
 */
package co.jalmenix.jalmenix.case_log;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = FragmentCaseLog.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn(
    dagger.hilt.android.components.FragmentComponent.class
)
public interface FragmentCaseLogInjector {
  void inject(FragmentCaseLog fragment);
}
