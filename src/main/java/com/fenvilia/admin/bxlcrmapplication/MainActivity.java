/*
 * Hosts the dashboard fragment and starts the calendar and meeting-scheduling screens from two
 * buttons. It does no network work itself.
 */
package com.fenvilia.admin.bxlcrmapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The home screen: the dashboard, and the way to the calendar and to scheduling a meeting.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // On recreation the fragment manager already restores the dashboard. Replacing it here
        // would throw that one away and load a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new DashboardFragment())
                    .commit();
        }

        Button btn_calendar = findViewById(R.id.btn_calendar);
        Button btn_schedule_meeting = findViewById(R.id.btn_schedule_meeting);

        btn_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These starts leave MainActivity on the back stack, so Back returns here.
                startActivity(new Intent(getApplicationContext(), CalendarActivity.class));
            }
        });
        btn_schedule_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ScheduleMeetingActivity.class));
            }
        });
    }
}
