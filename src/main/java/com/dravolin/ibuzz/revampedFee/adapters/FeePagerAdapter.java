/*
 * Each page's views are built in instantiateItem and added to the pager, and only then handed to
 * the callback, so the caller receives views that are already attached. The pager's object for
 * each page is its root view, which destroyItem removes and isViewFromObject compares by identity.
 * A page that is built again produces new views and calls the callback again.
 */
package com.dravolin.ibuzz.revampedFee.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.dravolin.ibuzz.databinding.EachPgFeeNavPagerBinding;

/**
 * The two pages of the fee screen: the fee schedule (page 0) and the payment receipts (page 1).
 * Each page hands its views to the callback as it is built, and the caller fills them. Pages keep
 * their views once built (the caller's receipts adapter is set on the first list only).
 */
public class FeePagerAdapter extends PagerAdapter {

    /**
     * One method per page; each gets the views the caller fills, plus an empty-state text.
     */
    public interface FeePagerCallBack {
        void passListView(ExpandableListView listView, LinearLayout extraLayout, TextView emptyTv);

        void passReceiptRecyclerView(RecyclerView recyclerView, ProgressBar progressBar, TextView emptyTv);
    }

    private Context context;
    private FeePagerCallBack callBack;

    /** schoolId is taken for the caller's signature; the pages do not depend on it. */
    public FeePagerAdapter(Context context, String schoolId, FeePagerCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // Fixed at two: position 0 is the schedule, and any other position is the receipts.
        return 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page;
        if (position == 0) {
            EachPgFeeNavPagerBinding binding = EachPgFeeNavPagerBinding.inflate(LayoutInflater.from(context), container, false);
            // The error text and the extra fee layout start hidden; the caller shows them when its
            // data needs them.
            binding.errorTv.setVisibility(View.GONE);
            binding.extraFeeParentLay.setVisibility(View.GONE);
            page = binding.getRoot();
            container.addView(page);
            // Called after addView, so the views are attached when the caller receives them.
            callBack.passListView(binding.listView, binding.extraFeeParentLay, binding.errorTv);
        } else {
            // Built in code: the list fills the frame, and the empty text and progress bar are
            // centred over it.
            FrameLayout frame = new FrameLayout(context);
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            frame.addView(recyclerView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView emptyTv = new TextView(context);
            emptyTv.setGravity(Gravity.CENTER);
            emptyTv.setVisibility(View.GONE);
            frame.addView(emptyTv, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Added last, so it draws above the list and the text; it stays visible until the
            // caller hides it.
            ProgressBar progressBar = new ProgressBar(context);
            frame.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            page = frame;
            container.addView(page);
            callBack.passReceiptRecyclerView(recyclerView, progressBar, emptyTv);
        }
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page object is the view itself, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works here because instantiateItem returns the page view as its key object.
        return view == object;
    }
}
