/*
 * Exercises the meeting scheduling screen after signIn, with its four spinners set through the
 * base class's chooseMeeting and dates and times set through the real picker dialogs. A save is
 * checked against the toast and the meetings the server has kept. The other cases pin the default
 * hours to the 24-hour clock, block a save with a spinner left on its prompt, and send close back
 * to MainActivity.
 */
package com.fenvilia.admin.bxlcrmapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import crmserver.CrmServer;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleMeetingActivityTest extends CrmTestSupport {
    private ScheduleMeetingActivity activity;

    @Before
    public void openScreen() {
        signIn();
        activity = Robolectric.buildActivity(ScheduleMeetingActivity.class).setup().get();
    }

    private void choose(int purpose, int leadStage, int status, int type) {
        chooseMeeting(activity.getWindow().getDecorView(), () -> activity.arr_sp_lead_conversion_percentage_name.size() == 1,
                purpose, leadStage, status, type);
    }

    private void pickTime(int button, int hour, int minute) {
        activity.findViewById(button).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
    }

    @Test
    public void saveWithEveryChoiceReachesTheServer() {
        choose(2, 2, 2, 2);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 4);
        activity.findViewById(R.id.id_calendar_imv).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !datePicker.isShowing());
        pickTime(R.id.id_start_time_imv, 13, 5);
        pickTime(R.id.id_end_time_imv, 14, 20);

        activity.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast carries the middle part of the server's result text, without its final period.
        assertEquals("Meeting scheduled in the given slot", ShadowToast.getTextOfLatestToast());
        // Six meetings exist before any save, as the prompt test shows, so index 6 is the first
        // meeting this test saved.
        CrmServer.Meeting saved = server.meetings().get(6);
        assertEquals(day.get(Calendar.DAY_OF_YEAR), saved.date.getDayOfYear());
        // The 13:05 and 14:20 picks come back as the server's start and end LocalTime, built from
        // the hour and minute fields of the request.
        assertEquals("13:05-14:20", saved.start + "-" + saved.end);
        JsonObject body = saved.body;
        assertEquals("2", body.get("INQVSTxc3_MITPur_ID").getAsString());
        assertEquals("50", body.get("Percentage").getAsString());
        assertEquals("22", body.get("WffmID").getAsString());
        assertEquals("2", body.get("INQVSTxc3_REASNm_Id").getAsString());
        assertEquals("2", body.get("INQVSTxc3_TASK_TYPE").getAsString());
    }

    @Test
    public void defaultTimesAreNowAndAnHourLaterInHoursOfTheDay() {
        // In the afternoon the hours of the day (0-23) differ from those of a 12-hour clock.
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks a fixed offset that makes local time 15 o'clock: at 09 UTC the zone becomes GMT+6,
        // and at 23 UTC it becomes GMT-8.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 15 - utcHour)));
        try {
            // The activity is rebuilt after the zone change, so its default times are read in the
            // afternoon zone rather than by the one built in openScreen.
            activity = Robolectric.buildActivity(ScheduleMeetingActivity.class).setup().get();
            Calendar now = Calendar.getInstance();
            String hourNow = String.valueOf(now.get(Calendar.HOUR_OF_DAY));

            assertEquals(hourNow, activity.selectedHour_start);
            // At 15 local time the end hour must read 16, not the 4 that a 12-hour clock would
            // give.
            assertEquals(String.valueOf(now.get(Calendar.HOUR_OF_DAY) + 1), activity.selectedHour_end);
            assertTrue(((TextView) activity.findViewById(R.id.txt_start_time)).getText().toString().startsWith(hourNow + ":"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void spinnerLeftAtItsPromptIsMarkedAndNothingIsSent() {
        // Status index 0 is the prompt entry, so only the status spinner is left unchosen.
        choose(1, 1, 0, 1);

        activity.findViewById(R.id.btn_save).performClick();

        Spinner statuses = activity.findViewById(R.id.searchable_meeting_conclusion_status);
        // The error sits on the spinner's selected view, its first child, not on the spinner
        // itself.
        assertEquals("Please Select status", String.valueOf(((TextView) statuses.getChildAt(0)).getError()));
        // The count stays at the seeded six, so no insert reached the server.
        assertEquals(6, server.meetings().size());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeOpensHome() {
        activity.findViewById(R.id.btn_close).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
