// Stand-in for Realm's Android RealmBaseAdapter written for this project (in-memory store): a
// BaseAdapter over an OrderedRealmCollection that refreshes the list when a live RealmResults changes.
package io.realm;

import android.widget.BaseAdapter;

/**
 * Only a RealmResults gets a listener that calls notifyDataSetChanged; a RealmList, a plain
 * ArrayList in this stub, is never watched.
 */
public abstract class RealmBaseAdapter<T extends RealmModel> extends BaseAdapter {

    protected OrderedRealmCollection<T> adapterData;

    private final RealmChangeListener<RealmResults<T>> listener = new RealmChangeListener<RealmResults<T>>() {
        @Override
        public void onChange(RealmResults<T> results) {
            notifyDataSetChanged();
        }
    };

    public RealmBaseAdapter(OrderedRealmCollection<T> data) {
        adapterData = data;
        if (data instanceof RealmResults)
            ((RealmResults<T>) data).addChangeListener(listener);
    }

    @Override
    public int getCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    @Override
    public T getItem(int position) {
        return adapterData == null ? null : adapterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateData(OrderedRealmCollection<T> data) {
        if (adapterData instanceof RealmResults)
            ((RealmResults<T>) adapterData).removeChangeListener(listener);
        adapterData = data;
        if (data instanceof RealmResults)
            ((RealmResults<T>) data).addChangeListener(listener);
        notifyDataSetChanged();
    }
}
