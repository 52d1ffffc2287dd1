/*
 * Checks the daily session end: after signIn, setting up CalendarActivity must leave a repeating
 * RTC_WAKEUP alarm for 20:00, and firing that alarm must toast, clear the session and open
 * LoginActivity.
 */
package com.fenvilia.admin.bxlcrmapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SessionEndTest extends CrmTestSupport {

    @Test
    public void dailyAlarmAtEightPmEndsTheSessionAndOpensLogin() throws Exception {
        signIn();
        Robolectric.buildActivity(CalendarActivity.class).setup();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(20, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, trigger.get(Calendar.MINUTE));
        // A trigger later than now is required at any hour of the run, so an 8 pm already past
        // today must move to the next day.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Sending the alarm's PendingIntent fires it now, without waiting for 20:00.
        alarm.operation.send();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("your session is out", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefManager.getInstance(context).isLoggedIn());
        // LoginActivity is started from the application context, not from an activity, so it is
        // read from the application's shadow.
        assertEquals(LoginActivity.class.getName(),
                shadowOf((Application) context).getNextStartedActivity().getComponent().getClassName());
    }
}
