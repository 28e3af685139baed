package com.dravolin.ibuzz.helpers;

/**
 * An adapter whose list can be refreshed from outside.
 */
public interface AdapterUpdater {
    void updateList();
}
