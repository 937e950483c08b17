/*
 * Callback that receives a newly created lifecycle delegate of type T, declared non-null.
 */
package dynamic.wrapper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface DelegateCreatedListener<T extends LifecycleDelegate> {
  @KeepForSdk
  void onDelegateCreated(@NonNull T delegate);
}
