/*
 * Shows every locally stored attendance record in one list. onCreate loads all
 * MarkAttendanceDBModel rows from Realm, appends each row's list of MarkLocalAttendanceModel
 * entries in query order into a single list, and hands that list to MarkedAttendanceAdapter in a
 * RecyclerView.
 */
package com.dravolin.ibuzz.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.MarkLocalAttendanceModel;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.adapters.MarkedAttendanceAdapter;
import com.dravolin.ibuzz.entities.dravolin.MarkAttendanceDBModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class MarkedAttendanceActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate; its size is the total of all rows' inner lists, e.g. rows holding 3
     * and 2 entries give 5.
     */
    final ArrayList<MarkLocalAttendanceModel> markLocalAttendanceModels= new ArrayList<>();
    private Realm realm;
    private RecyclerView rv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marked_attendance);
        // Opened here and closed in onDestroy, so it stays open for as long as the adapter shows
        // the loaded entries.
        realm = Realm.getDefaultInstance();
        rv=findViewById(R.id.rv);
        RealmResults<MarkAttendanceDBModel> markAttendanceDBModels=realm.where(MarkAttendanceDBModel.class).findAll();
        // With no stored rows the list stays empty and the adapter is still attached, showing an
        // empty screen.
        if (markAttendanceDBModels!=null&&markAttendanceDBModels.size()!=0){
            Log.d("attendanceData",""+markAttendanceDBModels.size());

            for (MarkAttendanceDBModel markAttendance:markAttendanceDBModels){
                markLocalAttendanceModels.addAll(markAttendance.getMarkLocalAttendanceModels());
            }
            Log.d("attendanceListData",""+markLocalAttendanceModels.size());
        }

        rv.setLayoutManager(new LinearLayoutManager(this));
        MarkedAttendanceAdapter markedAttendanceAdapter=new MarkedAttendanceAdapter(this,markLocalAttendanceModels);
        rv.setAdapter(markedAttendanceAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }
}
