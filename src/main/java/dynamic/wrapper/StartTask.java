/*
 * Queued step that calls onStart on the owner's delegate and reports state 4, between
 * CreateViewTask's 2 and ResumeTask's 5.
 */
package dynamic.wrapper;

public final class StartTask implements LifecycleFragment.StateTask {
  public final LifecycleFragment owner;

  public StartTask(LifecycleFragment lifecycleFragment) {
    this.owner = lifecycleFragment;
  }

  @Override
  public final int getState() {
    return 4;
  }

  @Override
  public final void execute(LifecycleDelegate delegate) {
    LifecycleFragment.getDelegate(owner).onStart();
  }
}
