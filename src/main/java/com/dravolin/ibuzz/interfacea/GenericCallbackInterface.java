package com.dravolin.ibuzz.interfacea;

/**
 * Lets a list adapter tell its screen that the data changed and should be fetched again.
 */
public interface GenericCallbackInterface {
    void onGenericCallBack();
}
