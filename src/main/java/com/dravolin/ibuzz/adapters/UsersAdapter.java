/*
 * Binds Realm-managed User records to list rows showing name, class and avatar. RealmBaseAdapter
 * supplies count and item access over the collection passed to the constructor, while this class
 * only builds and fills each row. The static context is not set by the constructor, so it must be
 * assigned before the first row is drawn.
 */
package com.dravolin.ibuzz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import io.realm.OrderedRealmCollection;
import io.realm.RealmBaseAdapter;

public class UsersAdapter extends RealmBaseAdapter<User> implements ListAdapter{

    /**
     * Shared by every instance; getView dereferences it, so a null value fails on the first bind.
     */
    public static Context context;
    public UsersAdapter(OrderedRealmCollection<User> data) {
        super(data);

    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        context.getResources();
        final ViewHolder holder;
        boolean image_set = false;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.user_list_item, viewGroup, false);
            holder.userImage = view.findViewById(R.id.avatar);
            holder.userName = view.findViewById(R.id.user_name);
            holder.className = view.findViewById(R.id.class_name);
            view.setTag(holder);

        }else{
            holder = (ViewHolder) view.getTag();
        }

        // With no data the row is returned unbound, so a recycled row keeps its earlier text and
        // image.
        if (adapterData != null) {
            User user = adapterData.get(i);
            holder.userName.setText(user.getName());
            holder.className.setText(user.getClassName());

            if (user.hasAvatar()) {
                Picasso.get()
                        .load(user.getAvatarUrl())
                        .placeholder(R.drawable.default_avatar)
                        .into(holder.userImage);
                image_set = true;
            }
            // Without an avatar, any pending load for this recycled image view is cancelled before
            // the default is set, so an older user's picture cannot appear later.
            if (!image_set) {
                Picasso.get().cancelRequest(holder.userImage);
                holder.userImage.setImageResource(R.drawable.default_avatar);
            }
        }


        return view;
    }

    public static class ViewHolder {

        RoundedImageView userImage ;
        TextView userName,className;

    }

}
