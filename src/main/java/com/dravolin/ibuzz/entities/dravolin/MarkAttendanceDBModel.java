package com.dravolin.ibuzz.entities.dravolin;

import com.dravolin.ibuzz.MarkLocalAttendanceModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A batch of attendance marks taken on the device, kept until it is sent.
 */
public class MarkAttendanceDBModel extends RealmObject {

    @PrimaryKey
    private String id;
    private RealmList<MarkLocalAttendanceModel> markLocalAttendanceModels = new RealmList<>();

    public RealmList<MarkLocalAttendanceModel> getMarkLocalAttendanceModels() {
        if (markLocalAttendanceModels == null) {
            markLocalAttendanceModels = new RealmList<>();
        }
        return markLocalAttendanceModels;
    }
}
