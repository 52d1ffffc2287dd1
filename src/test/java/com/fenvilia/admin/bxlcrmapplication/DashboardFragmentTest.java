/*
 * Checks the home screen's dashboard against the seeded server. It covers the three box counts and
 * labels, that tapping a box shows only that box's list with its customers, and that the two
 * buttons start the calendar and scheduling screens. It also checks that a box request failing
 * after the screen is destroyed breaks nothing. Each test signs in and builds MainActivity through
 * setup, which also adds the dashboard fragment.
 */
package com.fenvilia.admin.bxlcrmapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest extends CrmTestSupport {
    /**
     * The controller is kept so a test can drive the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> home;
    private MainActivity main;

    @Before
    public void openHome() {
        signIn();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void boxesShowTheCountsAndLabelsTheServerComputed() {
        // The third count is the last one checked. Waiting for it to be non-empty lets the replies
        // be applied before any assertion.
        waitFor(() -> !text(R.id.txt_id_box_count_3).isEmpty());

        assertEquals("1", text(R.id.txt_id_box_count_1));
        assertEquals("Today's Meetings", text(R.id.txt_id_box_1));
        assertEquals("2", text(R.id.txt_id_box_count_2));
        assertEquals("Upcoming Meetings", text(R.id.txt_id_box_2));
        assertEquals("1", text(R.id.txt_id_box_count_3));
        assertEquals("Past Meetings", text(R.id.txt_id_box_3));
    }

    @Test
    public void tappingABoxListsItsCustomersAndHidesTheOtherLists() {
        String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date());
        int[] boxes = {R.id.linear_box_one, R.id.linear_box_two, R.id.linear_box_three};
        int[] lists = {R.id.id_recycler_dashboard_one, R.id.id_recycler_dashboard_two, R.id.id_recycler_dashboard_three};
        // Expected customer names for each box, in row order. The second box lists two.
        String[][] customers = {{"Sunrise Textiles"}, {"Coastal Foods", "Deccan Motors"}, {"Deccan Motors"}};

        for (int box = 0; box < 3; box++) {
            main.findViewById(boxes[box]).performClick();
            final RecyclerView list = main.findViewById(lists[box]);
            final int rows = customers[box].length;
            // Rows are waited on by count before their text is read, because the list fills
            // asynchronously.
            waitFor(() -> list.getChildCount() == rows);

            for (int other = 0; other < 3; other++) {
                // Only the tapped box's list is visible; the other two are GONE.
                assertEquals(other == box ? View.VISIBLE : View.GONE, main.findViewById(lists[other]).getVisibility());
            }
            for (int row = 0; row < rows; row++) {
                assertEquals(customers[box][row], ((TextView) list.getChildAt(row).findViewById(R.id.txv_CUSTm_CustName)).getText().toString());
            }
        }
        // Box one is tapped again after box three to read its date text: today's date followed by
        // the 10:00 meeting time.
        RecyclerView todayList = main.findViewById(R.id.id_recycler_dashboard_one);
        main.findViewById(R.id.linear_box_one).performClick();
        waitFor(() -> todayList.getChildCount() == 1);
        assertEquals(today + " 10:00", ((TextView) todayList.getChildAt(0).findViewById(R.id.txv_Column1_name)).getText().toString());
    }

    @Test
    public void buttonsOpenTheCalendarAndScheduleMeeting() {
        main.findViewById(R.id.btn_calendar).performClick();
        assertEquals(CalendarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.btn_schedule_meeting).performClick();
        assertEquals(ScheduleMeetingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBoxListThatFailsAfterTheScreenIsLeftIsDroppedQuietly() throws Exception {
        final List<String> finished = new ArrayList<String>();
        Field queue = MySingleton.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        ((RequestQueue) queue.get(MySingleton.getInstance(context))).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                finished.add(request.getUrl());
            }
        });
        // Stopping the server first makes the box request fail. Destroying the activity right
        // after means the error arrives with the screen gone.
        server.stop();
        main.findViewById(R.id.linear_box_one).performClick();
        home.pause().stop().destroy();

        // If handling that error threw with the screen gone, the looper run inside waitFor would
        // throw and fail the test.
        waitFor(() -> finished.stream().anyMatch(url -> url.contains("/Box_Click_Data?")));
    }
}
