package com.dravolin.ibuzz.revampedFee.parsers;

import com.dravolin.ibuzz.revampedFee.models.Dues;
import com.dravolin.ibuzz.revampedFee.models.expandableList.ExpandableListWrapper;
import com.dravolin.ibuzz.revampedFee.models.expandableList.Heads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a student's dues (option id to instalments) into one list wrapper per option id. The
 * one-time option (1) has a single instalment set, so its rows start checked. Null for no dues.
 */
public class ExpandableListFramer {

    public HashMap<Integer, ExpandableListWrapper> frameModelForExpandableList(HashMap<Integer, ArrayList<Dues>> dues,
                                                                              String schoolId) {
        if (dues == null || dues.isEmpty()) {
            return null;
        }
        HashMap<Integer, ExpandableListWrapper> result = new HashMap<>();
        for (Map.Entry<Integer, ArrayList<Dues>> entry : dues.entrySet()) {
            ExpandableListWrapper wrapper = new ExpandableListWrapper();
            if (entry.getValue() != null) {
                for (Dues due : entry.getValue()) {
                    String dueDate = due.getParent_due_date() != null ? due.getParent_due_date() : due.getDue_date();
                    Heads heads = new Heads(due.getHead(), due.getMonths(), due.getTotal(), dueDate, due.getHead_labels());
                    heads.setChecked(entry.getKey() == 1);
                    wrapper.getHeadList().add(heads);
                }
            }
            result.put(entry.getKey(), wrapper);
        }
        return result;
    }
}
