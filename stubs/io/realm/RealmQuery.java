// Replaces io.realm.RealmQuery from the Realm Java library (in-memory stand-in, see io.realm.Realm).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

/**
 * Conditions on the fields of one model class, tested by reflection. Conditions are joined by AND;
 * or() starts a new alternative, and beginGroup/endGroup bracket a part. A field name may be a dotted
 * path through links and lists (a list matches when any element does).
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Deque<Group> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(new Group());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, v -> equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value, v -> equal(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, value, v -> equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, value, v -> !equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, value, v -> !equal(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return add(fieldName, value, v -> !equal(v, value));
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return add(fieldName, value, v -> compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, value, v -> compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return add(fieldName, value, v -> compare(v, value) < 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return add(fieldName, value, v -> compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return add(fieldName, value, v -> compare(v, value) > 0);
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("endGroup() without a matching beginGroup()");
        }
        Predicate<Object> group = groups.pop().predicate();
        groups.peek().add(group);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().or();
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    /** Sorts by the fields in turn; nulls come first ascending and last descending. */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames == null || sortOrders == null || fieldNames.length == 0 || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Comparator<Object> result = null;
        for (int i = 0; i < fieldNames.length; i++) {
            List<Field> path = path(fieldNames[i]);
            Comparator<Object> one = (a, b) -> compareForSort(first(a, path), first(b, path));
            if (sortOrders[i] == Sort.DESCENDING) {
                one = one.reversed();
            }
            result = result == null ? one : result.thenComparing(one);
        }
        order = result;
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup() for beginGroup()");
        }
        return new RealmResults<>(realm, clazz, groups.peek().predicate(), order);
    }

    /** The first object in the query's order, or null when none matches. */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    // ---- conditions ----

    private RealmQuery<E> add(String fieldName, Object value, Predicate<Object> test) {
        List<Field> path = path(fieldName);
        Field last = path.get(path.size() - 1);
        if (value != null && !Collection.class.isAssignableFrom(last.getType()) && kind(last.getType()) != kind(value.getClass())) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of type " + last.getType().getSimpleName()
                    + " cannot be compared with " + value.getClass().getSimpleName());
        }
        // Each condition is kept as a Java predicate that reads the object's fields by reflection
        // each time the results are worked out, whereas the Realm library passes its query
        // conditions to its native query engine.
        groups.peek().add(object -> {
            List<Object> candidates = new ArrayList<>();
            collect(object, path, 0, candidates);
            for (Object candidate : candidates) {
                if (test.test(candidate)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    /** The fields a (dotted) name walks through, checked against the model classes. */
    private List<Field> path(String fieldName) {
        List<Field> path = new ArrayList<>();
        Class<?> current = clazz;
        for (String part : fieldName.split("\\.")) {
            if (current == null) {
                throw new IllegalArgumentException("Invalid query: '" + fieldName + "' goes through a field that is not a link.");
            }
            Field f = RealmStore.field(current, part);
            path.add(f);
            current = RealmStore.linkTarget(f);
        }
        return path;
    }

    private static void collect(Object object, List<Field> path, int index, List<Object> out) {
        if (index == path.size()) {
            out.add(object);
            return;
        }
        if (object == null) {
            if (index > 0) {
                out.add(null);
            }
            return;
        }
        Object value = RealmStore.read(path.get(index), object);
        if (value instanceof Collection && index < path.size() - 1) {
            for (Object element : (Collection<?>) value) {
                collect(element, path, index + 1, out);
            }
        } else {
            collect(value, path, index + 1, out);
        }
    }

    private static Object first(Object object, List<Field> path) {
        List<Object> values = new ArrayList<>();
        collect(object, path, 0, values);
        return values.isEmpty() ? null : values.get(0);
    }

    private static int kind(Class<?> type) {
        if (type == String.class) return 1;
        if (type == boolean.class || type == Boolean.class) return 2;
        if (Date.class.isAssignableFrom(type)) return 3;
        if (type.isPrimitive() || Number.class.isAssignableFrom(type)) return 4;
        return 5;
    }

    private static boolean equal(Object fieldValue, Object value) {
        if (fieldValue == null || value == null) {
            return fieldValue == value;
        }
        if (fieldValue instanceof Number && value instanceof Number) {
            return compareNumbers((Number) fieldValue, (Number) value) == 0;
        }
        return fieldValue.equals(value);
    }

    /** Order of a field value against a bound; null fields never pass a range condition. */
    private static int compare(Object fieldValue, Object value) {
        if (fieldValue == null) {
            return 0;
        }
        if (fieldValue instanceof Number && value instanceof Number) {
            return compareNumbers((Number) fieldValue, (Number) value);
        }
        if (fieldValue instanceof Date && value instanceof Date) {
            return ((Date) fieldValue).compareTo((Date) value);
        }
        throw new IllegalArgumentException("Cannot compare " + fieldValue.getClass().getSimpleName() + " with " + value.getClass().getSimpleName());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareForSort(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return compareNumbers((Number) a, (Number) b);
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return 0;
    }

    private static int compareNumbers(Number a, Number b) {
        boolean integral = !(a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float);
        return integral ? Long.compare(a.longValue(), b.longValue()) : Double.compare(a.doubleValue(), b.doubleValue());
    }

    /** One bracket of the query: alternatives joined by OR, each a list of conditions joined by AND. */
    private static final class Group {

        private final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<>());
        }

        void add(Predicate<Object> condition) {
            alternatives.get(alternatives.size() - 1).add(condition);
        }

        /** A leading or() has nothing to join, so it starts no new alternative. */
        void or() {
            if (!alternatives.get(alternatives.size() - 1).isEmpty()) {
                alternatives.add(new ArrayList<>());
            }
        }

        Predicate<Object> predicate() {
            List<List<Predicate<Object>>> fixed = new ArrayList<>();
            for (List<Predicate<Object>> all : alternatives) {
                if (!all.isEmpty()) {
                    fixed.add(new ArrayList<>(all));
                }
            }
            return object -> {
                if (fixed.isEmpty()) {
                    return true;
                }
                for (List<Predicate<Object>> all : fixed) {
                    boolean pass = true;
                    for (Predicate<Object> condition : all) {
                        if (!condition.test(object)) {
                            pass = false;
                            break;
                        }
                    }
                    if (pass) {
                        return true;
                    }
                }
                return false;
            };
        }
    }
}
