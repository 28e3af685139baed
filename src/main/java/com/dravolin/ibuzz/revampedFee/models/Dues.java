/*
 * Holds one fee head's due details as a plain model. Most values are strings exactly as received,
 * so no date or number parsing happens here. A Dues can carry a map of further Dues lists, so one
 * object may contain a nested schedule.
 */
package com.dravolin.ibuzz.revampedFee.models;

import com.dravolin.ibuzz.Base.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Dues extends BaseModel {

    private String head;
    private String months;
    /**
     * Stays null until set or first read. getHead_labels replaces null with an empty list.
     */
    private List<HeadLabelDetail> head_labels;
    private String fine;
    private String sch;
    private String due_date;
    private String end_date;
    private String parent_due_date;
    private String parent_end_date;

    /**
     * Returns the stored map itself, or null if none was set. Unlike head_labels, nothing is
     * created lazily here.
     */
    public HashMap<Integer, ArrayList<Dues>> getDues() {
        return dues;
    }

    public void setDues(HashMap<Integer, ArrayList<Dues>> dues) {
        this.dues = dues;
    }

    /**
     * Maps an integer key to a list of child Dues. The field is package-private, so classes in
     * this package can reach it without the accessors.
     */
    HashMap<Integer,ArrayList<Dues>> dues;
    private String payment_start_date;
    private String payment_end_date;
    /**
     * A primitive, so it reads 0 until set and can never be null.
     */
    private  int total;


    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public String getPayment_end_date() {
        return payment_end_date;
    }

    public void setPayment_end_date(String payment_end_date) {
        this.payment_end_date = payment_end_date;
    }

    public String getPayment_start_date() {
        return payment_start_date;
    }

    public void setPayment_start_date(String payment_start_date) {
        this.payment_start_date = payment_start_date;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Callers always get a non-null list. Adding to the returned list changes this object. After
     * setHead_labels(null), the next call creates a fresh empty list.
     */
    public List<HeadLabelDetail> getHead_labels() {
        if(head_labels==null){
            head_labels = new ArrayList<>();
        }
        return head_labels;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setHead_labels(List<HeadLabelDetail> head_labels) {
        this.head_labels = head_labels;
    }

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public String getSch() {
        return sch;
    }

    public void setSch(String sch) {
        this.sch = sch;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getParent_end_date() {
        return parent_end_date;
    }

    public void setParent_end_date(String parent_end_date) {
        this.parent_end_date = parent_end_date;
    }

    public String getParent_due_date() {
        return parent_due_date;
    }

    public void setParent_due_date(String parent_due_date) {
        this.parent_due_date = parent_due_date;
    }
}
