/*
 * Runs Robolectric checks of the calendar screen against a local server seeded from a file. They
 * cover events in the WeekView, the view menu, the day dialog opened by an event tap, saving a
 * meeting into an empty slot and the refusals, long presses and Back, and Event's date conversion.
 * Each test signs in and opens a fresh CalendarActivity first. shownEvent makes the WeekView draw
 * so it requests months, then polls onMonthChange until the reply has been applied. The helper at
 * builds every time relative to today so the times line up with the seeded meetings.
 */
package com.fenvilia.admin.bxlcrmapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;

import crmserver.CrmServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest extends CrmTestSupport {
    private CalendarActivity calendar;

    @Before
    public void openCalendar() {
        signIn();
        calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
    }

    /** Draws the WeekView, which asks for the months it shows, and waits for the month's events. */
    private static WeekViewEvent shownEvent(CalendarActivity activity, Calendar start) {
        WeekView weekView = activity.getWeekView();
        // Drawing makes the WeekView request its months, and that is what makes CalendarActivity
        // start its one network call.
        weekView.draw(new Canvas(Bitmap.createBitmap(weekView.getWidth(), weekView.getHeight(), Bitmap.Config.ARGB_8888)));
        // A one-element array, because a lambda can capture only effectively final locals.
        WeekViewEvent[] found = new WeekViewEvent[1];
        waitFor(() -> {
            // Calendar.MONTH is 0-based while onMonthChange takes 1-based months, hence the +1.
            // Events match on exact start millis.
            for (WeekViewEvent event : activity.onMonthChange(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1)) {
                if (event.getStartTime().getTimeInMillis() == start.getTimeInMillis()) {
                    found[0] = event;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Calendar at(int daysFromToday, int hour, int minute) {
        Calendar time = Calendar.getInstance();
        // The day is added first, so a negative or month-crossing offset rolls the date correctly.
        // Then the clock is set, with seconds and millis at zero so that millis compare exactly.
        // Example: at(3, 15, 0) is three days ahead at 15:00:00.000.
        time.add(Calendar.DATE, daysFromToday);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void monthsEventsFromTheServerAreInTheWeekViewAndEmployeesInTheSpinner() {
        // Today's seeded 10:00 meeting runs one hour. Its name is the purpose and the customer
        // joined by a dash.
        WeekViewEvent event = shownEvent(calendar, at(0, 10, 0));

        assertEquals("Presales Commercial - Sunrise Textiles", event.getName());
        assertEquals(at(0, 11, 0).getTimeInMillis(), event.getEndTime().getTimeInMillis());
        Spinner employees = calendar.findViewById(R.id.sp_employee);
        // Four employees, with the signed-in user's name selected.
        assertEquals(4, employees.getCount());
        assertEquals("Ravi Kumar", employees.getSelectedItem());
    }

    @Test
    public void menuSwitchesBetweenTodayDayThreeDaysAndWeek() {
        WeekView weekView = calendar.getWeekView();
        // Each pair is a menu item and the days it should show. The month item is expected to show
        // seven as well.
        int[][] choices = {{R.id.action_day_view, 1}, {R.id.action_week_view, 7}, {R.id.action_three_day_view, 3}, {R.id.action_month_view, 7}};
        for (int[] choice : choices) {
            shadowOf(calendar).clickMenuItem(choice[0]);
            assertEquals(choice[1], weekView.getNumberOfVisibleDays());
        }

        Canvas canvas = new Canvas(Bitmap.createBitmap(weekView.getWidth(), weekView.getHeight(), Bitmap.Config.ARGB_8888));
        // Jumps 40 days ahead and draws so the first visible day really moves before Today is
        // clicked. The draw after the click applies the scroll.
        weekView.goToDate(at(40, 0, 0));
        weekView.draw(canvas);
        shadowOf(calendar).clickMenuItem(R.id.action_today);
        weekView.draw(canvas);
        assertEquals(at(0, 0, 0).get(Calendar.DAY_OF_YEAR), weekView.getFirstVisibleDay().get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void eventTapListsTheDaysMeetingsByPurposeAndByCustomer() {
        calendar.onEventClick(shownEvent(calendar, at(0, 10, 0)), new RectF());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Locale.ENGLISH keeps the month abbreviation fixed, whatever the machine's default
        // locale.
        String day = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(at(0, 0, 0).getTime());
        assertEquals("Meeting Scheduled on " + day, text(dialog.findViewById(R.id.header_txt)));

        RecyclerView first = dialog.findViewById(R.id.recycler_view_listing_1);
        RecyclerView fourth = dialog.findViewById(R.id.recycler_view_listing_4);
        // The lists fill asynchronously. Grouped by purpose, purposes one and four each have one
        // meeting today and purpose two has none, so its header is empty.
        waitFor(() -> first.getChildCount() == 1 && fourth.getChildCount() == 1);
        assertEquals("Presales Commercial", text(dialog.findViewById(R.id.tx_name1)));
        assertEquals("Post Sales Technical", text(dialog.findViewById(R.id.tx_name4)));
        assertEquals("", text(dialog.findViewById(R.id.tx_name2)));
        assertEquals("CUST-501", text(first.getChildAt(0).findViewById(R.id.tx_MID_INQRef_CUSTCode)));
        assertEquals("Meena Shah, Pune", text(first.getChildAt(0).findViewById(R.id.tx_CustContName_Location)));
        assertEquals("Anita Desai", text(fourth.getChildAt(0).findViewById(R.id.tx_EMPLY_Name)));

        // By customer, the same day regroups: two rows under one customer, the second header
        // hidden, and each row showing the employee and the purpose.
        dialog.findViewById(R.id.rb_by_customer).performClick();
        // Waits for the by-customer row layout, which has a purpose field, and not just for two
        // children.
        waitFor(() -> first.getChildCount() == 2 && first.getChildAt(0).findViewById(R.id.tx_meeting_purpose) != null);
        assertEquals("Deccan Motors", text(dialog.findViewById(R.id.tx_name1)));
        assertEquals(View.GONE, dialog.findViewById(R.id.tx_name2).getVisibility());
        assertEquals("Ravi Kumar", text(first.getChildAt(0).findViewById(R.id.tx_EMPLY_Name)));
        assertEquals("Post Sales Technical", text(first.getChildAt(1).findViewById(R.id.tx_meeting_purpose)));

        dialog.findViewById(R.id.imv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    private Dialog fillSlot(Calendar slot, int purpose, int leadStage, int status, int type) {
        calendar.onEmptyViewClicked(slot);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The prompt's lead stages have arrived once the percentage list holds its single entry.
        // Choices are made only then, so a late reply cannot reset them.
        chooseMeeting(dialog.getWindow().getDecorView(), () -> calendar.arr_sp_lead_conversion_percentage_name.size() == 1,
                purpose, leadStage, status, type);
        return dialog;
    }

    @Test
    public void savingAnEmptySlotStoresTheMeetingThereAndTheCalendarShowsIt() {
        Calendar slot = at(3, 15, 0);
        // Choices by position: the first purpose, the third lead stage, the first status and the
        // first type.
        Dialog dialog = fillSlot(slot, 1, 3, 1, 1);
        assertEquals(new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH).format(slot.getTime()), text(dialog.findViewById(R.id.txv_calendar)));
        // Hour and minute appear unpadded, so 15 and 0 give 15:0.
        assertEquals("15:0", text(dialog.findViewById(R.id.txt_start_time)));
        ((TextView) dialog.findViewById(R.id.comments_textbox)).setText("Pricing agreed");

        dialog.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Meeting scheduled in the given slot", ShadowToast.getTextOfLatestToast());
        // The seed holds six meetings, so index 6 is the one just saved.
        CrmServer.Meeting saved = server.meetings().get(6);
        assertEquals(slot.get(Calendar.DAY_OF_YEAR), saved.date.getDayOfYear());
        // A one-hour meeting from the tapped slot: a 15:00 start gives a 16:00 end.
        assertEquals("15:00-16:00", saved.start + "-" + saved.end);
        assertEquals("1", saved.body.get("INQVSTxc3_MITPur_ID").getAsString());
        // The third lead stage is sent as Percentage 70 and WffmID 13.
        assertEquals("70", saved.body.get("Percentage").getAsString());
        assertEquals("13", saved.body.get("WffmID").getAsString());
        assertEquals("1", saved.body.get("INQVSTxc3_REASNm_Id").getAsString());
        assertEquals("1", saved.body.get("INQVSTxc3_TASK_TYPE").getAsString());
        assertEquals("Pricing agreed", saved.body.get("INQVSTxc3_Meeting_Remark").getAsString());
        assertEquals(MyNewIntentService.class.getName(),
                shadowOf((Application) context).getNextStartedService().getComponent().getClassName());

        // A fresh activity fetches again, so the saved meeting must come back from the server,
        // named with no customer.
        CalendarActivity reopened = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        assertEquals("Presales Commercial - No customer", shownEvent(reopened, slot).getName());
    }

    @Test
    public void saveWithNoLeadStageChosenSendsNothing() {
        // Position 0 leaves the lead stage on its prompt.
        Dialog dialog = fillSlot(at(3, 15, 0), 1, 0, 1, 1);

        dialog.findViewById(R.id.btn_save).performClick();

        Spinner stages = dialog.findViewById(R.id.searchable_lead_conversion_percentage);
        // The error sits on the spinner's selected view. No request goes out, so the count stays
        // at six and no toast appears.
        assertEquals("Please Select Percentage.", String.valueOf(((TextView) stages.getChildAt(0)).getError()));
        assertEquals(6, server.meetings().size());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void slotAlreadyTakenIsRefused() {
        // 10:30 today falls inside the seeded 10:00 to 11:00 meeting, so saving is refused and
        // nothing is stored.
        Dialog dialog = fillSlot(at(0, 10, 30), 2, 1, 1, 1);

        dialog.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("A meeting is already scheduled in the given slot.", ShadowToast.getTextOfLatestToast());
        assertEquals(6, server.meetings().size());
    }

    @Test
    public void longPressesToastAndBackArrowOpensHome() {
        calendar.onEventLongPress(shownEvent(calendar, at(0, 10, 0)), new RectF());
        assertEquals("Long pressed event: Presales Commercial - Sunrise Textiles", ShadowToast.getTextOfLatestToast());

        Calendar slot = at(0, 15, 0);
        calendar.onEmptyViewLongPress(slot);
        // The toast prints the time as 15:00 and the date as month/day without padding.
        assertEquals(String.format("Empty view long pressed: Event of 15:00 %d/%d", slot.get(Calendar.MONTH) + 1, slot.get(Calendar.DAY_OF_MONTH)),
                ShadowToast.getTextOfLatestToast());

        calendar.findViewById(R.id.back_btn).performClick();
        // Back finishes the calendar and explicitly starts MainActivity.
        assertTrue(calendar.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eventOfNextYearStartsAndEndsInNextYear() {
        // Built by hand, with no server: January 5 of next year, 09:30 to 10:30. Both ends must
        // land in that year.
        Event event = new Event();
        event.setName("Collection");
        event.setmYear(Calendar.getInstance().get(Calendar.YEAR) + 1);
        event.setmMonth(Calendar.JANUARY);
        event.setDayOfMonth(5);
        event.setStartTime("09:30");
        event.setEndTime("10:30");
        event.setColor("#4E342E");

        WeekViewEvent weekViewEvent = event.toWeekViewEvent();

        assertEquals(event.getmYear(), weekViewEvent.getStartTime().get(Calendar.YEAR));
        assertEquals(event.getmYear(), weekViewEvent.getEndTime().get(Calendar.YEAR));
        assertEquals(5, weekViewEvent.getStartTime().get(Calendar.DAY_OF_MONTH));
        assertEquals(9, weekViewEvent.getStartTime().get(Calendar.HOUR_OF_DAY));
        assertNotNull(weekViewEvent.getName());
    }
}
