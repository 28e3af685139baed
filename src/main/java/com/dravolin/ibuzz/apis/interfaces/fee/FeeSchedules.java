/*
 * Fee schedule record holding payment start and end dates, a schedule label and month, a selection
 * flag, and a map of named totals that two helpers flatten into separate key and value lists.
 */
package com.dravolin.ibuzz.apis.interfaces.fee;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FeeSchedules {
    public Map<String, Double> total;
    public String fee_payment_start_date;
    public String fee_schedule;
    public String fee_schedule_month;
    public String fee_payment_end_date;
    public Boolean isSelected=false;

    public List<String> getTotalKeys() {
        List keys = new ArrayList<String>();
        // Expects total to be set; the keys come out in the map's own iteration order.
        Iterator it = total.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            keys.add(pair.getKey());
        }
        return keys;
    }

    public List<Integer> getTotalValues() {
        List<Integer> values = new ArrayList<>();
        Iterator it = total.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String,Double> pair = (Map.Entry) it.next();
            // Each Double is truncated toward zero, so 1250.75 becomes 1250; this list lines up
            // with getTotalKeys only because both walk the same entry set in the same order.
            values.add(pair.getValue().intValue());
        }
        return values;
    }
}
