package app.gms.client;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Static helpers for hashing, equality and toString; the class cannot be instantiated.
 */
@KeepForSdk
public final class ObjectHelper {
    public ObjectHelper() {
        throw new AssertionError("Uninstantiable");
    }

    @KeepForSdk
    public static int hashObjects(@NonNull Object... objArr) {
        return Arrays.hashCode(objArr);
    }

    @KeepForSdk
    public static boolean objectsEqual(@Nullable Object obj, @Nullable Object obj2) {
        if (obj != obj2) {
            // Two nulls, or the same reference, count as equal; a lone null never does.
            return obj != null && obj.equals(obj2);
        }
        return true;
    }

    @KeepForSdk
    public static boolean bundlesEqual(@NonNull Bundle bundle, @NonNull Bundle bundle2) {
        // Two null bundles are equal; if only one is null, the result is false.
        if (bundle != null && bundle2 != null) {
            if (bundle.size() != bundle2.size()) {
                return false;
            }
            Set<String> keySet = bundle.keySet();
            // With equal sizes, containment in one direction is enough for the key sets to match.
            // Values are compared shallowly with equals, not recursively.
            if (!keySet.containsAll(bundle2.keySet())) {
                return false;
            }
            for (String str : keySet) {
                if (!objectsEqual(bundle.get(str), bundle2.get(str))) {
                    return false;
                }
            }
            return true;
        } else if (bundle == bundle2) {
            return true;
        } else {
            return false;
        }
    }

    @KeepForSdk
    public static final class ToStringHelper {
        public final Object object;
        public final List fields;

        @Override
        @NonNull
        @KeepForSdk
        public String toString() {
            // Produces output such as "Foo{a=1, b=null}", with fields in the order they were
            // added.
            StringBuilder sb = new StringBuilder(100);
            sb.append(this.object.getClass().getSimpleName());
            sb.append('{');
            int size = this.fields.size();
            for (int i = 0; i < size; i++) {
                sb.append((String) this.fields.get(i));
                if (i < size - 1) {
                    sb.append(", ");
                }
            }
            sb.append('}');
            return sb.toString();
        }

        @NonNull
        @CanIgnoreReturnValue
        @KeepForSdk
        public ToStringHelper addField(@NonNull String str, @Nullable Object obj) {
            Preconditions.checkNotNull(str);
            // A null value is rendered as "null"; only the name must be non-null.
            String str2 = str + "=" + obj;
            List list = this.fields;
            list.add(str2);
            return this;
        }

        public ToStringHelper(Object obj, com.google.android.gms.common.internal.zzai constructorMarker) {
            Preconditions.checkNotNull(obj);
            this.object = obj;
            this.fields = new ArrayList();
        }
    }

    @NonNull
    @KeepForSdk
    public static ToStringHelper toStringHelper(@NonNull Object obj) {
        return new ToStringHelper(obj, null);
    }
}
