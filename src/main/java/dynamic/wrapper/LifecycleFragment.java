package dynamic.wrapper;

import java.util.LinkedList;

/**
 * Holds a {@link LifecycleDelegate} that is created later, with the lifecycle steps asked of it
 * before it existed; {@link DelegateReadyDispatcher} installs the delegate and replays the steps.
 */
public class LifecycleFragment {
  private LifecycleDelegate delegate;
  private LinkedList<StateTask> pendingTasks = new LinkedList<>();

  static LifecycleDelegate getDelegate(LifecycleFragment owner) {
    return owner.delegate;
  }

  static void setDelegate(LifecycleFragment owner, LifecycleDelegate delegate) {
    owner.delegate = delegate;
  }

  static LinkedList<StateTask> getPendingTasks(LifecycleFragment owner) {
    return owner.pendingTasks;
  }

  static void setPendingTasks(LifecycleFragment owner, LinkedList<StateTask> pendingTasks) {
    owner.pendingTasks = pendingTasks;
  }

  /** A lifecycle step held until the delegate exists: its state (0 inflate to 5 resume) and its call. */
  public interface StateTask {
    int getState();

    void execute(LifecycleDelegate delegate);
  }
}
