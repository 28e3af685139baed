package com.dravolin.ibuzz.revampedFee.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.CommonMethods;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.revampedFee.models.FeeDetail;
import com.dravolin.ibuzz.revampedFee.models.FeeResponseModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The children that have a fee record, in the server's order. Name, class and photo come from the
 * synced user of each record's student id. A tap hands the position and the record to the
 * listener.
 */
public class FeeSiblingsAdapter extends RecyclerView.Adapter<FeeSiblingsAdapter.ViewHolder> {

    public interface SiblingViewClickInterface {
        void onCLick(int position, FeeDetail feeDetail);
    }

    private Context context;
    private ArrayList<FeeDetail> feeDetails = new ArrayList<>();
    private SiblingViewClickInterface clickInterface;

    public FeeSiblingsAdapter(Context context, FeeResponseModel model, SiblingViewClickInterface clickInterface) {
        this.context = context;
        this.clickInterface = clickInterface;
        setDataSource(model);
    }

    /** Replaces the records with those of a new response and redraws the list. */
    public void updateDataSourceAndNotify(FeeResponseModel model) {
        setDataSource(model);
        notifyDataSetChanged();
    }

    /** Empties the list; the caller redraws it. */
    public void clearDataSource() {
        feeDetails.clear();
    }

    private void setDataSource(FeeResponseModel model) {
        feeDetails.clear();
        if (model != null && model.getResponse() != null) {
            feeDetails.addAll(model.getResponse().values());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, className;
        RoundedImageView avatar;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.user_name);
            className = view.findViewById(R.id.class_name);
            avatar = view.findViewById(R.id.avatar);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FeeDetail feeDetail = feeDetails.get(position);
        User user = CommonMethods.querySyncDbForUserId(feeDetail.getStudent_id());
        if (user != null) {
            holder.name.setText(user.getName());
            holder.className.setText(user.getClassName());
        } else {
            holder.name.setText("");
            holder.className.setText("");
        }
        // The default picture is set first, so a recycled row never keeps another child's photo.
        Picasso.get().cancelRequest(holder.avatar);
        holder.avatar.setImageResource(R.drawable.default_avatar);
        if (user != null && user.hasAvatar()) {
            Picasso.get().load(user.getAvatarUrl()).placeholder(R.drawable.default_avatar).into(holder.avatar);
        }
        final int pos = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterface.onCLick(pos, feeDetail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return feeDetails.size();
    }
}
