/*
 * Callback contract that carries a fragment's lifecycle events to a delegate object. The events
 * run from onInflate and onCreate through view creation, start and resume, then to pause, stop,
 * view teardown, destroy and low-memory notices.
 */
package dynamic.wrapper;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface LifecycleDelegate {

  @KeepForSdk
  void onCreate(@Nullable Bundle savedInstanceState);

  /**
   * Must return a view, because CreateViewTask adds the result straight into its container.
   */
  @KeepForSdk
  @NonNull
  View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState);

  @KeepForSdk
  void onInflate(@NonNull Activity activity, @NonNull Bundle attrs, @Nullable Bundle savedInstanceState);

  @KeepForSdk
  void onStart();

  @KeepForSdk
  void onResume();

  @KeepForSdk
  void onSaveInstanceState(@NonNull Bundle outState);

  @KeepForSdk
  void onPause();

  @KeepForSdk
  void onStop();

  @KeepForSdk
  void onDestroyView();

  @KeepForSdk
  void onDestroy();

  @KeepForSdk
  void onLowMemory();
}
