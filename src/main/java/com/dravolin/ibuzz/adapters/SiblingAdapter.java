/*
 * Supplies list rows for a set of fee users, showing each one's full name, class and avatar from
 * the nested User. The list is held by reference from the constructor, and getView reads the entry
 * at the row position each time it binds a row.
 */
package com.dravolin.ibuzz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.fee.FEEUserData;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SiblingAdapter extends BaseAdapter {


    public List<FEEUserData> dataSourceArray   = new ArrayList<>();
    private Context context;



    public SiblingAdapter(Context ctx,List<FEEUserData> dataSourceArray) {
        // Keeps the caller's list itself, not a copy, so later changes to it appear once the
        // adapter is notified.
        this.dataSourceArray = dataSourceArray;
        this.context = ctx;


    }

    @Override
    public int getCount() {
        return dataSourceArray.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        this.context.getResources();
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.user_view, null);
            view.setTag(holder);

        }else{
            holder = (ViewHolder) view.getTag();
        }
        // Views are looked up again on every bind, even when the holder came from a recycled row.
        holder.name= view.findViewById(R.id.user_name);
        holder.className  = view.findViewById(R.id.class_name);
        holder.childImage = view.findViewById(R.id.avatar);
        User user = dataSourceArray.get(i).getUser();
        // Joins the first and last name with one space, e.g. "Asha" and "Rao" give "Asha Rao".
        holder.name.setText(user.getFirstName() + " " + user.getLastName());
        holder.className.setText(dataSourceArray.get(i).getUser().getClassName());

        if (user.hasAvatar()) {
            Picasso.get()
                    .load(user.getAvatarUrl())
                    .placeholder(R.drawable.default_avatar)
                    .into(holder.childImage);
        } else {
            // A recycled row may still have a pending avatar load from its previous user;
            // cancelling it stops that image from replacing the default one set next.
            Picasso.get().cancelRequest(holder.childImage);
            holder.childImage.setImageResource(R.drawable.default_avatar);
        }

        return view;
    }

    public static class ViewHolder {

        RoundedImageView childImage ;
        TextView name,className;

    }



}
