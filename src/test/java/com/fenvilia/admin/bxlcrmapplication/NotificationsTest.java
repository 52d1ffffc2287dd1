/*
 * Runs the two notification services by calling onHandleIntent directly under Robolectric and
 * reads back what they posted through the shadow NotificationManager, checking the text and the
 * activity that the tap intent targets; the data-inserted notice must target LoginActivity before
 * signIn and MainActivity after it.
 */
package com.fenvilia.admin.bxlcrmapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends CrmTestSupport {

    /**
     * Reads only the first posted notification, so a second post from the same service is seen
     * here only when it replaced the first under the same tag and id.
     */
    private Notification posted() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    private static String tapTarget(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void insertedDataNotificationOpensHomeWhenSignedInAndLoginWhenNot() {
        Intent start = new Intent(context, MyNewIntentService.class);
        // Fails when the manifest declares no service matching the intent; building the service
        // directly below would not check that.
        assertNotNull(context.getPackageManager().resolveService(start, 0));

        // onHandleIntent runs synchronously on the test thread here, so the notification is posted
        // before the next line reads it.
        Robolectric.buildIntentService(MyNewIntentService.class, start).create().get().onHandleIntent(start);
        assertEquals("Data is inserted sucessfully", shadowOf(posted()).getContentText());
        assertEquals(LoginActivity.class.getName(), tapTarget(posted()));

        signIn();
        Robolectric.buildIntentService(MyNewIntentService.class, start).create().get().onHandleIntent(start);
        assertEquals(MainActivity.class.getName(), tapTarget(posted()));
    }

    @Test
    public void startedNotificationServicePostsANotificationThatOpensLogin() {
        Intent start = new Intent(context, NotificationService1.class);
        assertNotNull(context.getPackageManager().resolveService(start, 0));

        Robolectric.buildIntentService(NotificationService1.class, start).create().get().onHandleIntent(start);

        assertEquals("Notif title", shadowOf(posted()).getContentTitle());
        Intent tap = shadowOf(posted().contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("test", tap.getStringExtra("test"));
    }
}
