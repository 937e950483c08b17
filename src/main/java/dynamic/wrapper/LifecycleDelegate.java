package dynamic.wrapper;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import annotation.NonNull;
import annotation.Nullable;

import sdk.Keep;

/**
 * Kept by name so shrinking tools leave these lifecycle callbacks intact for callers across the
 * wrapper boundary.
 */
@Keep
public interface LifecycleDelegate {

  @Keep
  void onCreate(@Nullable Bundle savedInstanceState);

  /**
   * Must return a view; the caller adds it straight into a container.
   */
  @Keep
  @NonNull
  View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState);

  @Keep
  void onInflate(@NonNull Activity activity, @NonNull Bundle attrs, @Nullable Bundle savedInstanceState);

  @Keep
  void onStart();

  @Keep
  void onResume();

  @Keep
  void onSaveInstanceState(@NonNull Bundle outState);

  @Keep
  void onPause();

  @Keep
  void onStop();

  @Keep
  void onDestroyView();

  @Keep
  void onDestroy();

  @Keep
  void onLowMemory();
}
