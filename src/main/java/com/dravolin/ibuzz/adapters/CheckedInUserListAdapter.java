/*
 * A BaseAdapter over the public visitors list. Each row's view binding is cached in its root
 * view's tag, and both buttons are rewired on every bind to the visitor at that position. A
 * checkout first shows the fragment's progress and blocks touches, then calls the visitor
 * service's checkOut with the visit id on a new thread. It observes on the main thread: success
 * restores the UI, toasts the response data and calls onGenericCallBack; failure restores the UI
 * and shows an alert.
 */
package com.dravolin.ibuzz.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors.CheckedInUsers;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkout.VisitorCheckoutService;
import com.dravolin.ibuzz.databinding.CheckoutItemNewBinding;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.fragments.CheckoutFragment;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.ServiceError;
import com.dravolin.ibuzz.services.ServiceGenerator;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Checked-in visitors of the checkout tab: name, contact, purpose, in time and card number. The
 * PDF icon hands the visitor's request id to the OnClick listener, which downloads the slip; the
 * checkout button checks the visit out on the server and then has the fragment reload its list.
 */
public class CheckedInUserListAdapter extends BaseAdapter {

    /**
     * Receives the visitor's id, the value the PDF icon passes.
     */
    public interface OnClick {
        void onclick(String requestId);
    }

    /**
     * getCount and getView read this field on every call, so swapping the list and notifying the
     * adapter changes the rows.
     */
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
        // A null list means no rows.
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
            // Stores the binding in the tag so recycled rows skip inflation; the else branch
            // relies on every convertView coming from here.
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
        // Set on every bind so a recycled row always shows the button.
        binding.checkoutBtn.setVisibility(View.VISIBLE);
        // Listeners are replaced on each bind and capture this position's visitor, so a recycled
        // row acts on the visitor it now shows.
        binding.checkoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOut(visitor);
            }
        });
        binding.llPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener from the constructor must be non-null, or a tap throws.
                onClick.onclick(visitor.id);
            }
        });
        return binding.getRoot();
    }

    /** Checks the visit out, then the fragment's onGenericCallBack reloads the checked-in list. */
    private void checkOut(final CheckedInUsers visitor) {
        // Both are undone in onError and onNext; onCompleted leaves them as they are.
        checkoutFragment.showProgress(true);
        checkoutFragment.disableUserInteraction(true);
        // Needs a current session, since the token is read from getInstance() without a null
        // check.
        ServiceGenerator.createVisitorService(VisitorCheckoutService.class, UserSession.getInstance().getToken())
                .checkOut(visitor.id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("CheckedInUserList", "Check-out failed: " + e.getMessage(), e);
                        checkoutFragment.showProgress(false);
                        checkoutFragment.disableUserInteraction(false);
                        // The alert text comes from ServiceError's message for the throwable, not
                        // from e.getMessage() directly.
                        Alert.show(activity, activity.getString(R.string.error), ServiceError.messageOf(e));
                    }

                    @Override
                    public void onNext(APIResponse<String> response) {
                        checkoutFragment.showProgress(false);
                        checkoutFragment.disableUserInteraction(false);
                        // The server's data string is shown as the toast text as it is.
                        Toast.makeText(activity, response.getData(), Toast.LENGTH_SHORT).show();
                        // Runs only after a successful response, once progress and touch are
                        // restored.
                        checkoutFragment.onGenericCallBack();
                    }
                });
    }
}
