package com.dravolin.ibuzz.revampedFee.models.expandableList;

import java.util.ArrayList;
import java.util.List;

/** The instalments of one payment option, as the expandable fee list shows them. */
public class ExpandableListWrapper {

    private final List<Heads> headList = new ArrayList<>();

    public List<Heads> getHeadList() {
        return headList;
    }
}
