/*
 * Backs an autocomplete-style dropdown of leads, filtered by name from an already loaded
 * LeadResponseDao. The Filter from getFilter receives each typed constraint and calls findBooks,
 * which runs GetSearchTask and waits for its list. publishResults then swaps that list into
 * resultList and notifies the attached view. getCount, getItem and getView all read resultList, so
 * rows change only after a publish. When no lead matches, the list holds a single placeholder
 * entry instead of being empty.
 */
package com.dravolin.ibuzz.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.LeadDao.LeadResponseDao;
import com.dravolin.ibuzz.apis.interfaces.LeadDao.LeadsDatum;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class SearchLeadAdapter extends BaseAdapter implements Filterable {

    private static final int MAX_RESULTS = 10;
    private Context mContext;
    /**
     * Starts empty, so the view shows no rows until the first filter pass publishes a list.
     */
    private ArrayList<LeadsDatum> resultList = new ArrayList<LeadsDatum>();
    LeadResponseDao leadResponseDao;

    public SearchLeadAdapter(Context context , LeadResponseDao leadResponseDao ) {
        mContext = context;
        this.leadResponseDao = leadResponseDao;
    }


    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public LeadsDatum getItem(int position) {
        // Returns the filtered LeadsDatum itself, so a selection gives callers the whole record
        // and not just the displayed name.
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.profile_spinner_text, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.text1)).setText(getItem(position).getLeadName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Under the Android Filter contract this runs on a worker thread, so waiting on
                // findBooks here does not block the UI thread. A null constraint leaves count at
                // 0, which sends publishResults down its invalidate branch.
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    System.out.println("xxxx input text : " + constraint );
                    ArrayList<LeadsDatum> books = findBooks(mContext, constraint.toString());
                    // Assign the data to the FilterResults
                    filterResults.values = books;
                    filterResults.count = books.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    // Replaces the list rather than merging into it, so each publish shows only
                    // the latest constraint's matches.
                    resultList = (ArrayList<LeadsDatum>) results.values;
                    notifyDataSetChanged();
                } else {
                    // The old resultList is kept; observers are only told that the data set is no
                    // longer valid.
                    notifyDataSetInvalidated();
                }
            }};
        return filter;
        
    }

    private ArrayList<LeadsDatum> findBooks(Context context, String s) {

        ArrayList<LeadsDatum> list = new ArrayList<>();

        try {
            // get() waits for doInBackground to finish; if the wait is interrupted or the task
            // throws, the empty list made above is returned.
            list =  new GetSearchTask().execute(s).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return list;

    }

    public class GetSearchTask extends AsyncTask<String, String, ArrayList<LeadsDatum>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<LeadsDatum> doInBackground(String... strings) {

            System.out.println("xxxx input word : " + strings[0]);

            ArrayList<LeadsDatum> leadsDatumArrayList = new ArrayList<>();
            // Case-insensitive substring match over every loaded lead: typing "ram" keeps both
            // "Ramesh" and "Sriram". Assumes the response, its data, its list and each lead name
            // are non-null.
            for( int i = 0; i < leadResponseDao.getResponse().getData().getLeadsData().size(); i++){
                if(leadResponseDao.getResponse().getData().getLeadsData().get(i)
                        .getLeadName().toLowerCase().contains(strings[0].toLowerCase())){
                    leadsDatumArrayList.add(leadResponseDao.getResponse().getData().getLeadsData().get(i));
                }
            }

            if(leadsDatumArrayList.size() > 0){
                return leadsDatumArrayList;
            }else{
                // Placeholder row shown as a lead name, so a query with no match still yields a
                // count of 1 and displays this text; selecting it gives a LeadsDatum with empty
                // contact fields.
                LeadsDatum leadsDatum = new LeadsDatum();
                leadsDatum.setLeadName("No School Found");
                leadsDatum.setContactNumber("");
                leadsDatum.setContactPersonName("");
                leadsDatumArrayList.add(leadsDatum);
            }

            return leadsDatumArrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<LeadsDatum> strings) {
            super.onPostExecute(strings);
        }
    }
}
