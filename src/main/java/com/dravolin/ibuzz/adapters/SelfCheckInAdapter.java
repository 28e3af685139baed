/*
 * Fills a list with one row per checked-in visitor. getCount sizes the list from visitors. getView
 * inflates the checkout row layout only when no recycled row is offered and keeps its binding in
 * the row's tag. It then fills the row with the visitor's name, mobile number, purpose of visit,
 * in time and out time.
 */
package com.dravolin.ibuzz.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.viewpager.widget.ViewPager;

import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors.CheckedInUsers;
import com.dravolin.ibuzz.databinding.CheckoutItemBinding;
import com.dravolin.ibuzz.interfacea.GenericCallbackInterface;

import java.util.ArrayList;

/**
 * Visitors who checked themselves in: name, contact, purpose and in time.
 */
public class SelfCheckInAdapter extends BaseAdapter {

    /**
     * Public and read on every call, so a caller can change or replace it and then ask the list to
     * redraw; a null list shows zero rows.
     */
    public ArrayList<CheckedInUsers> visitors;
    private Activity activity;
    private GenericCallbackInterface callback;
    private ViewPager viewPager;

    public SelfCheckInAdapter(ArrayList<CheckedInUsers> visitors, Activity activity, GenericCallbackInterface callback, ViewPager viewPager) {
        this.visitors = visitors;
        this.activity = activity;
        this.callback = callback;
        this.viewPager = viewPager;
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
        // The position doubles as the id, so an id moves with its row whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckoutItemBinding binding;
        // A fresh row has its binding stored in its tag so that a recycled row can skip inflating
        // and looking up its views. Every inflated row must get the tag, or the cast below yields
        // null and the first setText fails.
        if (convertView == null) {
            binding = CheckoutItemBinding.inflate(LayoutInflater.from(activity), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (CheckoutItemBinding) convertView.getTag();
        }
        CheckedInUsers visitor = visitors.get(position);
        binding.name.setText(visitor.name);
        binding.contact.setText(visitor.mobile_number);
        binding.purpose.setText(visitor.purpose_of_visit);
        binding.inTime.setText(visitor.in_time);
        // The out time is written into the checkout field.
        binding.checkout.setText(visitor.out_time);
        // No checkout request exists among the app's services, so the button stays hidden.
        binding.checkoutBtn.setVisibility(View.GONE);
        return binding.getRoot();
    }
}
