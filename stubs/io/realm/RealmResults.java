// Stand-in for Realm's RealmResults written for this project: a live list over the in-memory store.
// It runs its query again when read after the store changed, and calls its change listeners after
// each committed transaction that touched its class (on the listener's Looper thread when it has one).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private static class Registration<E> {
        final RealmChangeListener<RealmResults<E>> listener;
        final Handler handler;

        Registration(RealmChangeListener<RealmResults<E>> listener, Handler handler) {
            this.listener = listener;
            this.handler = handler;
        }
    }

    private final RealmQuery<E> query;
    private final List<Registration<E>> registrations = new CopyOnWriteArrayList<>();
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private synchronized List<E> rows() {
        long current = RealmStore.version();
        if (rows == null || version != current) {
            rows = query.run();
            version = current;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Looper looper = Looper.myLooper();
        registrations.add(new Registration<>(listener, looper == null ? null : new Handler(looper)));
        RealmStore.watch(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        for (Registration<E> registration : registrations) {
            if (registration.listener == listener)
                registrations.remove(registration);
        }
        if (registrations.isEmpty())
            RealmStore.unwatch(this);
    }

    Class<E> modelClass() {
        return query.modelClass();
    }

    void notifyListeners() {
        for (final Registration<E> registration : registrations) {
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    if (registrations.contains(registration))
                        registration.listener.onChange(RealmResults.this);
                }
            };
            if (registration.handler == null || registration.handler.getLooper() == Looper.myLooper())
                call.run();
            else
                registration.handler.post(call);
        }
    }
}
