/*
 * Builds and posts a system notification from a push payload map, downloading an optional image
 * first. The constructor reads the title, text, image URL and an integer category from the map. It
 * also picks a random number that serves as the notification ID and as the request code of both
 * PendingIntents. execute() runs doInBackground, which fetches and decodes the image off the main
 * thread. onPostExecute then builds the notification on the main thread: a tap intent carrying
 * every payload entry, a high-importance channel on Android 8 and later, an icon chosen from the
 * package name, an optional reply action, and a big-picture style when the image decoded.
 */
package com.dravolin.ibuzz.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.activities.SplashActivity;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.fragments.AppType;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Map;
import java.util.Random;

public class IBuzzNotification extends AsyncTask<String, Void, Bitmap> {
    private static final int ACTION_CANCEL = 627;
    /**
     * The "canReply" payload value must equal this string exactly, with case respected, for the
     * reply action to be added.
     */
    public static final String VALUE_YES = "Yes";
    private static final String CUSTOM_NOTIFICATION_CATEGORY = "category";
    private static final String CUSTOM_NOTIFICATION_IMAGE = "image";
    private static final String CUSTOM_NOTIFICATION_TEXT = "text";
    private static final String CUSTOM_NOTIFICATION_TITLE = "title";
    private static final String CUSTOM_NOTIFICATION_CAN_REPLY = "canReply";

    private Context context;
    /**
     * The parsed "category" value; it stays 0 when the key is missing, empty or not a whole
     * number, for example "12" gives 12 and "abc" gives 0.
     */
    private int category;
    private String title;
    private String text;
    private String imageUrl;
    private CharSequence s;
    /**
     * Fixed for the lifetime of this task so the posted notification, its tap intent and its reply
     * action all share one number.
     */
    private final int randomNo;
    private Map<String, String> data;

    public IBuzzNotification(Context context, Map<String, String> data)
    {
        String categoryStr = data.get(CUSTOM_NOTIFICATION_CATEGORY);

        title = data.get(CUSTOM_NOTIFICATION_TITLE);
        text = data.get(CUSTOM_NOTIFICATION_TEXT);
        imageUrl = data.get(CUSTOM_NOTIFICATION_IMAGE);
        this.context = context;

        category = 0;
        if(categoryStr != null && !categoryStr.isEmpty())
        {
            try
            {
                category = Integer.parseInt(categoryStr);
            }
            catch (NumberFormatException e)
            {
                System.out.println("Could not parse int " + e);
            }
        }

        Random rand = new Random();
        // nextInt(8999) returns 0 to 8998, so adding 1000 gives a number from 1000 to 9998; equal
        // numbers would make a later notify replace an earlier notification.
        randomNo =  (rand.nextInt(8999) + 1000);
        this.data = data;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // With no URL the task returns null without any network access, and onPostExecute then
        // skips the image styling.
        boolean isImageAttached = imageUrl != null && !imageUrl.isEmpty();
        if(!isImageAttached)
            return null;

        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image, which
            // onPostExecute handles by checking bm.
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
        return myBitmap;

        } catch (IOException e) {
            // Log exception
            e.printStackTrace();
            // A failed download still yields a notification, just without the picture, because
            // null flows on to onPostExecute.
            return null;
        } finally {
            // The stream is closed and the connection released on success and on failure alike,
            // since finally runs after either return.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bm) {
        super.onPostExecute(bm);

        boolean isImageAttached = imageUrl != null && !imageUrl.isEmpty();
        // containsKey is checked before get so a payload without "canReply" reads as false instead
        // of reaching equals on a missing value.
        boolean canReplyToNotifications = (data.containsKey(CUSTOM_NOTIFICATION_CAN_REPLY) && data.get(CUSTOM_NOTIFICATION_CAN_REPLY).equals(VALUE_YES))?true:false;

        // The target is chosen when the notification is built: MainActivity if the session is
        // valid then, otherwise SplashActivity.
        Intent intent = new Intent(context, UserSession.isValid() ? MainActivity.class : SplashActivity.class);
        Log.e("ibuzznotification","aa");
        // Each payload entry becomes a string extra with a "notification." prefix, so the key
        // "title" arrives as "notification.title".
        for(String key: data.keySet()) {
            Object value = data.get(key);
            intent.putExtra("notification." + key, value.toString());
        }


        // The request code keeps this PendingIntent apart from other notifications' intents.
        // FLAG_ONE_SHOT lets it fire only once; from Android 12 on, a target of 31 or more must
        // say whether the intent is mutable.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, randomNo /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8 on. Creating a channel again with the same ID does
        // not reset settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", "MyChannelName", importance);
            notificationChannel.setDescription("MyChannelDescription");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        AppType appType;
        String packageName = context.getApplicationContext().getPackageName();

        // Checks run in this order and the first substring match wins, so a package name
        // containing both "abwa" and "sns" maps to ABWA; anything unmatched falls back to IBUZZ.
        if (packageName.contains("rjs")) {
            appType = AppType.RAMJAS;
        } else if (packageName.contains("abwa")) {
            appType = AppType.ABWA;
        } else if (packageName.contains("sns")) {
            appType = AppType.SNS;
        }  else if (packageName.contains("pggs")) {
            appType = AppType.PGGS;
        } else if(packageName.contains("lahs")){
            appType = AppType.LAHS;
        }else if(packageName.contains("littleangels")){
            appType = AppType.LAS;
        }else if(packageName.contains("winmore")){
            appType = AppType.WINMORE;
        }else if(packageName.contains("greenwood")){
            appType = AppType.GREENWOOD;
        }
        else if(packageName.contains("andrews")){
            appType = AppType.ANDREWS;
        }else {
            appType = AppType.IBUZZ;
        }

        // RAMJAS, PGGS and IBUZZ have no branch below and keep this default icon.
        int icon = R.mipmap.ic_push;
        if(appType==AppType.SNS){
            icon = R.mipmap.ic_push_sns;
        } else if (appType == AppType.ABWA) {
            icon = R.mipmap.ic_push_abwa;
        } else if (appType == AppType.LAHS) {
            icon = R.mipmap.ic_lahs;
        }else if (appType == AppType.LAS) {
            icon = R.mipmap.ic_las;
        }else if (appType == AppType.WINMORE) {
            icon = R.mipmap.ic_winmore;
        }else if(appType == AppType.GREENWOOD){
            icon = R.mipmap.ic_greenwood;
        }else if(appType == AppType.ANDREWS){
            icon = R.mipmap.ic_andrews;
        }

        Notification.Builder notificationBuilder = new Notification.Builder(context)
                .setContentIntent(pendingIntent)
                .setContentTitle((title))
                .setContentText((text))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSmallIcon(icon);
        // Before Android 8, importance comes from the per-notification priority, since there is no
        // channel to carry it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId("CHANNEL_ID"); // Channel ID

        }else{
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        }

        if(canReplyToNotifications) {
            // The reply action gets the same number as the notification ID, so the receiver can
            // tell which notification was answered.
            notificationBuilder.addAction(R.drawable.ic_message_reply, context.getString(R.string.reply), getPendingAction(randomNo, "reply"));
        }


        // Both checks are needed: a URL may be present while the download or decode failed and
        // produced null.
        if(isImageAttached && bm != null) {
            notificationBuilder.setLargeIcon(bm).setStyle(
                    new Notification.BigPictureStyle().bigPicture(bm));

        }
        Notification notification = notificationBuilder.build();
        // Auto-cancel removes the notification from the shade once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;


        Date d = new Date();
        notificationManager.notify(randomNo /* ID of notification */, notification);

    }

    private void identifyApp(){
        AppType appType;
        String packageName = context.getApplicationContext().getPackageName();

        if (packageName.contains("rjs")) {
            appType = AppType.RAMJAS;
        } else if (packageName.contains("abwa")) {
            appType = AppType.ABWA;
        } else if (packageName.contains("sns")) {
            appType = AppType.SNS;
        } else {
            appType = AppType.IBUZZ;
        }

    }

    /**
     * Builds a broadcast to IBuzzNotificationActionReceiver that carries the action key, the
     * notification ID and every payload entry under the same "notification." prefix as the tap
     * intent. Using notificationId as the request code keeps each notification's action intent
     * distinct. FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent
     * instead of keeping the old ones.
     */
    public PendingIntent getPendingAction(int notificationId, String actionKey) {
        Intent intent = new Intent(context, IBuzzNotificationActionReceiver.class);
        intent.putExtra("action", actionKey);
        intent.putExtra("notificationId", notificationId);

        for(String key: data.keySet()) {
            Object value = data.get(key);
            intent.putExtra("notification." + key, value.toString());
        }

        return PendingIntent.getBroadcast(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

}
