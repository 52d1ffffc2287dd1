/*
 * Shows one high-priority notification for each handled intent. Tapping it opens LoginActivity
 * with a small extras bundle, and it plays the default alarm sound, vibrates, requests the LED and
 * dismisses itself on touch. The static NOTIFICATION_ID stays 1, so each post replaces the
 * previous one instead of adding another.
 */
package com.fenvilia.admin.bxlcrmapplication;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class NotificationService1 extends IntentService {
    private static int NOTIFICATION_ID=1;
    private PendingIntent pendingIntent;
    private NotificationManager notificationManager;
    Notification notification;

    public NotificationService1() {
        super("NotificationService1");
    }

    public NotificationService1(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent arg0) {
        Context context = this.getApplicationContext();
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent mIntent = new Intent(this, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("test", "test");
        mIntent.putExtras(bundle);
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent is kept
        // and its extras are replaced by this bundle, so the activity receives the latest extras.
        pendingIntent = PendingIntent.getActivity(context, 0,mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);

        notification = new NotificationCompat.Builder(this)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.spashh)
                    .setTicker("ticker value")
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSound(soundUri)
                    .setContentTitle("Notif title")
                    .setContentText("Text")
                    .build();


        notification.flags |= Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL; // Show lights and cancel on touch

            notification.defaults |= Notification.DEFAULT_VIBRATE; // Vibrate; the alarm sound set above plays
        // These LED colour and timing fields take effect because FLAG_SHOW_LIGHTS is set above;
        // ledOnMS and ledOffMS give 800 ms lit and 1000 ms dark per blink cycle.
        notification.ledARGB = 0xffffa500;
        notification.ledOnMS = 800;
        notification.ledOffMS = 1000;

        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, notification);
        Log.i("notif", "Notifications sent.");
    }
}
