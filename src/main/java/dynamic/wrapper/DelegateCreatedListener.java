package dynamic.wrapper;

import annotation.NonNull;

import sdk.Keep;

/**
 * Called once a delegate of type T exists, so callers can run deferred work.
 */
@Keep
public interface DelegateCreatedListener<T extends LifecycleDelegate> {
  @Keep
  void onDelegateCreated(@NonNull T delegate);
}
