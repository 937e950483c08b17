/*
 * Queued step that forwards an inflate callback to the owner's delegate. The callback carries the
 * activity, the attribute bundle and the saved state captured at construction.
 */
package dynamic.wrapper;

import android.app.Activity;
import android.os.Bundle;

public final class InflateTask implements LifecycleFragment.StateTask {
  public final LifecycleFragment owner;
  public final Activity activity;
  public final Bundle attrs;
  public final Bundle savedState;

  public InflateTask(LifecycleFragment lifecycleFragment,
      Activity activity, Bundle attrs, Bundle savedState) {
    this.owner = lifecycleFragment;
    this.activity = activity;
    this.attrs = attrs;
    this.savedState = savedState;
  }

  /**
   * Reports 0, the lowest task value in this package, below SaveStateTask's 1.
   */
  @Override
  public final int getState() {
    return 0;
  }

  @Override
  public final void execute(LifecycleDelegate delegate) {
    LifecycleFragment.getDelegate(owner).onInflate(activity, attrs, savedState);
  }
}
