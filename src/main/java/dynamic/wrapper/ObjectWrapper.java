/*
 * Binder interface for opaque wrapped objects, plus the lookup that turns an IBinder into one.
 */
package dynamic.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

/** Binder interface for an opaque wrapped object. */
public interface ObjectWrapper extends IInterface {
  abstract class Stub extends com.google.android.gms.internal.common.zzb implements ObjectWrapper {

    /**
     * Returns null for a null binder. Returns the local object when queryLocalInterface finds an
     * ObjectWrapper in this process. Otherwise returns a new ObjectWrapperProxy.
     */
    @NonNull
    public static ObjectWrapper asInterface(@NonNull IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
      if (iface instanceof ObjectWrapper) {
        return (ObjectWrapper) iface;
      }
      return new ObjectWrapperProxy(binder);
    }

    public Stub() {
      super("com.google.android.gms.dynamic.IObjectWrapper");
    }
  }
}
