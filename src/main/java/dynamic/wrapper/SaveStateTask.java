/*
 * Queued step that passes the captured bundle to the owner's delegate as onCreate's saved instance
 * state.
 */
package dynamic.wrapper;

import android.os.Bundle;

public final class SaveStateTask implements LifecycleFragment.StateTask {
  public final LifecycleFragment owner;
  public final Bundle savedState;

  public SaveStateTask(LifecycleFragment lifecycleFragment,
      Bundle savedState) {
    this.owner = lifecycleFragment;
    this.savedState = savedState;
  }

  /**
   * Reports 1, between InflateTask's 0 and CreateViewTask's 2.
   */
  @Override
  public final int getState() {
    return 1;
  }

  @Override
  public final void execute(LifecycleDelegate delegate) {
    LifecycleFragment.getDelegate(owner).onCreate(savedState);
  }
}
