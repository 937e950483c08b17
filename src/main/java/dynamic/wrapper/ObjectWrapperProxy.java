/*
 * Client-side ObjectWrapper for a binder not found locally, using the IObjectWrapper descriptor.
 */
package dynamic.wrapper;

import android.os.IBinder;

public final class ObjectWrapperProxy extends com.google.android.gms.internal.common.zza implements ObjectWrapper {
  public ObjectWrapperProxy(IBinder binder) {
    super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
  }
}
