// Stand-in for Realm's Realm class written for this project: objects are kept in memory in one store
// per process (RealmStore), shared by every instance; nothing is written to disk. As in Realm, each
// thread gets one counted default instance, and writes must happen inside a transaction.
package io.realm;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final ThreadLocal<Realm> THREAD_INSTANCE = new ThreadLocal<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();

    private int openCount;
    private boolean closed;
    private boolean inTransaction;
    private Map<Class<?>, List<Object>> snapshot;
    private final Set<Class<?>> touched = RealmStore.newClassSet();

    private Realm() {
    }

    /** The calling thread's instance; each call must be matched by a close(). */
    public static Realm getDefaultInstance() {
        Realm realm = THREAD_INSTANCE.get();
        if (realm == null) {
            realm = new Realm();
            THREAD_INSTANCE.set(realm);
        }
        realm.openCount++;
        return realm;
    }

    /** The instance is closed when every getDefaultInstance() on its thread has been closed. */
    @Override
    public void close() {
        if (closed || --openCount > 0)
            return;
        if (inTransaction)
            rollback();
        closed = true;
        if (THREAD_INSTANCE.get() == this)
            THREAD_INSTANCE.remove();
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction)
            throw new IllegalStateException("This Realm is already in a write transaction.");
        WRITE_LOCK.lock();
        inTransaction = true;
        snapshot = RealmStore.snapshot();
        touched.clear();
    }

    /** Ends the transaction and calls the listeners of the classes it changed. */
    public void commitTransaction() {
        checkInTransaction();
        Set<Class<?>> changed = RealmStore.newClassSet();
        changed.addAll(touched);
        endTransaction();
        RealmStore.notifyChanged(changed);
    }

    /** Ends the transaction and puts the stored rows back as they were when it began. */
    public void cancelTransaction() {
        checkInTransaction();
        rollback();
    }

    /** Runs the transaction and commits it; if it throws, the stored rows are put back and the error goes on. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (inTransaction)
                rollback();
            throw e;
        }
        commitTransaction();
    }

    /** Stores the object (and the objects it links to), replacing the one with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (RealmStore.primaryKey(object.getClass()) == null)
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        RealmStore.put(object, touched, RealmStore.newSeenSet());
        return object;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects)
            stored.add(copyToRealmOrUpdate(object));
        return stored;
    }

    /** Stores the object (and the objects it links to), replacing the one with the same primary key if it has one. */
    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        RealmStore.put(object, touched, RealmStore.newSeenSet());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects)
            insertOrUpdate(object);
    }

    /** A copy that the store doesn't hold, as are the copies of the objects it links to. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        return RealmStore.copy(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        Map<Object, Object> copies = new IdentityHashMap<>();
        List<E> list = new ArrayList<>();
        for (E object : objects)
            list.add(RealmStore.copy(object, copies));
        return list;
    }

    /** Removes every stored object of every class. */
    public void deleteAll() {
        checkInTransaction();
        RealmStore.clear(touched);
    }

    private void rollback() {
        RealmStore.restore(snapshot);
        endTransaction();
    }

    private void endTransaction() {
        inTransaction = false;
        snapshot = null;
        WRITE_LOCK.unlock();
    }

    private void checkOpen() {
        if (closed)
            throw new IllegalStateException("This Realm instance has already been closed.");
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction)
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }
}
