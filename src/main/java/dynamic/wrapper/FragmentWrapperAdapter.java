/*
 * Exposes an AndroidX Fragment through the FragmentWrapper binder interface by forwarding each
 * call to the wrapped fragment. Views, the activity and resources cross the interface as
 * ObjectWrapper values. They are made with ObjectWrappers.wrap on the way out and unwrapped on the
 * way in. Related fragments go out in new adapters.
 */
package dynamic.wrapper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.gms.client.Preconditions;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class FragmentWrapperAdapter extends FragmentWrapper.Stub {
  /**
   * The fragment that every call forwards to; set once at construction.
   */
  public final Fragment fragment;

  public FragmentWrapperAdapter(Fragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Maps null to null, so getParentFragment and getTargetFragment return null when the fragment
   * has no parent or target. Otherwise it builds a new adapter on each call.
   */
  @Nullable
  @KeepForSdk
  public static FragmentWrapperAdapter wrap(@Nullable Fragment fragment) {
    if (fragment != null) {
      return new FragmentWrapperAdapter(fragment);
    } else {
      return null;
    }
  }

  @Override
  public final void setView(@NonNull ObjectWrapper view) {
    // The unwrapped object is cast to View, so a wrapper around any other type fails here with a
    // ClassCastException before the null check runs.
    View viewObj = (View) ObjectWrappers.unwrap(view);
    Preconditions.checkNotNull(viewObj);
    fragment.O9(viewObj);
  }

  @Override
  public final void setMenuVisibility(boolean isVisible) {
    fragment.H9(isVisible);
  }

  @Override
  public final boolean isVisible() {
    return fragment.isVisible();
  }

  @Override
  public final void setRetainInstance(boolean retain) {
    fragment.u9(retain);
  }

  @Override
  public final int getId() {
    return fragment.t7();
  }

  @Override
  public final void setUserVisibleHint(boolean isVisibleToUser) {
    fragment.w9(isVisibleToUser);
  }

  @Override
  @NonNull
  public final ObjectWrapper getView() {
    // A fragment has no view before onCreateView or after onDestroyView. What gets wrapped then
    // depends on ObjectWrappers.wrap.
    return ObjectWrappers.wrap(fragment.getView());
  }

  @Override
  @Nullable
  public final Bundle getArguments() {
    return fragment.getArguments();
  }

  @Override
  @Nullable
  public final FragmentWrapper getParentFragment() {
    return wrap(fragment.getParentFragment());
  }

  @Override
  @NonNull
  public final ObjectWrapper getActivity() {
    return ObjectWrappers.wrap(fragment.getActivity());
  }

  @Override
  @NonNull
  public final ObjectWrapper getResources() {
    return ObjectWrappers.wrap(fragment.getResources());
  }

  @Override
  public final void setHasOptionsMenu(boolean hasOptionsMenu) {
    fragment.B9(hasOptionsMenu);
  }

  @Override
  @Nullable
  public final FragmentWrapper getTargetFragment() {
    return wrap(fragment.getTargetFragment());
  }

  @Override
  @Nullable
  public final String getTag() {
    return fragment.getTag();
  }

  @Override
  public final boolean isRemoving() {
    return fragment.l6();
  }

  @Override
  public final void startActivity(@NonNull Intent intent) {
    fragment.startActivity(intent);
  }

  @Override
  public final boolean isResumed() {
    return fragment.v7();
  }

  @Override
  public final void startFragmentActivityForResult(@NonNull Intent intent, int requestCode) {
    fragment.startActivityForResult(intent, requestCode);
  }

  @Override
  public final boolean isAdded() {
    return fragment.L7();
  }

  @Override
  public final boolean isHidden() {
    return fragment.M7();
  }

  @Override
  public final void setViewAttachedTo(@NonNull ObjectWrapper viewWrapper) {
    // Uses the same unwrap, cast and null check as setView before the view reaches the fragment.
    View view = (View) ObjectWrappers.unwrap(viewWrapper);
    Preconditions.checkNotNull(view);
    fragment.Y8(view);
  }

  @Override
  public final boolean isDetached() {
    return fragment.G7();
  }

  @Override
  public final boolean isInLayout() {
    return fragment.isInLayout();
  }

  @Override
  public final boolean isStateSaved() {
    return fragment.E7();
  }

  @Override
  public final boolean isParentVisible() {
    return fragment.F7();
  }

  @Override
  public final int getContainerId() {
    return fragment.O4();
  }
}
