package com.dravolin.ibuzz.leaveManagement.interfaces;

/**
 * Tab fragments of a ViewPager, told when their tab is left or shown again.
 */
public interface FragmentLifecycle {
    void onPauseFragment();

    void onResumeFragment();
}
