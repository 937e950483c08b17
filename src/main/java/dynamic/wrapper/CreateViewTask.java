/*
 * Queued lifecycle step that, when run, empties the owner's FrameLayout and puts in it the view
 * that the owner's delegate builds from the stored inflater, parent and saved state.
 */
package dynamic.wrapper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class CreateViewTask implements LifecycleFragment.StateTask {
  public final LifecycleFragment owner;
  public final FrameLayout container;
  public final LayoutInflater inflater;
  public final ViewGroup parent;
  public final Bundle savedState;

  public CreateViewTask(LifecycleFragment lifecycleFragment,
      FrameLayout frameLayout, LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
    this.owner = lifecycleFragment;
    this.container = frameLayout;
    this.inflater = inflater;
    this.parent = parent;
    this.savedState = bundle;
  }

  /**
   * Reports 2. The other tasks here report 0 for inflate, 1 for create, 4 for start and 5 for
   * resume.
   */
  @Override
  public final int getState() {
    return 2;
  }

  @Override
  public final void execute(LifecycleDelegate delegate) {
    // Clearing first keeps one child in the container, so a second run swaps the view instead of
    // stacking another one.
    this.container.removeAllViews();
    this.container.addView(LifecycleFragment.getDelegate(owner).onCreateView(this.inflater, this.parent, this.savedState));
  }
}
