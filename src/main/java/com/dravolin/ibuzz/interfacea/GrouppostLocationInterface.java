package com.dravolin.ibuzz.interfacea;

/**
 * Receives the location of a group post whose location button was tapped.
 */
public interface GrouppostLocationInterface {
    void onLocationCallBack(String lat, String lon, String address);
}
