/*
 * Shows a fixed roster of ten student names as journal rows, using a view holder so recycled rows
 * keep the views already looked up. Row count and displayed names both come from tempStudents, so
 * editing that public list and then notifying the adapter changes what is shown.
 */
package com.dravolin.ibuzz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;

public class StudentsJournalAdapter extends BaseAdapter {


    public ArrayList<String> tempStudents = new ArrayList<>(Arrays.asList("Amar","Akbar","Anthony","Vikram Rathore","Sneha","Shoib",
            "Parminder","Joshua","Stuart","Rocky"));
    public ArrayList<String> students = new ArrayList<>(Arrays.asList("Amar","Akbar","Anthony","Vikram Rathore","Sneha","Shoib",
            "Parminder","Joshua","Stuart","Rocky"));
    private Context context;



    public StudentsJournalAdapter(Context ctx) {
        this.context = ctx;


    }

    @Override
    public int getCount() {
        // getView indexes tempStudents with these same positions, so the count and the names must
        // come from the same list.
        return tempStudents.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        this.context.getResources();
        final ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Views are found once per inflated row and kept in the holder attached as its tag.
            view = inflater.inflate(R.layout.students_journal_item, viewGroup, false);
            holder.userImage = view.findViewById(R.id.avatar);
            holder.posts = view.findViewById(R.id.class_name);
            holder.studentName = view.findViewById(R.id.user_name);
            holder.studentName.setText(tempStudents.get(i));
            view.setTag(holder);

        }else{
            holder = (ViewHolder) view.getTag();
            // A recycled row keeps its old views but must get the name for its new position, or it
            // would still show the previous student.
            holder.studentName.setText(tempStudents.get(i));
        }



        return view;
    }

    public static class ViewHolder {

        RoundedImageView userImage ;
        TextView posts,studentName;

    }



}
