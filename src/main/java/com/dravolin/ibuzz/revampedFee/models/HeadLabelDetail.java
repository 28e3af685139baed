package com.dravolin.ibuzz.revampedFee.models;

import java.io.Serializable;

/** A fee head of an instalment. Ids can exceed 2^53, so id is a long. */
public class HeadLabelDetail implements Serializable {

    private long id;
    private String name;
    private int amount;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }
}
