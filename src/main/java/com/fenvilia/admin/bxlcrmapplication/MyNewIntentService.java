/*
 * Posts one notification per handled intent and chooses its tap target from the saved login state:
 * LoginActivity when SharedPrefManager reports no login, MainActivity otherwise. Both branches use
 * the same title, text, icon and fixed NOTIFICATION_ID, so a new post replaces the one already
 * shown instead of stacking. onHandleIntent runs on the IntentService worker thread, one intent at
 * a time.
 */
package com.fenvilia.admin.bxlcrmapplication;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationManagerCompat;

public class MyNewIntentService extends IntentService {
   Context context;
    private static final int NOTIFICATION_ID = 3;

    public MyNewIntentService() {
        super("MyNewIntentService");
    }


    /**
     * Notification.Builder.build() is available from API 16, which is why the handler is marked
     * for Jelly Bean and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onHandleIntent(Intent intent)
    {
        // Login state is read when the intent is handled, not when it was sent, so the tap target
        // reflects the state at posting time.
        if(!SharedPrefManager.getInstance(getApplicationContext()).isLoggedIn()) {
            Notification.Builder b = new Notification.Builder(this);
            b.setContentTitle("BXL CRM ");
            b.setContentText("Data is inserted sucessfully");
            b.setSmallIcon(R.drawable.spashh);

// Create Notification Intent
            Intent ii = new Intent(this, LoginActivity.class);
// Create Notification Pending Intent
            PendingIntent pending = PendingIntent.getActivity(this, 2, ii, PendingIntent.FLAG_UPDATE_CURRENT);
// Add it to notification
            b.setContentIntent(pending);
            Notification notification = b.build();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
// call notification manager
            notificationManager.notify(NOTIFICATION_ID, notification);
        }else {
            Notification.Builder b = new Notification.Builder(this);
            b.setContentTitle("BXL CRM ");
            b.setContentText("Data is inserted sucessfully");
            b.setSmallIcon(R.drawable.spashh);

// Create Notification Intent
            Intent ii = new Intent(this, MainActivity.class);
// Create Notification Pending Intent
            PendingIntent pending = PendingIntent.getActivity(this, 2, ii, PendingIntent.FLAG_UPDATE_CURRENT);
// Add it to notification
            b.setContentIntent(pending);
            Notification notification = b.build();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
// call notification manager
            notificationManager.notify(NOTIFICATION_ID, notification);
        }

    }
}
