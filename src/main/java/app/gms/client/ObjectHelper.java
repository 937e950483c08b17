/*
 * Static helpers for writing equals, hashCode and toString: null-tolerant equality, an array-based
 * hash, key-by-key Bundle comparison, and a builder that collects "name=value" strings and renders
 * them as SimpleName{a=1, b=2}. The public constructor throws, so every helper is used statically.
 */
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

@KeepForSdk
public final class ObjectHelper {
    /**
     * Any attempt to instantiate the class fails with AssertionError.
     */
    public ObjectHelper() {
        throw new AssertionError("Uninstantiable");
    }

    @KeepForSdk
    public static int hashObjects(@NonNull Object... objects) {
        // The varargs become one array, so equal elements in the same order give equal hashes; for
        // example, hashObjects(1, "a") equals Arrays.hashCode(new Object[]{1, "a"}).
        return Arrays.hashCode(objects);
    }

    @KeepForSdk
    public static boolean objectsEqual(@Nullable Object a, @Nullable Object b) {
        // Identical references, including two nulls, are equal. Otherwise a must be non-null, and
        // the result is a.equals(b).
        if (a != b) {
            return a != null && a.equals(b);
        }
        return true;
    }

    @KeepForSdk
    public static boolean bundlesEqual(@NonNull Bundle a, @NonNull Bundle b) {
        // Nulls are still handled despite the annotations: two nulls compare equal, and one null
        // against a bundle does not.
        if (a != null && b != null) {
            if (a.size() != b.size()) {
                return false;
            }
            Set<String> keySet = a.keySet();
            // Because the sizes already match, a's keys containing all of b's keys means the two
            // key sets are the same.
            if (!keySet.containsAll(b.keySet())) {
                return false;
            }
            for (String key : keySet) {
                // Each value is compared with objectsEqual, so a key mapped to null in both
                // bundles counts as equal.
                if (!objectsEqual(a.get(key), b.get(key))) {
                    return false;
                }
            }
            return true;
        } else if (a == b) {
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
            StringBuilder sb = new StringBuilder(100);
            sb.append(this.object.getClass().getSimpleName());
            sb.append('{');
            int size = this.fields.size();
            for (int i = 0; i < size; i++) {
                // The separator goes only between entries. Fields ["x=1", "y=null"] on a Foo give
                // "Foo{x=1, y=null}", and no fields give "Foo{}".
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
        public ToStringHelper addField(@NonNull String name, @Nullable Object value) {
            Preconditions.checkNotNull(name);
            // String concatenation turns a null value into the text "null". The name is required,
            // the value is not.
            this.fields.add(name + "=" + value);
            return this;
        }

        public ToStringHelper(Object object, com.google.android.gms.common.internal.zzai constructorMarker) {
            Preconditions.checkNotNull(object);
            this.object = object;
            this.fields = new ArrayList();
        }
    }

    @NonNull
    @KeepForSdk
    public static ToStringHelper toStringHelper(@NonNull Object object) {
        return new ToStringHelper(object, null);
    }
}
