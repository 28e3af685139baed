// Stand-in for Realm's RealmResults written for this project: a live list over the in-memory store.
// It calls its change listeners after each committed transaction that touched its class (on the
// listener's Looper thread when it has one). As in Realm, results with a listener on a Looper thread
// run their query again only when that notification runs there; others, when read after the store changed.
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
        if (rows == null || (version != RealmStore.version() && !waitsForNotification()))
            refresh();
        return rows;
    }

    private synchronized void refresh() {
        version = RealmStore.version();
        rows = query.run();
    }

    private boolean waitsForNotification() {
        for (Registration<E> registration : registrations) {
            if (registration.handler != null)
                return true;
        }
        return false;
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
        refresh(); // from here on, its notifications bring the changes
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
                    if (registrations.contains(registration)) {
                        refresh();
                        registration.listener.onChange(RealmResults.this);
                    }
                }
            };
            if (registration.handler == null || registration.handler.getLooper() == Looper.myLooper())
                call.run();
            else
                registration.handler.post(call);
        }
    }
}
