/*
 * Shows one month at a time. onCreate fills the header from the static fields, pins the month to
 * its first day and wires the calendar swipe and both arrows to showMonth, which sets the title
 * and fetches that month. Each fetch covers the first to the last day and is tagged with a
 * counter, so only the newest reply is drawn. showAttendance rebuilds the legends and turns the
 * child's date-to-code marks into coloured calendar events.
 */
package com.dravolin.ibuzz.attendance.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.Base.BaseModel;
import com.dravolin.ibuzz.Base.VolleyResponseInterface;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.attendance.AttendanceWebConnectionHandler;
import com.dravolin.ibuzz.attendance.models.AttendanceWrapper;
import com.dravolin.ibuzz.attendance.models.ChildrenModel;
import com.dravolin.ibuzz.attendance.models.LegendsModel;
import com.dravolin.ibuzz.attendance.utils.AttendanceSingleton;
import com.dravolin.ibuzz.databinding.ActivityRevampedAttendanceBinding;
import com.dravolin.ibuzz.databinding.RowLegendsBinding;
import com.dravolin.ibuzz.helpers.Alert;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A child's attendance month by month. The child is handed over in the static fields, which the
 * callers set before starting the screen: clickedSiblingId (the child's id), childName, className
 * and profile (the picture's URL). Each day's mark is drawn on the calendar in its legend's colour,
 * and the legends are listed below it.
 */
public class AttendanceActivity extends StandaloneActivity {

    public static String childName;
    /**
     * Read again in showAttendance on every reply, not only in onCreate; a null id, or one missing
     * from the reply, leaves the calendar without marks.
     */
    public static String clickedSiblingId;
    public static String className;
    public static String profile;

    private ActivityRevampedAttendanceBinding binding;
    /**
     * Stays on day 1 of the shown month after onCreate; fetchAttendance uses it as the first day
     * of the range.
     */
    private final Calendar month = Calendar.getInstance();
    private final List<LegendsModel> legends = new ArrayList<>();
    private LegendsAdapter legendsAdapter;
    /**
     * Number of the newest fetch; replies that carry an older number are ignored.
     */
    private int attendanceRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRevampedAttendanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.lToolbar.tvTitle.setText(R.string.attendance);
        binding.lToolbar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.userName.setText(childName);
        binding.className.setText(className);
        // With no URL, the layout's own avatar stays in place.
        if (profile != null && !profile.isEmpty())
            Picasso.get().load(profile).into(binding.avatar);

        legendsAdapter = new LegendsAdapter(legends);
        binding.legendsRv.setLayoutManager(new LinearLayoutManager(this));
        binding.legendsRv.setAdapter(legendsAdapter);

        // Pinning day 1 keeps month arithmetic exact: from the 31st, adding a month would clamp to
        // the 30th or earlier, and the range would no longer start on the 1st.
        month.set(Calendar.DAY_OF_MONTH, 1);
        binding.calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // The calendar has already moved, so only the title and the data follow it.
                month.setTime(firstDayOfNewMonth);
                showMonth(false);
            }
        });
        binding.leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back one month; unlike after a swipe, the calendar must be moved by hand
                // here.
                month.add(Calendar.MONTH, -1);
                showMonth(true);
            }
        });
        binding.rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                month.add(Calendar.MONTH, 1);
                showMonth(true);
            }
        });
        showMonth(true);
    }

    /** Shows the month's name, moves the calendar there when asked, and loads its attendance. */
    private void showMonth(boolean moveCalendar) {
        binding.monthTxt.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        if (moveCalendar)
            binding.calendarView.setCurrentDate(month.getTime());
        fetchAttendance();
    }

    private void fetchAttendance() {
        // Locale.US keeps ASCII digits whatever the device language, so the server gets plain
        // yyyy-MM-dd text.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar last = (Calendar) month.clone();
        // getActualMaximum gives the month's real length: 30 for a 30-day month, and 28 or 29 for
        // February.
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        final String from = df.format(month.getTime());
        final String to = df.format(last.getTime());

        // Each call raises the counter; a reply whose number is no longer the newest returns at
        // once and leaves the spinner to the newer request.
        final int request = ++attendanceRequest;
        showPd(true);
        new AttendanceWebConnectionHandler().hitAttendanceApi(this, from, to, new VolleyResponseInterface() {
            @Override
            public void onResponse(BaseModel model, String message) {
                if (request != attendanceRequest)
                    return;
                showPd(false);
                if (isFinishing())
                    return;
                // instanceof is false for null, so a failed call and a model of the wrong type
                // both end in the error alert with the handler's message.
                AttendanceWrapper wrapper = model instanceof AttendanceWrapper ? (AttendanceWrapper) model : null;
                if (wrapper == null || wrapper.getResponse() == null || wrapper.getResponse().getData() == null) {
                    Alert.show(AttendanceActivity.this, getString(R.string.error), message);
                    return;
                }
                // Only a reply that has data is stored, and it replaces whatever the singleton
                // held.
                AttendanceSingleton.getInstance().setAttendanceWrapper(wrapper);
                showAttendance(wrapper.getResponse().getData());
            }
        });
    }

    private void showAttendance(AttendanceWrapper.Data data) {
        // Cleared and refilled in place because the adapter holds this list; a null legends array
        // leaves it empty.
        legends.clear();
        if (data.legends != null)
            legends.addAll(data.legends);
        legendsAdapter.notifyDataSetChanged();

        // Maps each code to its colour; with duplicate codes the later legend wins, since
        // HashMap.put replaces the value.
        Map<String, Integer> colours = new HashMap<>();
        for (LegendsModel legend : legends)
            colours.put(legend.getCode(), parseColour(legend.getColor_code()));

        // Old marks are removed before new ones are added, so an early return below leaves an
        // empty month rather than the previous one.
        binding.calendarView.removeAllEvents();
        ChildrenModel child = clickedSiblingId == null ? null : data.getChildren().get(clickedSiblingId);
        if (child == null || child.attendance == null)
            return;

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<Event> events = new ArrayList<>();
        for (Map.Entry<String, String> day : child.attendance.entrySet()) {
            try {
                // Parsed in the device's time zone, so each mark sits on its local midnight.
                Date date = df.parse(day.getKey());
                Integer colour = colours.get(day.getValue());
                // A code with no legend is drawn gray, and the code itself is kept as the event's
                // data.
                events.add(new Event(colour == null ? Color.GRAY : colour, date.getTime(), day.getValue()));
            } catch (ParseException e) {
                // A key that is not a date carries no mark to draw.
            }
        }
        binding.calendarView.addEvents(events);
    }

    /**
     * Any exception from parseColor, whether for a malformed or a null code, falls back to gray,
     * the same colour used for unknown codes.
     */
    private static int parseColour(String code) {
        try {
            return Color.parseColor(code);
        } catch (RuntimeException e) {
            return Color.GRAY;
        }
    }

    /** The legends: each code's colour beside its full name. */
    private static class LegendsAdapter extends RecyclerView.Adapter<LegendsAdapter.Holder> {

        private final List<LegendsModel> items;

        LegendsAdapter(List<LegendsModel> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(RowLegendsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            LegendsModel legend = items.get(position);
            holder.row.legendText.setText(legend.getFull_name());
            // Uses the same parseColour as the calendar, so each swatch matches its marks.
            holder.row.legendColor.setImageDrawable(new ColorDrawable(parseColour(legend.getColor_code())));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final RowLegendsBinding row;

            Holder(RowLegendsBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}
