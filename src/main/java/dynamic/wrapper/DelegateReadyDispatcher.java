/*
 * When a delegate is created, stores it on the owning LifecycleFragment, runs each queued task,
 * then empties and drops the queue.
 */
package dynamic.wrapper;

public final class DelegateReadyDispatcher implements DelegateCreatedListener {
  public final LifecycleFragment owner;

  public DelegateReadyDispatcher(LifecycleFragment lifecycleFragment) {
    this.owner = lifecycleFragment;
  }

  @Override
  public final void onDelegateCreated(LifecycleDelegate delegate) {
    // Stored before the replay because each task reads the delegate through
    // LifecycleFragment.getDelegate(owner).
    LifecycleFragment.setDelegate(this.owner, delegate);

    // Replay the tasks queued while the delegate was not yet available.
    for (LifecycleFragment.StateTask task: LifecycleFragment.getPendingTasks(owner)) {
      task.execute(LifecycleFragment.getDelegate(owner));
    }

    LifecycleFragment.getPendingTasks(owner).clear();
    LifecycleFragment.setPendingTasks(this.owner, null);
  }
}
