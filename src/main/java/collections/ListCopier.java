package collections;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies a list, so the holder keeps its own rows however the caller's list changes later.
 */
public final class ListCopier {

    private ListCopier() {
    }

    /** A new list with the same elements in the same order. */
    public static <T> ArrayList<T> copyOf(List<T> list) {
        return new ArrayList<>(list);
    }
}
