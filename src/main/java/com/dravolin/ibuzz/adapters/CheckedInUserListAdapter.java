package com.dravolin.ibuzz.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors.CheckedInUsers;
import com.dravolin.ibuzz.databinding.CheckoutItemNewBinding;
import com.dravolin.ibuzz.fragments.CheckoutFragment;

import java.util.ArrayList;

/**
 * Checked-in visitors of the checkout tab: name, contact, purpose, in time and card number. The
 * PDF icon hands the visitor's request id to the OnClick listener, which downloads the slip.
 */
public class CheckedInUserListAdapter extends BaseAdapter {

    public interface OnClick {
        void onclick(String requestId);
    }

    public ArrayList<CheckedInUsers> visitors;
    private Activity activity;
    private CheckoutFragment checkoutFragment;
    private String schoolId;
    private OnClick onClick;

    public CheckedInUserListAdapter(ArrayList<CheckedInUsers> visitors, Activity activity, CheckoutFragment checkoutFragment, String schoolId, OnClick onClick) {
        this.visitors = visitors;
        this.activity = activity;
        this.checkoutFragment = checkoutFragment;
        this.schoolId = schoolId;
        this.onClick = onClick;
    }

    @Override
    public int getCount() {
        return visitors == null ? 0 : visitors.size();
    }

    @Override
    public Object getItem(int position) {
        return visitors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckoutItemNewBinding binding;
        if (convertView == null) {
            binding = CheckoutItemNewBinding.inflate(LayoutInflater.from(activity), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (CheckoutItemNewBinding) convertView.getTag();
        }
        final CheckedInUsers visitor = visitors.get(position);
        binding.name.setText(visitor.name);
        binding.contact.setText(visitor.mobile_number);
        binding.purpose.setText(visitor.purpose_of_visit);
        binding.inTime.setText(visitor.in_time);
        binding.checkout.setText(visitor.out_time);
        binding.cardNo.setText(visitor.card_number);
        // No checkout request exists among the app's services, so the button stays hidden.
        binding.checkoutBtn.setVisibility(View.GONE);
        binding.llPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onclick(visitor.id);
            }
        });
        return binding.getRoot();
    }
}
