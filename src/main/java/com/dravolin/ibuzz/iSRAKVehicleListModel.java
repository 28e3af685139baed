package com.dravolin.ibuzz;

/** A school vehicle or route (both endpoints parse into this model). */
public class iSRAKVehicleListModel {

    public String id;
    public String name;
}
