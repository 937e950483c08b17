package co.jalmenix.jalmenix.case_log;

@mw.a_2(
    topLevelClass = FragmentCaseLog.class
)
@ow.e_2
@yv.e_2(
    aw.c_2.class
)
public interface FragmentCaseLogInjector {
  /**
   * Called from Hilt_FragmentCaseLog.injectIfNeeded at most once per fragment instance.
   */
  void inject(FragmentCaseLog fragment);
}
