/*
 * Holds one list of instalment heads that is both drawn and handed to the callback, so ticks made
 * in the rows change the same objects the callback sees. Group rows show a head's text and check
 * box, and child rows show its labels with amounts. setData swaps in the list for a new payment
 * option. Only the constructor and a tick call the callback, so changing the option is not
 * reported. A tick changes only the heads' checked flags and then redraws.
 */
package com.dravolin.ibuzz.revampedFee.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.dravolin.ibuzz.databinding.LabelRowBinding;
import com.dravolin.ibuzz.databinding.RowCheckboxBinding;
import com.dravolin.ibuzz.revampedFee.models.HeadLabelDetail;
import com.dravolin.ibuzz.revampedFee.models.expandableList.ExpandableListWrapper;
import com.dravolin.ibuzz.revampedFee.models.expandableList.Heads;
import com.dravolin.ibuzz.revampedFee.ui.PayFeeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The instalments of the chosen payment option, each expanding into its fee heads. When a gateway
 * is enabled and the option is not the one-time payment, instalments can be ticked, but only in
 * order: ticking one ticks all before it, unticking one unticks all after it. The first list (whose
 * one-time rows start ticked) and every change are reported to the callback with the whole list.
 */
public class ExpandableFeeScheduleAdapter extends BaseExpandableListAdapter {

    /**
     * Receives the whole head list each time, not just the changed row.
     */
    public interface ExpandableListCallBack {
        void awareActivityOfCheckInstallments(List<Heads> items);
    }

    private Context context;
    /**
     * Only the value 1 counts as enabled; any other value hides the check boxes.
     */
    private int isGatewayEnabled;
    /**
     * Shared with the callback, which gets this same list object.
     */
    private List<Heads> heads = new ArrayList<>();
    private String payType;
    private ExpandableListCallBack callBack;

    /** hdfcRazorpayEnabled is taken for the caller's signature; the rows do not depend on it. */
    public ExpandableFeeScheduleAdapter(Context context, int isGatewayEnabled, ExpandableListWrapper wrapper,
                                        String payType, String hdfcRazorpayEnabled, ExpandableListCallBack callBack) {
        this.context = context;
        this.isGatewayEnabled = isGatewayEnabled;
        this.callBack = callBack;
        setData(wrapper, payType);
        // Called after setData, so the callback sees the first option's heads; a null wrapper
        // reports an empty list.
        callBack.awareActivityOfCheckInstallments(heads);
    }

    /** Shows the instalments of another payment option. */
    public void updateFeeExpandableAdapterDataSet(ExpandableListWrapper wrapper, String payType, String hdfcRazorpayEnabled) {
        // Unlike the constructor, this does not call the callback, so the caller sees the new
        // heads only when one is ticked.
        setData(wrapper, payType);
        notifyDataSetChanged();
    }

    private void setData(ExpandableListWrapper wrapper, String payType) {
        this.payType = payType;
        // A null wrapper gives an empty list, so the counts below return zero rather than failing.
        heads = wrapper == null ? new ArrayList<Heads>() : wrapper.getHeadList();
    }

    private boolean canTick() {
        // The constant comes first in equals, so a null payType counts as not one-time.
        return isGatewayEnabled == 1 && !PayFeeActivity.KEY_ONE_TIME_PAY.equals(payType);
    }

    @Override
    public int getGroupCount() {
        return heads.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every head must carry a label list, since its size is read directly.
        return heads.get(groupPosition).getLabels().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return heads.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return heads.get(groupPosition).getLabels().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        RowCheckboxBinding binding;
        // The binding rides in the row's tag, so a reused row is bound again without inflating.
        if (convertView == null) {
            binding = RowCheckboxBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (RowCheckboxBinding) convertView.getTag();
        }
        Heads item = heads.get(groupPosition);
        StringBuilder text = new StringBuilder();
        // Built as head, then " (months)" when given, then the character 8377 and the total, with
        // a due line when given; head "Term 1", months "Apr" and total 500 give "Term 1 (Apr)  "
        // followed by that character and " 500".
        text.append(item.getHead() == null ? "" : item.getHead());
        if (item.getMonths() != null && !item.getMonths().isEmpty()) {
            text.append(" (").append(item.getMonths()).append(")");
        }
        text.append("  ").append((char) 8377).append(" ").append(item.getTotal());
        if (item.getDueDate() != null && !item.getDueDate().isEmpty()) {
            text.append("\nDue: ").append(item.getDueDate());
        }
        binding.tvText.setText(text.toString());
        binding.spSchedule.setVisibility(View.GONE);

        // The check box must not take the row's focus, or the row would stop expanding.
        binding.cb.setFocusable(false);
        // Shown whenever a gateway is enabled, but enabled only when ticking is allowed, so
        // one-time rows show their state without letting it change.
        binding.cb.setVisibility(isGatewayEnabled == 1 ? View.VISIBLE : View.GONE);
        binding.cb.setEnabled(canTick());
        // Set from the model on each bind, since a reused row keeps the check of the head it
        // showed before.
        binding.cb.setChecked(item.isChecked());
        // The listener is set again on each bind, so it acts on the position this row now shows.
        binding.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state comes from the model, not from the box, and notifyDataSetChanged
                // redraws the box from the model.
                boolean checked = !heads.get(groupPosition).isChecked();
                if (checked) {
                    // Ticking keeps the ticked heads a run from the start: with four heads,
                    // ticking the third ticks the first three, and unticking the second then
                    // leaves only the first ticked.
                    for (int i = 0; i <= groupPosition; i++) heads.get(i).setChecked(true);
                } else {
                    for (int i = groupPosition; i < heads.size(); i++) heads.get(i).setChecked(false);
                }
                notifyDataSetChanged();
                // Reported after the redraw, with the whole list.
                callBack.awareActivityOfCheckInstallments(heads);
            }
        });
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LabelRowBinding binding;
        if (convertView == null) {
            binding = LabelRowBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (LabelRowBinding) convertView.getTag();
        }
        HeadLabelDetail label = heads.get(groupPosition).getLabels().get(childPosition);
        // Same amount format as the group row, without months or due date.
        binding.label.setText((label.getName() == null ? "" : label.getName()) + "  " + (char) 8377 + " " + label.getAmount());
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows only show amounts and react to no taps.
        return false;
    }
}
