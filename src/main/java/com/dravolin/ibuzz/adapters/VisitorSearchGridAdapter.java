package com.dravolin.ibuzz.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.apis.interfaces.visitorManagement.VisitorSearchResponse;
import com.dravolin.ibuzz.databinding.LabelRowBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Visitors found by the check-in search, shown side by side. The caller sets visitors from the
 * response and reads the tapped one back to hand it to the purpose screen.
 */
public class VisitorSearchGridAdapter extends RecyclerView.Adapter<VisitorSearchGridAdapter.ViewHolder> {

    public List<VisitorSearchResponse.Visitor> visitors = new ArrayList<>();
    private Activity activity;

    public VisitorSearchGridAdapter(Activity activity) {
        this.activity = activity;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LabelRowBinding binding;

        ViewHolder(LabelRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LabelRowBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.label.setText(visitors.get(position).name);
    }

    @Override
    public int getItemCount() {
        return visitors == null ? 0 : visitors.size();
    }
}
