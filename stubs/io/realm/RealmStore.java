// Part of the in-memory replacement of the Realm Java library (io.realm): the object store shared by
// the Realm instances of one configuration name.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the managed objects of each model class, runs write transactions (one at a time, rolled back
 * on cancel), and tells the live results with listeners about committed changes. Fields are read and
 * written by reflection; static and transient fields are not stored.
 */
final class RealmStore {

    /**
     * Stores live only in this map, keyed by file name, for as long as the process runs, and
     * nothing is written to disk, unlike Realm, which keeps each file's data on disk between runs.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final String name;
    long schemaVersion;
    /** Managed objects per model class, in insertion order. */
    final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    /** Raised by every write, so that live results know when to query again. */
    volatile long version;

    private Realm writer;
    private Thread writerThread;
    private Snapshot snapshot;
    private final List<RealmResults<?>> observed = new ArrayList<>();
    private final ArrayDeque<Runnable> afterWrite = new ArrayDeque<>();

    private RealmStore(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    /**
     * The store for the configuration's name, created empty at its schema version. An existing store
     * at a lower version goes through the configuration's migration first.
     */
    static RealmStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            RealmStore store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new RealmStore(configuration.getRealmFileName(), configuration.getSchemaVersion());
                STORES.put(store.name, store);
            } else if (store.schemaVersion > configuration.getSchemaVersion()) {
                throw new IllegalArgumentException("Provided schema version " + configuration.getSchemaVersion()
                        + " is less than last set version " + store.schemaVersion + ".");
            } else if (store.schemaVersion < configuration.getSchemaVersion()) {
                // Only a schema-version difference calls for a migration here, and a missing
                // migration raises IllegalStateException; Realm instead throws
                // RealmMigrationNeededException, and it also does so when the model classes differ
                // from the stored schema at the same version.
                if (configuration.getMigration() == null) {
                    throw new IllegalStateException("Migration is required due to schema version change from "
                            + store.schemaVersion + " to " + configuration.getSchemaVersion());
                }
                configuration.getMigration().migrate(new DynamicRealm(store), store.schemaVersion, configuration.getSchemaVersion());
                store.schemaVersion = configuration.getSchemaVersion();
            }
            return store;
        }
    }

    // ---- transactions ----

    synchronized void begin(Realm realm) {
        if (writer == realm) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + name);
        }
        while (writer != null) {
            if (writerThread == Thread.currentThread()) {
                throw new IllegalStateException("Another Realm instance on this thread holds the write transaction of " + name);
            }
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for the write transaction of " + name, e);
            }
        }
        writer = realm;
        writerThread = Thread.currentThread();
        snapshot = new Snapshot();
    }

    boolean isWriter(Realm realm) {
        return writer == realm;
    }

    boolean hasWriterOnThisThread() {
        return writer != null && writerThread == Thread.currentThread();
    }

    void checkWrite() {
        if (writer == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** Commits: links to unmanaged objects are copied in, then listeners hear of what changed. */
    void commit() {
        Set<Class<?>> changed;
        synchronized (this) {
            // Unmanaged objects that a setter placed on a managed field are copied in only now, so
            // until commit that field holds the unmanaged object itself; Realm's generated setters
            // copy such an object into the Realm at the moment it is set.
            adoptLinks();
            changed = snapshot.changedClasses();
            endWrite();
        }
        notifyObservers(changed);
        runAfterWrite();
    }

    /** Cancels: every table, field and list goes back to how it was when the transaction began. */
    void cancel() {
        synchronized (this) {
            snapshot.restore();
            endWrite();
        }
        runAfterWrite();
    }

    private void endWrite() {
        snapshot = null;
        writer = null;
        writerThread = null;
        version++;
        notifyAll();
    }

    /** Runs the job now, or after the write transaction this thread holds has ended. */
    void runWhenNoWriterOnThisThread(Runnable job) {
        synchronized (this) {
            if (hasWriterOnThisThread()) {
                afterWrite.add(job);
                return;
            }
        }
        job.run();
    }

    private void runAfterWrite() {
        Runnable job;
        while (true) {
            synchronized (this) {
                if (writer != null || afterWrite.isEmpty()) {
                    return;
                }
                job = afterWrite.poll();
            }
            job.run();
        }
    }

    // ---- reading ----

    /** The managed objects of the class that pass the filter, in the given order (null: stored order). */
    synchronized <E extends RealmObject> List<E> query(Class<E> clazz, java.util.function.Predicate<Object> filter,
                                                        java.util.Comparator<Object> order) {
        List<E> out = new ArrayList<>();
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            for (RealmObject o : table) {
                if (filter.test(o)) {
                    out.add(clazz.cast(o));
                }
            }
        }
        if (order != null) {
            out.sort(order);
        }
        return out;
    }

    // ---- writing ----

    /** Copies the object (and the objects it links to) in, updating stored objects with the same key. */
    synchronized <E extends RealmObject> E copyOrUpdate(E object) {
        E managed = upsert(object, new IdentityHashMap<>());
        version++;
        return managed;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E upsert(E object, IdentityHashMap<Object, Object> done) {
        if (object.realm$store == this && !object.realm$deleted) {
            return object;
        }
        Object known = done.get(object);
        if (known != null) {
            return (E) known;
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        RealmObject target = null;
        // A class without a @PrimaryKey field always gets a new stored object here, where Realm's
        // copyToRealmOrUpdate rejects such a class with IllegalArgumentException.
        if (key != null) {
            target = findByKey(clazz, read(key, object));
        }
        if (target == null) {
            target = newInstance(clazz);
            target.realm$store = this;
            tables.computeIfAbsent(clazz, c -> new ArrayList<>()).add(target);
        }
        done.put(object, target);
        for (Field f : fields(clazz)) {
            write(f, target, managedValue(read(f, object), done));
        }
        return (E) target;
    }

    private Object managedValue(Object value, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmObject) {
            return upsert((RealmObject) value, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(element instanceof RealmObject ? upsert((RealmObject) element, done) : element);
            }
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    private RealmObject findByKey(Class<?> clazz, Object keyValue) {
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            Field key = primaryKey(clazz);
            for (RealmObject o : table) {
                if (Objects.equals(read(key, o), keyValue)) {
                    return o;
                }
            }
        }
        return null;
    }

    /** Removes the object and clears the links and list entries that point at it. */
    synchronized void delete(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table != null) {
            table.removeIf(o -> o == object);
        }
        object.realm$deleted = true;
        for (List<RealmObject> t : tables.values()) {
            for (RealmObject o : t) {
                for (Field f : fields(o.getClass())) {
                    Object value = read(f, o);
                    if (value == object) {
                        write(f, o, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(e -> e == object);
                    }
                }
            }
        }
        version++;
    }

    synchronized void deleteAll() {
        for (List<RealmObject> t : tables.values()) {
            for (RealmObject o : t) {
                o.realm$deleted = true;
            }
            t.clear();
        }
        version++;
    }

    /** Copies into the store the unmanaged objects that setters linked to managed ones. */
    private void adoptLinks() {
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (RealmObject o : allObjects()) {
            for (Field f : fields(o.getClass())) {
                Object value = read(f, o);
                if (value instanceof RealmObject && ((RealmObject) value).realm$store != this) {
                    write(f, o, upsert((RealmObject) value, done));
                } else if (value instanceof RealmList) {
                    @SuppressWarnings("unchecked")
                    RealmList<Object> list = (RealmList<Object>) value;
                    for (int i = 0; i < list.size(); i++) {
                        Object e = list.get(i);
                        if (e instanceof RealmObject && ((RealmObject) e).realm$store != this) {
                            list.set(i, upsert((RealmObject) e, done));
                        }
                    }
                }
            }
        }
    }

    private List<RealmObject> allObjects() {
        List<RealmObject> all = new ArrayList<>();
        for (List<RealmObject> t : tables.values()) {
            all.addAll(t);
        }
        return all;
    }

    // ---- listeners ----

    synchronized void observe(RealmResults<?> results) {
        // By identity: results are lists, so two results with the same rows (two empty ones) are equal.
        if (observed.stream().noneMatch(r -> r == results)) {
            observed.add(results);
        }
    }

    synchronized void stopObserving(RealmResults<?> results) {
        observed.removeIf(r -> r == results);
    }

    /**
     * Results whose class, or a class their class links to, changed are queried again and their
     * listeners called: on this thread, or posted to the looper of the thread that added them.
     */
    private void notifyObservers(Set<Class<?>> changed) {
        if (changed.isEmpty()) {
            return;
        }
        List<RealmResults<?>> targets;
        synchronized (this) {
            targets = new ArrayList<>(observed);
        }
        for (RealmResults<?> results : targets) {
            boolean touched = changed.contains(results.clazz);
            for (Class<?> linked : linkedClasses(results.clazz)) {
                touched |= changed.contains(linked);
            }
            if (touched) {
                Looper looper = results.looper;
                if (looper == null || looper == Looper.myLooper()) {
                    results.notifyListeners();
                } else {
                    new Handler(looper).post(results::notifyListeners);
                }
            }
        }
    }

    // ---- reflection ----

    /** Stored fields of a model class: its own and its superclasses' below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> out = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // Fields marked with Realm's @Ignore annotation are not skipped, so they are
                    // stored, copied and rolled back like any other field, unlike Realm, which
                    // leaves @Ignore fields out of the schema.
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    out.add(f);
                }
            }
            return out;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    /** The model class a link field points to: its own type, or the element type of a RealmList. */
    static Class<?> linkTarget(Field f) {
        if (RealmObject.class.isAssignableFrom(f.getType())) {
            return f.getType();
        }
        if (List.class.isAssignableFrom(f.getType()) && f.getGenericType() instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
            if (arg instanceof Class && RealmObject.class.isAssignableFrom((Class<?>) arg)) {
                return (Class<?>) arg;
            }
        }
        return null;
    }

    private static Set<Class<?>> linkedClasses(Class<?> clazz) {
        Set<Class<?>> out = new HashSet<>();
        for (Field f : fields(clazz)) {
            Class<?> target = linkTarget(f);
            if (target != null) {
                out.add(target);
            }
        }
        return out;
    }

    static Object read(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static RealmObject newInstance(Class<?> clazz) {
        try {
            Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return (RealmObject) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    /** The state of every table, field and list at the start of a write transaction. */
    private final class Snapshot {

        private final Map<Class<?>, List<RealmObject>> tableCopies = new LinkedHashMap<>();
        private final IdentityHashMap<RealmObject, Object[]> values = new IdentityHashMap<>();
        private final IdentityHashMap<Object, Object[]> lists = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet()) {
                tableCopies.put(e.getKey(), new ArrayList<>(e.getValue()));
                for (RealmObject o : e.getValue()) {
                    List<Field> fs = fields(o.getClass());
                    Object[] row = new Object[fs.size()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = read(fs.get(i), o);
                        if (row[i] instanceof Collection) {
                            lists.put(row[i], ((Collection<?>) row[i]).toArray());
                        }
                    }
                    values.put(o, row);
                }
            }
        }

        Set<Class<?>> changedClasses() {
            Set<Class<?>> changed = new HashSet<>();
            Set<Class<?>> all = new HashSet<>(tables.keySet());
            all.addAll(tableCopies.keySet());
            for (Class<?> clazz : all) {
                List<RealmObject> before = tableCopies.getOrDefault(clazz, new ArrayList<>());
                List<RealmObject> now = tables.getOrDefault(clazz, new ArrayList<>());
                if (!sameMembers(before, now) || rowsChanged(now)) {
                    changed.add(clazz);
                }
            }
            return changed;
        }

        private boolean sameMembers(List<RealmObject> a, List<RealmObject> b) {
            if (a.size() != b.size()) {
                return false;
            }
            for (int i = 0; i < a.size(); i++) {
                if (a.get(i) != b.get(i)) {
                    return false;
                }
            }
            return true;
        }

        private boolean rowsChanged(List<RealmObject> now) {
            for (RealmObject o : now) {
                Object[] row = values.get(o);
                if (row == null) {
                    return true;
                }
                List<Field> fs = fields(o.getClass());
                for (int i = 0; i < row.length; i++) {
                    Object value = read(fs.get(i), o);
                    if (value instanceof Collection) {
                        Object[] before = lists.containsKey(value) ? lists.get(value)
                                : row[i] instanceof Collection ? ((Collection<?>) row[i]).toArray() : null;
                        if (before == null || !Arrays.equals(before, ((Collection<?>) value).toArray())) {
                            return true;
                        }
                    } else if (!Objects.equals(row[i], value)) {
                        return true;
                    }
                }
            }
            return false;
        }

        @SuppressWarnings("unchecked")
        void restore() {
            for (RealmObject o : allObjects()) {
                if (!values.containsKey(o)) {
                    o.realm$deleted = true;
                }
            }
            tables.clear();
            tables.putAll(tableCopies);
            for (Map.Entry<RealmObject, Object[]> e : values.entrySet()) {
                RealmObject o = e.getKey();
                o.realm$deleted = false;
                List<Field> fs = fields(o.getClass());
                for (int i = 0; i < fs.size(); i++) {
                    write(fs.get(i), o, e.getValue()[i]);
                }
            }
            for (Map.Entry<Object, Object[]> e : lists.entrySet()) {
                Collection<Object> list = (Collection<Object>) e.getKey();
                list.clear();
                list.addAll(Arrays.asList(e.getValue()));
            }
        }
    }
}
