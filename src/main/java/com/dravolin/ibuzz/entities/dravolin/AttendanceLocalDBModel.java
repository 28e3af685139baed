package com.dravolin.ibuzz.entities.dravolin;

import io.realm.RealmObject;

/**
 * A row of the device's local attendance store (the login screen only counts the rows).
 */
public class AttendanceLocalDBModel extends RealmObject {
}
