/*
 * Holds one instalment row's display values and its fee heads, plus a mutable checked flag.
 * ExpandableListFramer sets the flag when it builds the list, and a selection can change it later
 * through setChecked. A null head list passed to the constructor leaves the empty default in
 * place, so getLabels never returns null.
 */
package com.dravolin.ibuzz.revampedFee.models.expandableList;

import com.dravolin.ibuzz.revampedFee.models.HeadLabelDetail;

import java.util.ArrayList;
import java.util.List;

/** An instalment row of the fee list, with its heads; checked when chosen for payment. */
public class Heads {

    private String head;
    private String months;
    private int total;
    private String dueDate;
    private boolean checked;
    private List<HeadLabelDetail> labels = new ArrayList<>();

    public Heads(String head, String months, int total, String dueDate, List<HeadLabelDetail> labels) {
        this.head = head;
        this.months = months;
        this.total = total;
        this.dueDate = dueDate;
        if (labels != null) {
            this.labels = labels;
        }
    }

    public String getHead() {
        return head;
    }

    public String getMonths() {
        return months;
    }

    public String getDueDate() {
        return dueDate;
    }

    public List<HeadLabelDetail> getLabels() {
        return labels;
    }

    public int getTotal() {
        return total;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
