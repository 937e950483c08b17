/*
 * Queued step that calls onResume on the owner's delegate. Its state value 5 is the highest among
 * these tasks.
 */
package dynamic.wrapper;

public final class ResumeTask implements LifecycleFragment.StateTask {

  public final LifecycleFragment owner;

  public ResumeTask(LifecycleFragment lifecycleFragment) {
    this.owner = lifecycleFragment;
  }

  @Override
  public final int getState() {
    return 5;
  }

  @Override
  public final void execute(LifecycleDelegate delegate) {
    LifecycleFragment.getDelegate(owner).onResume();
  }
}
