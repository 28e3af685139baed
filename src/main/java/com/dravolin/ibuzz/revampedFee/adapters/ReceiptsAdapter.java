/*
 * Lists the payments held in a ReceiptsApiResponse and reads them through payments() on every
 * call, so a reply with no data or no payment list shows zero rows. Each row's text comes from one
 * payment's fields. A tap on the row's icon goes to the callback with the receipt id and a file
 * name built from that id. The response object is kept as given; the adapter neither copies nor
 * replaces it.
 */
package com.dravolin.ibuzz.revampedFee.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.databinding.PaymentListItemBinding;
import com.dravolin.ibuzz.revampedFee.models.receipts.PaymentWrapper;
import com.dravolin.ibuzz.revampedFee.models.receipts.ReceiptsApiResponse;

import java.util.List;

/**
 * The fee payments of a student: amount and mode over the date, with a PDF icon that asks the
 * listener to download the receipt by its id.
 */
public class ReceiptsAdapter extends RecyclerView.Adapter<ReceiptsAdapter.ViewHolder> {

    public interface ReceiptsAdapterCallback {
        void onPdfIconClick(String id, String fileName);
    }

    private Context context;
    private ReceiptsApiResponse receipts;
    private ReceiptsAdapterCallback callback;

    public ReceiptsAdapter(Context context, ReceiptsApiResponse receipts, ReceiptsAdapterCallback callback) {
        this.context = context;
        this.receipts = receipts;
        this.callback = callback;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        PaymentListItemBinding binding;

        ViewHolder(PaymentListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Walks from the response to its data and then to the payment list. Returns null when the data
     * level is missing, and getItemCount turns that null into zero rows.
     */
    private List<PaymentWrapper.Payment> payments() {
        if (receipts == null || receipts.getData() == null) {
            return null;
        }
        return receipts.getData().getPayments();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(PaymentListItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only positions below getItemCount reach this line, so payments() is non-null here.
        final PaymentWrapper.Payment payment = payments().get(position);
        // A null amount shows as an empty string after the prefix, not as the text "null".
        String text = (char) 8377 + " " + (payment.amount == null ? "" : payment.amount);
        // The mode is appended in parentheses only when it is present and non-empty. For example,
        // amount "500" with mode "UPI" ends in "500 (UPI)", and amount "500" with an empty mode
        // ends in "500".
        if (payment.mode != null && !payment.mode.isEmpty()) {
            text = text + " (" + payment.mode + ")";
        }
        holder.binding.scheduleText.setText(text);
        holder.binding.dateText.setText(payment.date == null ? "" : payment.date);
        holder.binding.imageView2.setImageResource(android.R.drawable.ic_menu_save);
        holder.binding.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file name wraps the id, so receipt id "42" is passed as "42" with the name
                // "Receipt_42.pdf".
                callback.onPdfIconClick(payment.receipt_id, "Receipt_" + payment.receipt_id + ".pdf");
            }
        });
    }

    @Override
    public int getItemCount() {
        List<PaymentWrapper.Payment> payments = payments();
        // A missing payment list counts as an empty one.
        return payments == null ? 0 : payments.size();
    }
}
