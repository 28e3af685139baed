/*
 * Holds a school vehicle's id and number, both as strings.
 */
package com.dravolin.ibuzz.apis.interfaces.Transport;

/** A school vehicle. */
public class TransportRainbowDataModel {

    public String vehicle_id;
    public String vehicle_number;
}
