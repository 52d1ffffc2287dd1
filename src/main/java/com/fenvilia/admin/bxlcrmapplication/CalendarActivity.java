/*
 * Feeds the WeekView month by month. The first month request starts one Retrofit call for the
 * server's calendar feed, and every request after that filters the events the call has stored.
 * success replaces the stored list with converted events and tells the WeekView its data changed,
 * so the view asks for its months again. failure only shows a toast. Until the reply arrives,
 * every month comes back empty.
 */
package com.fenvilia.admin.bxlcrmapplication;

import android.widget.Toast;

import com.alamkanak.weekview.WeekViewEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The calendar: the meetings from the server's calendar feed, shown month by month.
 */
public class CalendarActivity extends BaseActivity implements Callback<List<Event>> {

    private List<WeekViewEvent> events = new ArrayList<WeekViewEvent>();
    /**
     * Set after the first call so that redraws asking for other months start no more requests.
     * Nothing here resets it, so the feed is fetched once per activity.
     */
    private boolean calledNetwork = false;

    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        if (!calledNetwork) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(getString(R.string.server_url))
                    .build();
            restAdapter.create(MyJsonService.class).listEvents(this);
            calledNetwork = true;
        }

        // WeekView's month is 1-based, Calendar.MONTH is 0-based.
        List<WeekViewEvent> matchedEvents = new ArrayList<WeekViewEvent>();
        for (WeekViewEvent event : events) {
            Calendar start = event.getStartTime();
            // Example: newMonth 3, March from WeekView, matches Calendar.MONTH 2.
            if (start.get(Calendar.YEAR) == newYear && start.get(Calendar.MONTH) == newMonth - 1) {
                matchedEvents.add(event);
            }
        }
        return matchedEvents;
    }

    @Override
    public void success(List<Event> events, Response response) {
        this.events.clear();
        for (Event event : events) {
            this.events.add(event.toWeekViewEvent());
        }
        getWeekView().notifyDatasetChanged();
    }

    @Override
    public void failure(RetrofitError error) {
        Toast.makeText(this, "Could not load the meetings: " + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
