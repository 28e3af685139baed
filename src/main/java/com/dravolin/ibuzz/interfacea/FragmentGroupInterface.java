package com.dravolin.ibuzz.interfacea;

/**
 * Marks a screen that shows group posts; GroupPostAdapter checks for it with instanceof.
 */
public interface FragmentGroupInterface {
}
