package com.dravolin.ibuzz.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.entities.dravolin.Message;
import com.dravolin.ibuzz.entities.dravolin.MessageStatus;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.helpers.Utilities;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import io.realm.OrderedRealmCollection;
import io.realm.RealmBaseAdapter;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Message list backed by a Realm collection. The static context must be set before the first
 * getView, because inflating rows, colours and the relative-time strings all read it.
 */
public class MessagesAdapter extends RealmBaseAdapter<Message> implements ListAdapter {
    /**
     * Insertion order runs from the largest unit to the smallest, and toRelative relies on that
     * order. The map is built only when a row is inflated, so toRelative needs at least one
     * inflation first.
     */
    public Map<String, Long> times;
    public static Context context;

    public MessagesAdapter(OrderedRealmCollection<Message> adapterData) {
        super(adapterData);
    }

    public static class ViewHolder {
        TextView sender;
        TextView subject;
        TextView body;
        TextView when;
        RoundedImageView userImage;
        ImageView unReadIcon;
        ImageView attachmentsIcon;
        ImageView impIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater
                    .inflate(R.layout.message_list_item, parent, false);

            times = new LinkedHashMap<>();

            // A year is fixed at 365 days and a month at 30, so long spans are approximate.
            times.put(context.getResources().getString(R.string.year),TimeUnit.DAYS.toMillis(365));

            times.put(context.getResources().getString(R.string.month),TimeUnit.DAYS.toMillis(30));

            times.put(context.getResources().getString(R.string.week),TimeUnit.DAYS.toMillis(7));

            times.put(context.getResources().getString(R.string.day),TimeUnit.DAYS.toMillis(1));

            times.put(context.getResources().getString(R.string.hour),TimeUnit.HOURS.toMillis(1));

            times.put(context.getResources().getString(R.string.minute),TimeUnit.MINUTES.toMillis(1));

            times.put(context.getResources().getString(R.string.second),TimeUnit.SECONDS.toMillis(1));

            viewHolder.sender = convertView.findViewById(R.id.sender_name);
            viewHolder.when = convertView.findViewById(R.id.when);
            viewHolder.subject = convertView.findViewById(R.id.subject);
            viewHolder.body = convertView.findViewById(R.id.body);
            viewHolder.userImage = convertView.findViewById(R.id.avatar);
            viewHolder.unReadIcon = convertView.findViewById(R.id.unread_icon);
            viewHolder.impIcon = convertView.findViewById(R.id.imp_icon);
            viewHolder.attachmentsIcon = convertView.findViewById(R.id.attachment_icon);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        if (adapterData != null) {
            Message message = adapterData.get(position);
            User sender = message.getSender();

            boolean hasAttachments = message.hasAttachments();
            boolean messageViewWithImage = sender != null && sender.hasAvatar();

            if(sender == null){
                viewHolder.sender.setText(message.getSenderUserName());
            }else {
                // A priority of "0" hides the importance marker. Any other value shows it.
                if (sender.getPriority().equals("0")) {
                    viewHolder.impIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.impIcon.setVisibility(View.VISIBLE);
                }
                viewHolder.sender.setText(sender.getName());
            }

            if (sender != null) {
                if (messageViewWithImage) {
                    Picasso.get()
                            .load(sender.getAvatarUrl())
                            .placeholder(R.drawable.default_avatar)
                            .into(viewHolder.userImage);
                }
            }

            // Rows without an avatar are reset to the default image, so a recycled row never keeps
            // the previous sender's picture.
            if (!messageViewWithImage) {
                Picasso.get().cancelRequest(viewHolder.userImage);
                viewHolder.userImage.setImageResource(R.drawable.default_avatar);
            }

            viewHolder.subject.setText(message.getSubject());
            viewHolder.body.setText(Utilities.stripHtmlAndSpecialCharacters(message.getBody()));

            viewHolder.when.setText(getTimesAgo(message.getOn()));
            // Both branches set every style on the row, so unread styling never carries over to a
            // recycled row.
            if (message.getMessageStatus() == MessageStatus.Unread) {
                viewHolder.subject.setTypeface(null, Typeface.BOLD);
                viewHolder.sender.setTypeface(null, Typeface.BOLD);

                viewHolder.unReadIcon.setVisibility(View.VISIBLE);
                viewHolder.when.setTextColor(ContextCompat.getColor(context, R.color.accent));
                viewHolder.when.setTypeface(null, Typeface.BOLD);
            } else {
                viewHolder.subject.setTypeface(null, Typeface.NORMAL);
                viewHolder.sender.setTypeface(null, Typeface.NORMAL);


                viewHolder.unReadIcon.setVisibility(View.INVISIBLE);
                viewHolder.when.setTextColor(ContextCompat.getColor(context,R.color.secondary_text));
                viewHolder.when.setTypeface(null, Typeface.NORMAL);
            }

            // INVISIBLE keeps the icon's space, so text stays aligned whether or not there are
            // attachments.
            viewHolder.attachmentsIcon.setVisibility(hasAttachments ? View.VISIBLE : View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Breaks a duration into units from largest to smallest and stops after maxLevel non-zero
     * units. For example, 5,400,000 ms with maxLevel 2 gives 1 hour and 30 minutes. An "s" is
     * appended when a count is above 1.
     */
    public String toRelative(long duration, int maxLevel){
        StringBuilder res = new StringBuilder();
        int level = 0;
        Iterator it = times.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            long ms = (long)pair.getValue();
            long temp = duration/ms;
            if(temp > 0){
                res.append(temp).append(" ").append(pair.getKey()).append(temp > 1 ? "s" : "").append(", ");
                duration -= temp * ms;
                ++level;
            }

            // Only units with a non-zero count raise level. Zero units are skipped and do not use
            // up maxLevel.
            if(level == maxLevel){
                break;
            }
        }
        // Nothing was appended: the duration is under a second or negative, as for a future date.
        // This fixed English text does not come from the resources.
        if("".equals(res.toString())){
            return 0 + " seconds ago";
        }else{
            // Drops the trailing ", " left after the last unit.
            res.setLength(res.length()-2);
            res.append(" " + context.getResources().getString(R.string.ago));
        }
        return res.toString();
    }

    public String toRelative(Date date, Date startDate, int maxLevel) {
        return toRelative(startDate.getTime() - date.getTime(), maxLevel);
    }

    /**
     * Elapsed time from the date until now, shown as a single unit, such as 3 days for 3 days and
     * 5 hours.
     */
    public String getTimesAgo(Date date) {
        return toRelative(date, new Date(), 1);
    }

}
