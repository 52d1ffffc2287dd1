/*
 * Abstract calendar screen that shows meetings in a WeekView, lets the user switch between one,
 * three and seven visible days, and turns every calendar tap into server calls. Tapping an event
 * reads that event's date and opens a popup. The popup fills seven lists, one for each fixed
 * meeting purpose, or a single list grouped by employee or by customer, all from HTTP POST
 * requests sent through MySingleton. Tapping an empty slot opens an add-meeting form. The form is
 * prefilled with that slot's date and a one-hour span, loads its dropdowns from the server, and
 * posts the filled form as JSON. Company, employee and user ids read in onCreate, plus the
 * employee picked in the spinner, go into every request, so onCreate must run before any tap. It
 * also sets a repeating daily 20:00 alarm, and subclasses supply the events for each month.
 */
package com.fenvilia.admin.bxlcrmapplication;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenvilia.admin.bxlcrmapplication.model.Universal_cal_popup_model;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses inherit the layout, toolbar, menu handling, both popups and the alarm, and must
 * supply onMonthChange and success. The activity registers itself as every WeekView listener, so
 * all taps on the calendar end up in the methods below.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements WeekView.EventClickListener, MonthLoader.MonthChangeListener, WeekView.EventLongPressListener, WeekView.EmptyViewLongPressListener, WeekView.EmptyViewClickListener {
    /**
     * Set as the support action bar in onCreate, so the menu inflated in onCreateOptionsMenu
     * appears on it.
     */
    public Toolbar toolbar;
    /**
     * The three view-type constants are compared with mWeekViewType in onOptionsItemSelected, so a
     * menu item only resizes the calendar when the type actually changes.
     */
    private static final int TYPE_DAY_VIEW = 1;
    private static final int TYPE_THREE_DAY_VIEW = 2;
    private static final int TYPE_WEEK_VIEW = 3;
    private static MonthLoader mMonthLoader;
    /**
     * Starts at the three-day type, so picking the three-day item first leaves the view as it is.
     * Picking the day or week item applies its sizes.
     */
    private int mWeekViewType = TYPE_THREE_DAY_VIEW;
    private WeekView mWeekView;

    ImageView back_button;
    /**
     * company_id and emp_id come from SharedPrefManager in onCreate. id_employee is set by the
     * employee spinner and is sent as ddlval in every popup list request. Until the spinner
     * reports a selection it is null, and string concatenation puts the text null into the URL.
     */
    String company_id, emp_id, id_employee, date, ContactName;
    TextView header_txt, tx_name, tx_name2, tx_name3, tx_name4, tx_name5, tx_name6, tx_name7;
    /**
     * One RecyclerView per meeting purpose in the event popup. Each is rebound whenever the popup
     * is built again.
     */
    RecyclerView rv_popup_menu, getRv_popup_menu_2, getRv_popup_menu_3, getRv_popup_menu_4, getRv_popup_menu_5, getRv_popup_menu_6, getRv_popup_menu_7;
    ProgressBar progress_bar;
    /**
     * Replaced with a new list by each list response before being filled. Each adapter keeps the
     * list it was given, so a later response does not change lists already on screen.
     */
    ArrayList<Universal_cal_popup_model> universal_cal_popup_models;
    RecyclerView.LayoutManager mLayoutManager1;
    protected Spinner sp_employee;

    /**
     * EmployeeName and EmployeeId are parallel lists: index i of one matches index i of the other.
     * Both get their placeholder at index 0 before any server row, so a spinner position maps
     * straight to an id.
     */
    ArrayList<String> EmployeeName = new ArrayList<String>();
    ArrayList<String> EmployeeId = new ArrayList<String>();
    /**
     * pass_date_for_api is the clicked event's date as yyyy-MM-dd, written by onEventClick before
     * any popup request reads it. User_Id is sent twice in the insert request.
     */
    String id_selected_meeting_purpose, pass_date_for_api, User_Id, currentDateString;
    /**
     * Parallel id and name lists for the purpose and conclusion-status dropdowns. Each is cleared
     * when its request is sent and starts with a "0" placeholder at index 0.
     */
    ArrayList<String> MITPUR_Purpose_Id = new ArrayList<String>();
    ArrayList<String> MITPUR_Purpose_Name = new ArrayList<String>();
    ArrayList<String> REASON_ID = new ArrayList<String>();
    ArrayList<String> REASON_NAME = new ArrayList<String>();


    /**
     * Builds the screen in a fixed order. Views and stored ids come first because the listeners,
     * the employee request and the alarm all use them. The employee spinner listener is attached
     * after the request is sent, and it only fires once the response has set an adapter and a
     * selection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        back_button = (ImageView) findViewById(R.id.back_btn);
        // The string field is declared further down the class. Java allows a member to be used
        // before its textual declaration.
        string = (TextView) findViewById(R.id.string);
        sp_employee = (Spinner) findViewById(R.id.sp_employee);

        // These keys are read on every onCreate. Whatever the stored values are, including empty
        // or null, they are copied as text into every request URL and body.
        company_id = SharedPrefManager.getInstance(getApplicationContext()).getAddOrSell("COMPANY_ID");
        emp_id = SharedPrefManager.getInstance(getApplicationContext()).getAddOrSell("EMPLYm_ID");
        User_Id = SharedPrefManager.getInstance(getApplicationContext()).getUserId();

        // Get a reference for the week view in the layout.
        mWeekView = (WeekView) findViewById(R.id.weekView);

        // Registering the activity itself for all five listener types is why this class implements
        // the WeekView interfaces. onMonthChange, the data source, is left to subclasses.
        mWeekView.setOnEventClickListener(this);
        mWeekView.setMonthChangeListener(this);
        mWeekView.setEventLongPressListener(this);
        mWeekView.setEmptyViewLongPressListener(this);
        mWeekView.setEmptyViewClickListener(this);
        // Set up a date time interpreter to interpret how the date and time will be formatted in
        // the week view. This is optional.
        setupDateTimeInterpreter(false);

        back_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Back always starts MainActivity and finishes this screen, instead of popping the
                // back stack.
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
                finish();
            }
        });

        employee_spinner_json();

        sp_employee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                // Positions line up with EmployeeId because the names and ids were appended
                // together. Position 0 gives the placeholder id "0".
                id_employee = EmployeeId.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
        // Runs on every onCreate. startAlert cancels the matching PendingIntent first, so
        // rebuilding the activity replaces the alarm instead of stacking copies.
        startAlert();
    }

    /**
     * Schedules MyBroadcastReceiver at 20:00 local time and every day after that. If it is already
     * past 20:00, for example at 21:15, the first trigger moves to 20:00 tomorrow, so the alarm
     * does not fire at once for a time already gone.
     */
    public void startAlert() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(this.ALARM_SERVICE);
        Intent intent = new Intent(getApplicationContext(), MyBroadcastReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means each call gets the same PendingIntent
        // identity. That lets cancel below clear an alarm set by an earlier call.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        alarmManager.cancel(pendingIntent);

        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        // cal keeps today's date but gets its time set to 20:00:00. cal2 stays at the current
        // moment for the comparison below.
        cal.set(Calendar.HOUR_OF_DAY, 20);
        cal.set(Calendar.MINUTE, 00);
        cal.set(Calendar.SECOND, 00);

        if (cal2.after(cal)) {

            cal.add(Calendar.DATE, 1);


        }

        // RTC_WAKEUP wakes the device at wall-clock time. The interval 1000 * 60 * 60 * 24 =
        // 86,400,000 ms repeats the alarm every 24 hours.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 1000 * 60 * 60 * 24, pendingIntent);
    }

    /**
     * Loads the employee dropdown once per activity instance. The lists are never cleared here, so
     * calling this again would append a second placeholder and repeat every row.
     */
    private void employee_spinner_json() {

        // company_id and emp_id must already be read, which onCreate does before this call. Both
        // are sent as query parameters of a POST with no body.
        JsonObjectRequest JR_request = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.10:8180/api/MeetingDropdowns/DDL_Employee?COMPANY_ID=" + company_id + "&&EMPLYm_ID=" + emp_id, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    // The placeholder goes in first so that server rows start at index 1. That is
                    // why setSelection(1) below picks the first real employee.
                    EmployeeId.add("0");
                    EmployeeName.add("Select Employee");

                    // getJSONArray throws JSONException if "Table" is missing, so the spinner
                    // keeps only the placeholder entries and the catch below just prints the
                    // trace.
                    JSONArray jsonArray = response.getJSONArray("Table");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject product = jsonArray.getJSONObject(j);
                        String eid = product.getString("EMPLYm_ID");
                        String en = product.getString("EMPLYm_Name");

                        EmployeeId.add(eid);
                        EmployeeName.add(en);
                        Log.d("emppppp", EmployeeId.toString());
                        // The adapter and selection are reset for each row. When the loop ends,
                        // the adapter shows the full list and selection 1 is the first server row.
                        // With an empty table neither runs, so the spinner has no adapter.
                        ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, EmployeeName);
                        sp_employee.setAdapter(arrayAdapter);
                        sp_employee.setSelection(1);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures show a toast by error type. The spinner stays empty and
                // id_employee stays unset.
                volleyError(error);
            }
        });
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(JR_request);

    }


    /////////////////////////////////////////////////////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.main, whose items (today, day, three-day, week, month) are handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Resizes the calendar for the chosen item. Day and three-day use an 8dp column gap and 12sp
     * text. Week and month share one branch with 7 days, a 2dp gap and 10sp text. For example, on
     * a screen with density 2.0 the 8dp gap becomes 16 px and 2dp becomes 4 px.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Runs before the switch, for every item. The interpreter gets short dates only for the
        // week-view item, so the month item reaches the same 7-day branch but keeps long weekday
        // names, and even Today resets to long names.
        setupDateTimeInterpreter(item.getItemId() == R.id.action_week_view);
        switch (item.getItemId()) {

            case R.id.action_today:
                // goToToday only scrolls, so the view type and sizes stay as they are.
                mWeekView.goToToday();
                return true;
            case R.id.action_day_view:
                if (mWeekViewType != TYPE_DAY_VIEW) {
                    // Checking and resizing only happen when the type changes, so picking the
                    // current type again leaves the check state and dimensions unchanged.
                    item.setChecked(!item.isChecked());
                    mWeekViewType = TYPE_DAY_VIEW;
                    mWeekView.setNumberOfVisibleDays(1);

                    // Lets change some dimensions to best fit the view.
                    mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                    mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                    mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                }
                return true;
            case R.id.action_three_day_view:
                if (mWeekViewType != TYPE_THREE_DAY_VIEW) {
                    item.setChecked(!item.isChecked());
                    mWeekViewType = TYPE_THREE_DAY_VIEW;
                    mWeekView.setNumberOfVisibleDays(3);

                    // Lets change some dimensions to best fit the view.
                    mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                    mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                    mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                }
                return true;

            case R.id.action_week_view:
            case R.id.action_month_view:
                if (mWeekViewType != TYPE_WEEK_VIEW) {
                    item.setChecked(!item.isChecked());
                    mWeekViewType = TYPE_WEEK_VIEW;
                    mWeekView.setNumberOfVisibleDays(7);

                    // Lets change some dimensions to best fit the view.
                    mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
                    mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                    mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                }
                return true;

            default:
                // Items this menu does not know, such as the home button, fall back to the default
                // handling.
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Set up a date time interpreter which will show short date values when in week view and long
     * date values otherwise.
     *
     * @param shortDate True if the date values should be short.
     */
    private void setupDateTimeInterpreter(final boolean shortDate) {
        // A new interpreter replaces the old one each call. shortDate is captured as final, so
        // every label drawn afterward follows the flag from the latest call.
        mWeekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                // Both formats use the device locale, so weekday names and the M/d order follow
                // the user's language. The formats are built on every call because
                // SimpleDateFormat is not shared here.
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
                String weekday = weekdayNameFormat.format(date.getTime());
                SimpleDateFormat format = new SimpleDateFormat(" M/d", Locale.getDefault());

                // All android api level do not have a standard way of getting the first letter of
                // the week day name. Hence we get the first char programmatically.
                if (shortDate)
                    weekday = String.valueOf(weekday.charAt(0));
                // Example: a day whose name formats as Wed becomes "WED" plus " M/d" in long mode,
                // or "W" plus " M/d" in short mode. M and d are not padded, so single-digit months
                // and days stay one digit.
                return weekday.toUpperCase() + format.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour) {
                // Turns a 0–23 hour into a 12-hour label. 0 gives "12 AM", 9 gives "9 AM", 12
                // gives "12 PM" and 15 gives "3 PM".
                return hour > 11 ? (hour == 12 ? 12 : hour - 12) + " PM" : (hour == 0 ? "12 AM" : hour + " AM");
            }
        });
    }

    /**
     * Used only for the empty-slot long-press toast. Hour and minute are zero-padded and the month
     * is shifted from Calendar's 0-based index. For example, 9:05 on day 3 of month index 0 gives
     * "Event of 09:05 1/3".
     */
    protected String getEventTitle(Calendar time) {
        return String.format("Event of %02d:%02d %s/%d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Builds the per-day meeting popup for the event's date. The date comes from parsing the
     * Calendar's toString text rather than from its getters, and the result is stored in
     * pass_date_for_api so every list request below sends the same day.
     */
    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {

        Toast.makeText(this, "" + event.getName(), Toast.LENGTH_SHORT).show();

        // The text is split on "[" and the first two pieces are dropped. The third piece is split
        // on "]" and only the part after the first "]" is kept. StringTokenizer skips empty
        // tokens, and it throws NoSuchElementException, which is not caught here, if any split
        // yields fewer pieces than are read.
        String timing = event.getStartTime().toString();
        StringTokenizer st_timing = new StringTokenizer(timing, "[");
        String str1 = st_timing.nextToken();
        String str2 = st_timing.nextToken();

        String mainstrings = st_timing.nextToken();
        StringTokenizer st_timing_2 = new StringTokenizer(mainstrings, "]");
        String mainstring1 = st_timing_2.nextToken();
        String mainstring2 = st_timing_2.nextToken();

        StringTokenizer st_timing_3 = new StringTokenizer(mainstring2, ",");
        // At least nine comma-separated pieces must follow. Pieces four, five and eight are each
        // read as key=value text, and their values become the year, month and day below.
        String split1 = st_timing_3.nextToken();
        String split2 = st_timing_3.nextToken();
        String split3 = st_timing_3.nextToken();
        String split4 = st_timing_3.nextToken();
        String split5 = st_timing_3.nextToken();
        String split6 = st_timing_3.nextToken();
        String split7 = st_timing_3.nextToken();
        String split8 = st_timing_3.nextToken();
        String split9 = st_timing_3.nextToken();

        Log.d("split1", split4);
        Log.d("split2", split5);
        Log.d("split3", split8);

        // Splitting on "=" puts the key in the first token and the number in the second. Only the
        // second token is used further on.
        StringTokenizer st_sp_year = new StringTokenizer(split4, "=");
        String split_year101 = st_sp_year.nextToken();
        String split_year102 = st_sp_year.nextToken();

        Log.d("split301", split_year101);
        Log.d("split302", split_year102);

        StringTokenizer st_sp_month = new StringTokenizer(split5, "=");
        String split_month111 = st_sp_month.nextToken();
        String split_month112 = st_sp_month.nextToken();

        Log.d("split401", split_month111);
        Log.d("split402", split_month112);

        StringTokenizer st_sp_date = new StringTokenizer(split8, "=");
        String split_date121 = st_sp_date.nextToken();
        String split_date122 = st_sp_date.nextToken();

        Log.d("split501", split_date121);
        Log.d("split502", split_date122);


        pass_date_for_api = split_date122 + "-" + split_month112 + "-" + split_year102;
        // Integer.valueOf throws NumberFormatException if a value is not a plain integer, for
        // example if it carries spaces.
        int year_int = Integer.valueOf(split_year102);
        int month_int = Integer.valueOf(split_month112);
        int date_int = Integer.valueOf(split_date122);
        // Starts from the current moment and overwrites only year, day and month, so the time of
        // day stays as it is now. The month value goes straight into Calendar.MONTH, which is
        // 0-based, the same base it was read in.
        Calendar cal1 = Calendar.getInstance();
        cal1.set(Calendar.YEAR, year_int);
        cal1.set(Calendar.DAY_OF_MONTH, date_int);
        cal1.set(Calendar.MONTH, month_int);
        SimpleDateFormat date_format3 = new SimpleDateFormat("yyyy-MM-dd");//presently selected by user
        // The yyyy-MM-dd form is what the list requests send. For example, month index 4 and day 9
        // format as "-05-09" after the year. It overwrites the dd-MM-yyyy string built just above.
        pass_date_for_api = date_format3.format(cal1.getTime());
        SimpleDateFormat date_format4 = new SimpleDateFormat("dd-MMM-yyyy");//presently selected by user
        // This local date shadows the date field. It is used only for the popup header, where
        // dd-MMM-yyyy shows the month as a short name.
        String date = date_format4.format(cal1.getTime());
        Log.d("final_date", pass_date_for_api);
        final Dialog dialog = new Dialog(BaseActivity.this);
        dialog.setContentView(R.layout.popup_universal_calender);
        // The layout params are copied from the dialog window and then widened to full width and
        // centered. Without setAttributes the dialog keeps its default narrow width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radiogroup);
        RadioButton rb_by_meeting_purpose = (RadioButton) dialog.findViewById(R.id.rb_by_meeting_purpose);
        RadioButton rb_by_employee = (RadioButton) dialog.findViewById(R.id.rb_by_employee);
        RadioButton rb_by_customer = (RadioButton) dialog.findViewById(R.id.rb_by_customer);
        ImageView imv_close = (ImageView) dialog.findViewById(R.id.imv_close);

        // The header and list views become fields because the response callbacks of the list
        // requests write into them after this method returns.
        header_txt = (TextView) dialog.findViewById(R.id.header_txt);
        header_txt.setText("Meeting Scheduled on " + date);

        tx_name = (TextView) dialog.findViewById(R.id.tx_name1);
        tx_name2 = (TextView) dialog.findViewById(R.id.tx_name2);
        tx_name3 = (TextView) dialog.findViewById(R.id.tx_name3);
        tx_name4 = (TextView) dialog.findViewById(R.id.tx_name4);
        tx_name5 = (TextView) dialog.findViewById(R.id.tx_name5);
        tx_name6 = (TextView) dialog.findViewById(R.id.tx_name6);
        tx_name7 = (TextView) dialog.findViewById(R.id.tx_name7);

        progress_bar = (ProgressBar) dialog.findViewById(R.id.progress_bar);
        rv_popup_menu = (RecyclerView) dialog.findViewById(R.id.recycler_view_listing_1);
        getRv_popup_menu_2 = (RecyclerView) dialog.findViewById(R.id.recycler_view_listing_2);
        getRv_popup_menu_3 = (RecyclerView) dialog.findViewById(R.id.recycler_view_listing_3);
        getRv_popup_menu_4 = (RecyclerView) dialog.findViewById(R.id.recycler_view_listing_4);
        getRv_popup_menu_5 = (RecyclerView) dialog.findViewById(R.id.recycler_view_listing_5);
        getRv_popup_menu_6 = (RecyclerView) dialog.findViewById(R.id.recycler_view_listing_6);
        getRv_popup_menu_7 = (RecyclerView) dialog.findViewById(R.id.recycler_view_listing_7);
        // The default option is checked before the change listener is attached, so this call does
        // not fire the listener. That is why the seven purpose requests are started directly
        // below.
        radioGroup.check(R.id.rb_by_meeting_purpose);
        // Seven independent requests run at the same time, each filling its own heading and list.
        // The responses may arrive in any order and share one progress bar, so the first to arrive
        // hides it.
        data_by_meeting_purpose_1();
        data_by_meeting_purpose_2();
        data_by_meeting_purpose_3();
        data_by_meeting_purpose_4();
        data_by_meeting_purpose_5();
        data_by_meeting_purpose_6();
        data_by_meeting_purpose_7();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Switching options reloads data each time. The employee and customer modes hide
                // headings two to seven and reuse the first list view and heading for their single
                // list.
                switch (id) {

                    case R.id.rb_by_meeting_purpose:
                        // do operations specific to this selection
                        data_by_meeting_purpose_1();
                        data_by_meeting_purpose_2();
                        data_by_meeting_purpose_3();
                        data_by_meeting_purpose_4();
                        data_by_meeting_purpose_5();
                        data_by_meeting_purpose_6();
                        data_by_meeting_purpose_7();
                        break;
                    case R.id.rb_by_employee:
                        tx_name2.setVisibility(View.GONE);
                        tx_name3.setVisibility(View.GONE);
                        tx_name4.setVisibility(View.GONE);
                        tx_name5.setVisibility(View.GONE);
                        tx_name6.setVisibility(View.GONE);
                        tx_name7.setVisibility(View.GONE);
                        data_by_employee();
                        break;

                    case R.id.rb_by_customer:
                        tx_name2.setVisibility(View.GONE);
                        tx_name3.setVisibility(View.GONE);
                        tx_name4.setVisibility(View.GONE);
                        tx_name5.setVisibility(View.GONE);
                        tx_name6.setVisibility(View.GONE);
                        tx_name7.setVisibility(View.GONE);
                        data_by_customer();
                        break;
                }
            }

        });

        // Closing only dismisses the dialog. Requests still in flight keep running, and their
        // callbacks write to this dialog's views.
        imv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Loads the "Presales Commercial" meetings for pass_date_for_api and the selected employee
     * into the first list. The other six purpose loaders follow the same steps with their own
     * purpose text, heading and list view.
     */
    private void data_by_meeting_purpose_1() {
        // The one progress bar is shared by all popup requests. It is shown here and hidden by
        // whichever callback runs next.
        progress_bar.setVisibility(View.VISIBLE);
        // The purpose is sent as literal text, not an id, together with the date, company and
        // employee. The same server method serves all seven purpose loaders.
        JsonObjectRequest JR_request = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.10:8180/api/UniversalCalender/fillgvEmpMeetListforEmployeeLogin?prefix=Meeting%20Scheduled%20on%20" + pass_date_for_api + "&&meetingpurpose=Presales Commercial&&val=ALL&CMPNYm_ID=" + company_id + "&&ddlval=" + id_employee, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progress_bar.setVisibility(View.GONE);
                try {
                    // A fresh list per response keeps rows from different purposes apart even
                    // though they share the field.
                    universal_cal_popup_models = new ArrayList<Universal_cal_popup_model>();
                    JSONArray jsonArray = response.getJSONArray("Table");

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject product = jsonArray.getJSONObject(j);

                        // Every key is read with getString, so a row missing any of these keys
                        // throws JSONException. The loop stops there and the list is not bound.
                        String id_mid_inqref_custcode = product.getString("MID_INQRef_CUSTCode");
                        String id_custcontname_location = product.getString("CustContName_Location");
                        String id_emply_name = product.getString("EMPLY_Name");
                        String id_meetingid = product.getString("MeetingID");
                        String id_cusv_emp_id = product.getString("CUSTVISITxc3c1_EMPLYm_ID");
                        String id_inqx3_id = product.getString("INQxp_ID");
                        String id_meet_purpose_tx = "Presales Commercial";
                        // The heading is set inside the loop, so it only shows the purpose name
                        // when the server returned at least one row. With no rows it keeps its
                        // layout text.
                        tx_name.setText(id_meet_purpose_tx);

                        // Only code, location, employee name and purpose go into the model. The
                        // other values read above are not stored.
                        Universal_cal_popup_model universal_cal_popup_model = new Universal_cal_popup_model(id_mid_inqref_custcode, id_custcontname_location, id_emply_name, id_meet_purpose_tx);
                        universal_cal_popup_models.add(universal_cal_popup_model);
                    }
                    // A new LinearLayoutManager is created per response, and the shared
                    // mLayoutManager1 field ends up pointing at whichever one was set last.
                    rv_popup_menu.setHasFixedSize(true);
                    mLayoutManager1 = new LinearLayoutManager(getApplicationContext());
                    rv_popup_menu.setLayoutManager(mLayoutManager1);

                    // The adapter is given the activity's application context and the list built
                    // above. notifyDataSetChanged right after setAdapter has no earlier data to
                    // replace.
                    By_purpose_meeting_Adapter by_purpose_meeting_adapter = new By_purpose_meeting_Adapter(getApplicationContext(), universal_cal_popup_models);
                    rv_popup_menu.setAdapter(by_purpose_meeting_adapter);
                    by_purpose_meeting_adapter.notifyDataSetChanged(); // Notify the adapter


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the progress bar stays visible, because only the response path hides
                // it in this loader.
                volleyError(error);
            }
        });
        // The queue is reached through the activity context here, while the employee request uses
        // the application context.
        MySingleton.getInstance(BaseActivity.this).addToRequestQueue(JR_request);
    }

    /**
     * Same steps as the first loader for "Presales Technical", filling the second heading and
     * list. It differs by also hiding the progress bar in the JSON catch block.
     */
    private void data_by_meeting_purpose_2() {
        progress_bar.setVisibility(View.VISIBLE);
        JsonObjectRequest JR_request = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.10:8180/api/UniversalCalender/fillgvEmpMeetListforEmployeeLogin?prefix=Meeting%20Scheduled%20on%20" + pass_date_for_api + "&&meetingpurpose=Presales Technical&&val=ALL&&CMPNYm_ID=" + company_id + "&&ddlval=" + id_employee, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progress_bar.setVisibility(View.GONE);
                try {
                    universal_cal_popup_models = new ArrayList<Universal_cal_popup_model>();
                    JSONArray jsonArray = response.getJSONArray("Table");

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject product = jsonArray.getJSONObject(j);

                        String id_mid_inqref_custcode = product.getString("MID_INQRef_CUSTCode");
                        String id_custcontname_location = product.getString("CustContName_Location");
                        String id_emply_name = product.getString("EMPLY_Name");
                        String id_meetingid = product.getString("MeetingID");
                        String id_cusv_emp_id = product.getString("CUSTVISITxc3c1_EMPLYm_ID");
                        String id_inqx3_id = product.getString("INQxp_ID");
                        String id_meet_purpose_tx = "Presales Technical";
                        // As in every purpose loader, the heading text is only set once a row
                        // arrives.
                        tx_name2.setText(id_meet_purpose_tx);

                        Universal_cal_popup_model universal_cal_popup_model = new Universal_cal_popup_model(id_mid_inqref_custcode, id_custcontname_location, id_emply_name, id_meet_purpose_tx);
                        universal_cal_popup_models.add(universal_cal_popup_model);
                    }
                    getRv_popup_menu_2.setHasFixedSize(true);
                    mLayoutManager1 = new LinearLayoutManager(getApplicationContext());
                    getRv_popup_menu_2.setLayoutManager(mLayoutManager1);

                    By_purpose_meeting_Adapter by_purpose_meeting_adapter = new By_purpose_meeting_Adapter(getApplicationContext(), universal_cal_popup_models);
                    getRv_popup_menu_2.setAdapter(by_purpose_meeting_adapter);
                    by_purpose_meeting_adapter.notifyDataSetChanged(); // Notify the adapter


                } catch (JSONException e) {

                    // A JSON parse failure also hides the progress bar, although the response path
                    // has already hidden it above.
                    progress_bar.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the progress bar stays visible in this loader.
                volleyError(error);
            }
        });
        MySingleton.getInstance(BaseActivity.this).addToRequestQueue(JR_request);
    }

    /**
     * Same steps for "General Sales Meeting", filling the third heading and list. From this loader
     * on, the error path also hides the progress bar.
     */
    private void data_by_meeting_purpose_3() {
        progress_bar.setVisibility(View.VISIBLE);
        JsonObjectRequest JR_request = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.10:8180/api/UniversalCalender/fillgvEmpMeetListforEmployeeLogin?prefix=Meeting%20Scheduled%20on%20" + pass_date_for_api + "&&meetingpurpose=General Sales Meeting&&val=ALL&&CMPNYm_ID=" + company_id + "&&ddlval=" + id_employee, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progress_bar.setVisibility(View.GONE);
                try {
                    universal_cal_popup_models = new ArrayList<Universal_cal_popup_model>();
                    JSONArray jsonArray = response.getJSONArray("Table");

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject product = jsonArray.getJSONObject(j);

                        String id_mid_inqref_custcode = product.getString("MID_INQRef_CUSTCode");
                        String id_custcontname_location = product.getString("CustContName_Location");
                        String id_emply_name = product.getString("EMPLY_Name");
                        String id_meetingid = product.getString("MeetingID");
                        String id_cusv_emp_id = product.getString("CUSTVISITxc3c1_EMPLYm_ID");
                        String id_inqx3_id = product.getString("INQxp_ID");
                        // The purpose stored in each model is this fixed text, not a value from
                        // the server row.
                        String id_meet_purpose_tx = "General Sales Meeting";
                        tx_name3.setText(id_meet_purpose_tx);

                        Universal_cal_popup_model universal_cal_popup_model = new Universal_cal_popup_model(id_mid_inqref_custcode, id_custcontname_location, id_emply_name, id_meet_purpose_tx);
                        universal_cal_popup_models.add(universal_cal_popup_model);
                    }
                    getRv_popup_menu_3.setHasFixedSize(true);
                    mLayoutManager1 = new LinearLayoutManager(getApplicationContext());
                    getRv_popup_menu_3.setLayoutManager(mLayoutManager1);

                    By_purpose_meeting_Adapter by_purpose_meeting_adapter = new By_purpose_meeting_Adapter(getApplicationContext(), universal_cal_popup_models);
                    getRv_popup_menu_3.setAdapter(by_purpose_meeting_adapter);
                    by_purpose_meeting_adapter.notifyDataSetChanged(); // Notify the adapter


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hiding the progress bar before showing the toast keeps the spinner from running
                // forever after a failed request.
                progress_bar.setVisibility(View.GONE);
                volleyError(error);

            }
        });
        MySingleton.getInstance(BaseActivity.this).addToRequestQueue(JR_request);
    }

    /**
     * Same steps for "Post Sales Technical", filling the fourth heading and list. Its URL joins
     * parameters with a single "&" where the other loaders use "&&".
     */
    private void data_by_meeting_purpose_4() {
        progress_bar.setVisibility(View.VISIBLE);
        JsonObjectRequest JR_request = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.10:8180/api/UniversalCalender/fillgvEmpMeetListforEmployeeLogin?prefix=Meeting%20Scheduled%20on%20" + pass_date_for_api + "&meetingpurpose=Post Sales Technical&val=ALL&CMPNYm_ID=" + company_id + "&ddlval=" + id_employee, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progress_bar.setVisibility(View.GONE);
                try {
                    universal_cal_popup_models = new ArrayList<Universal_cal_popup_model>();
                    JSONArray jsonArray = response.getJSONArray("Table");

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject product = jsonArray.getJSONObject(j);

                        String id_mid_inqref_custcode = product.getString("MID_INQRef_CUSTCode");
                        String id_custcontname_location = product.getString("CustContName_Location");
                        String id_emply_name = product.getString("EMPLY_Name");
                        String id_meetingid = product.getString("MeetingID");
                        String id_cusv_emp_id = product.getString("CUSTVISITxc3c1_EMPLYm_ID");
                        String id_inqx3_id = product.getString("INQxp_ID");
                        String id_meet_purpose_tx = "Post Sales Technical";
                        // Fourth heading. It shows the purpose name only when this request returns
                        // at least one row.
                        tx_name4.setText(id_meet_purpose_tx);

                        Universal_cal_popup_model universal_cal_popup_model = new Universal_cal_popup_model(id_mid_inqref_custcode, id_custcontname_location, id_emply_name, id_meet_purpose_tx);
                        universal_cal_popup_models.add(universal_cal_popup_model);
                    }
                    // The fourth list view gets its own layout manager and adapter. Sharing one
                    // manager between RecyclerViews would not work, which is why each response
                    // builds a new one.
                    getRv_popup_menu_4.setHasFixedSize(true);
                    mLayoutManager1 = new LinearLayoutManager(getApplicationContext());
                    getRv_popup_menu_4.setLayoutManager(mLayoutManager1);

                    By_purpose_meeting_Adapter by_purpose_meeting_adapter = new By_purpose_meeting_Adapter(getApplicationContext(), universal_cal_popup_models);
                    getRv_popup_menu_4.setAdapter(by_purpose_meeting_adapter);
                    by_purpose_meeting_adapter.notifyDataSetChanged(); // Notify the adapter


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_bar.setVisibility(View.GONE);
                volleyError(error);

            }
        });
        MySingleton.getInstance(BaseActivity.this).addToRequestQueue(JR_request);
    }

    /**
     * Same steps for "Post Sales Biz Relation", filling the fifth heading and list.
     */
    private void data_by_meeting_purpose_5() {
        progress_bar.setVisibility(View.VISIBLE);
        JsonObjectRequest JR_request = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.10:8180/api/UniversalCalender/fillgvEmpMeetListforEmployeeLogin?prefix=Meeting%20Scheduled%20on%20" + pass_date_for_api + "&&meetingpurpose=Post Sales Biz Relation&val=ALL&&CMPNYm_ID=" + company_id + "&&ddlval=" + id_employee, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progress_bar.setVisibility(View.GONE);
                try {
                    universal_cal_popup_models = new ArrayList<Universal_cal_popup_model>();
                    JSONArray jsonArray = response.getJSONArray("Table");

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject product = jsonArray.getJSONObject(j);

                        String id_mid_inqref_custcode = product.getString("MID_INQRef_CUSTCode");
                        String id_custcontname_location = product.getString("CustContName_Location");
                        String id_emply_name = product.getString("EMPLY_Name");
                        String id_meetingid = product.getString("MeetingID");
                        String id_cusv_emp_id = product.getString("CUSTVISITxc3c1_EMPLYm_ID");
                        String id_inqx3_id = product.getString("INQxp_ID");
                        String id_meet_purpose_tx = "Post Sales Biz Relation";
                        // Fifth heading. It stays at its layout text when the server table is
                        // empty.
                        tx_name5.setText(id_meet_purpose_tx);

                        Universal_cal_popup_model universal_cal_popup_model = new Universal_cal_popup_model(id_mid_inqref_custcode, id_custcontname_location, id_emply_name, id_meet_purpose_tx);
                        universal_cal_popup_models.add(universal_cal_popup_model);
                    }
                    getRv_popup_menu_5.setHasFixedSize(true);
                    mLayoutManager1 = new LinearLayoutManager(getApplicationContext());
                    getRv_popup_menu_5.setLayoutManager(mLayoutManager1);

                    By_purpose_meeting_Adapter by_purpose_meeting_adapter = new By_purpose_meeting_Adapter(getApplicationContext(), universal_cal_popup_models);
                    getRv_popup_menu_5.setAdapter(by_purpose_meeting_adapter);
                    by_purpose_meeting_adapter.notifyDataSetChanged(); // Notify the adapter


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_bar.setVisibility(View.GONE);
                volleyError(error);

            }
        });
        MySingleton.getInstance(BaseActivity.this).addToRequestQueue(JR_request);
    }

    /**
     * Same steps for "Post Sales Payment Followup", filling the sixth heading and list.
     */
    private void data_by_meeting_purpose_6() {
        progress_bar.setVisibility(View.VISIBLE);
        JsonObjectRequest JR_request = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.10:8180/api/UniversalCalender/fillgvEmpMeetListforEmployeeLogin?prefix=Meeting%20Scheduled%20on%20" + pass_date_for_api + "&&meetingpurpose=Post Sales Payment Followup&&val=ALL&&CMPNYm_ID=" + company_id + "&&ddlval=" + id_employee, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progress_bar.setVisibility(View.GONE);
                try {
                    universal_cal_popup_models = new ArrayList<Universal_cal_popup_model>();
                    JSONArray jsonArray = response.getJSONArray("Table");

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject product = jsonArray.getJSONObject(j);

                        String id_mid_inqref_custcode = product.getString("MID_INQRef_CUSTCode");
                        String id_custcontname_location = product.getString("CustContName_Location");
                        String id_emply_name = product.getString("EMPLY_Name");
                        String id_meetingid = product.getString("MeetingID");
                        String id_cusv_emp_id = product.getString("CUSTVISITxc3c1_EMPLYm_ID");
                        String id_inqx3_id = product.getString("INQxp_ID");
                        String id_meet_purpose_tx = "Post Sales Payment Followup";
                        // Sixth heading. It is set for each row, so it ends on the same fixed
                        // text.
                        tx_name6.setText(id_meet_purpose_tx);

                        Universal_cal_popup_model universal_cal_popup_model = new Universal_cal_popup_model(id_mid_inqref_custcode, id_custcontname_location, id_emply_name, id_meet_purpose_tx);
                        universal_cal_popup_models.add(universal_cal_popup_model);
                    }
                    getRv_popup_menu_6.setHasFixedSize(true);
                    mLayoutManager1 = new LinearLayoutManager(getApplicationContext());
                    getRv_popup_menu_6.setLayoutManager(mLayoutManager1);

                    By_purpose_meeting_Adapter by_purpose_meeting_adapter = new By_purpose_meeting_Adapter(getApplicationContext(), universal_cal_popup_models);
                    getRv_popup_menu_6.setAdapter(by_purpose_meeting_adapter);
                    by_purpose_meeting_adapter.notifyDataSetChanged(); // Notify the adapter


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_bar.setVisibility(View.GONE);
                volleyError(error);

            }
        });
        MySingleton.getInstance(BaseActivity.this).addToRequestQueue(JR_request);
    }

    /**
     * Same steps for "Post Sales Collection", filling the seventh heading and list.
     */
    private void data_by_meeting_purpose_7() {
        progress_bar.setVisibility(View.VISIBLE);
        JsonObjectRequest JR_request = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.10:8180/api/UniversalCalender/fillgvEmpMeetListforEmployeeLogin?prefix=Meeting%20Scheduled%20on%20" + pass_date_for_api + "&&meetingpurpose=Post Sales Collection&&val=ALL&&CMPNYm_ID=" + company_id + "&&ddlval=" + id_employee, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progress_bar.setVisibility(View.GONE);
                try {
                    universal_cal_popup_models = new ArrayList<Universal_cal_popup_model>();
                    JSONArray jsonArray = response.getJSONArray("Table");

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject product = jsonArray.getJSONObject(j);

                        String id_mid_inqref_custcode = product.getString("MID_INQRef_CUSTCode");
                        String id_custcontname_location = product.getString("CustContName_Location");
                        String id_emply_name = product.getString("EMPLY_Name");
                        String id_meetingid = product.getString("MeetingID");
                        String id_cusv_emp_id = product.getString("CUSTVISITxc3c1_EMPLYm_ID");
                        String id_inqx3_id = product.getString("INQxp_ID");
                        String id_meet_purpose_tx = "Post Sales Collection";
                        // Seventh heading. Like the others, it is only written when rows exist.
                        tx_name7.setText(id_meet_purpose_tx);

                        Universal_cal_popup_model universal_cal_popup_model = new Universal_cal_popup_model(id_mid_inqref_custcode, id_custcontname_location, id_emply_name, id_meet_purpose_tx);
                        universal_cal_popup_models.add(universal_cal_popup_model);
                    }
                    getRv_popup_menu_7.setHasFixedSize(true);
                    mLayoutManager1 = new LinearLayoutManager(getApplicationContext());
                    getRv_popup_menu_7.setLayoutManager(mLayoutManager1);

                    By_purpose_meeting_Adapter by_purpose_meeting_adapter = new By_purpose_meeting_Adapter(getApplicationContext(), universal_cal_popup_models);
                    getRv_popup_menu_7.setAdapter(by_purpose_meeting_adapter);
                    by_purpose_meeting_adapter.notifyDataSetChanged(); // Notify the adapter


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_bar.setVisibility(View.GONE);
                volleyError(error);
            }
        });
        MySingleton.getInstance(BaseActivity.this).addToRequestQueue(JR_request);
    }

    /**
     * Fills the first list with the day's meetings in the by-customer layout. It reads "Table2"
     * from fillmeetinglist, and each row's purpose comes from the server instead of fixed text.
     */
    private void data_by_customer() {
        progress_bar.setVisibility(View.VISIBLE);
        // Here prefix is just the date, without the "Meeting Scheduled on" text the purpose
        // loaders send, and no purpose parameter is given.
        JsonObjectRequest JR_request = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.10:8180/api/UniversalCalender/fillmeetinglist?prefix=" + pass_date_for_api + "&&val=ALL&&CMPNYm_ID=" + company_id + "&&ddlval=" + id_employee, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progress_bar.setVisibility(View.GONE);
                try {
                    universal_cal_popup_models = new ArrayList<Universal_cal_popup_model>();
                    JSONArray jsonArray = response.getJSONArray("Table2");

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject product = jsonArray.getJSONObject(j);

                        String id_mid_inqref_custcode = product.getString("MID_INQRef_CUSTCode");
                        String id_custcontname_location = product.getString("CustContName_Location");
                        String id_emply_name = product.getString("EMPLY_Name");
                        String id_meetingid = product.getString("MeetingID");
                        // MITPUR_Purpose is the meeting purpose from the server, so mixed purposes
                        // can show in one list.
                        String id_meet_purpose_tx = product.getString("MITPUR_Purpose");
                        String id_cusv_emp_id = product.getString("CUSTVISITxc3c1_EMPLYm_ID");
                        String id_inqx3_id = product.getString("INQxp_ID");
                        String id_contactname = product.getString("ContactName");
                        String id_custname = product.getString("CUSTm_CustName");
                        // The heading is rewritten for each row, so it ends up showing the
                        // customer name of the last row. By-employee mode does the same with the
                        // employee name.
                        tx_name.setText(id_custname);

                        Universal_cal_popup_model universal_cal_popup_model = new Universal_cal_popup_model(id_mid_inqref_custcode, id_custcontname_location, id_emply_name, id_meet_purpose_tx);
                        universal_cal_popup_models.add(universal_cal_popup_model);
                    }
                    rv_popup_menu.setHasFixedSize(true);
                    mLayoutManager1 = new LinearLayoutManager(getApplicationContext());
                    rv_popup_menu.setLayoutManager(mLayoutManager1);

                    // By_customer_Adapter shows location, employee name and purpose, but not the
                    // customer code.
                    By_customer_Adapter by_customer_adapter = new By_customer_Adapter(getApplicationContext(), universal_cal_popup_models);
                    rv_popup_menu.setAdapter(by_customer_adapter);
                    by_customer_adapter.notifyDataSetChanged(); // Notify the adapter
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_bar.setVisibility(View.GONE);
                volleyError(error);

            }
        });
        MySingleton.getInstance(BaseActivity.this).addToRequestQueue(JR_request);
    }


    /**
     * Same request and "Table2" parse as data_by_customer. The difference is the heading, which
     * shows the employee name, and the adapter, which shows location, code and purpose.
     */
    private void data_by_employee() {
        progress_bar.setVisibility(View.VISIBLE);
        JsonObjectRequest JR_request = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.10:8180/api/UniversalCalender/fillmeetinglist?prefix=" + pass_date_for_api + "&&val=ALL&&CMPNYm_ID=" + company_id + "&&ddlval=" + id_employee, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progress_bar.setVisibility(View.GONE);
                try {
                    universal_cal_popup_models = new ArrayList<Universal_cal_popup_model>();
                    JSONArray jsonArray = response.getJSONArray("Table2");

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject product = jsonArray.getJSONObject(j);

                        String id_mid_inqref_custcode = product.getString("MID_INQRef_CUSTCode");
                        String id_custcontname_location = product.getString("CustContName_Location");
                        String id_emply_name = product.getString("EMPLY_Name");
                        String id_meetingid = product.getString("MeetingID");
                        String id_meet_purpose_tx = product.getString("MITPUR_Purpose");
                        String id_cusv_emp_id = product.getString("CUSTVISITxc3c1_EMPLYm_ID");
                        String id_inqx3_id = product.getString("INQxp_ID");
                        // Set for each row, so with several employees the heading names only the
                        // last row's employee.
                        tx_name.setText(id_emply_name);

                        Universal_cal_popup_model universal_cal_popup_model = new Universal_cal_popup_model(id_mid_inqref_custcode, id_custcontname_location, id_emply_name, id_meet_purpose_tx);
                        universal_cal_popup_models.add(universal_cal_popup_model);
                    }
                    rv_popup_menu.setHasFixedSize(true);
                    mLayoutManager1 = new LinearLayoutManager(getApplicationContext());
                    rv_popup_menu.setLayoutManager(mLayoutManager1);

                    // The first list view is reused by all three modes. Setting a new adapter
                    // replaces whatever the previous mode left there.
                    By_Employee_Adapter by_employee_adapter = new By_Employee_Adapter(getApplicationContext(), universal_cal_popup_models);
                    rv_popup_menu.setAdapter(by_employee_adapter);
                    by_employee_adapter.notifyDataSetChanged(); // Notify the adapter
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_bar.setVisibility(View.GONE);
                volleyError(error);

            }
        });
        MySingleton.getInstance(BaseActivity.this).addToRequestQueue(JR_request);
    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
        // A long press only shows the event name and opens nothing.
        Toast.makeText(this, "Long pressed event: " + event.getName(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEmptyViewLongPress(Calendar time) {
        // An empty-slot long press shows the slot formatted by getEventTitle, while a plain tap
        // opens the add form.
        Toast.makeText(this, "Empty view long pressed: " + getEventTitle(time), Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets subclasses reach the WeekView, for example to refresh it after loading events.
     */
    public WeekView getWeekView() {
        return mWeekView;
    }


    /**
     * Opens the add-meeting form for the tapped empty slot. The slot time is found by parsing the
     * Calendar's toString text, as in onEventClick, and prefills the date, a start time and an end
     * time one hour later. The form's dropdowns are loaded by separate requests whose order does
     * not matter, except that lead conversion waits for a purpose.
     */
    @Override
    public void onEmptyViewClicked(Calendar date) {

        Log.d("Logtiming", date.toString());
        String timing = date.toString();
        // The text is split on "[" and "]" in the same way as in onEventClick. A text with fewer
        // pieces makes nextToken throw NoSuchElementException, and this method does not catch it.
        StringTokenizer st_timing = new StringTokenizer(timing, "[");
        String str1 = st_timing.nextToken();
        String str2 = st_timing.nextToken();
        String mainstring2_1 = st_timing.nextToken();


        StringTokenizer st_timing_2 = new StringTokenizer(mainstring2_1, "]");
        String mainstring1 = st_timing_2.nextToken();
        String mainstring2 = st_timing_2.nextToken();

        Log.d("mainstringvalues", mainstring2);
        StringTokenizer st_timing_3 = new StringTokenizer(mainstring2, ",");
        // At least seventeen comma-separated pieces must be present. Pieces four, five, eight,
        // fourteen, fifteen and sixteen are read as year, month, day, hour, minute and second.
        String time1 = st_timing_3.nextToken();
        String time2 = st_timing_3.nextToken();
        String time3 = st_timing_3.nextToken();
        String time4 = st_timing_3.nextToken();
        String time5 = st_timing_3.nextToken();
        String time6 = st_timing_3.nextToken();
        String time7 = st_timing_3.nextToken();
        String time8 = st_timing_3.nextToken();
        String time9 = st_timing_3.nextToken();

        String time10 = st_timing_3.nextToken();
        String time11 = st_timing_3.nextToken();
        String time12 = st_timing_3.nextToken();
        String time13 = st_timing_3.nextToken();
        String time14 = st_timing_3.nextToken();
        String time15 = st_timing_3.nextToken();
        String time16 = st_timing_3.nextToken();
        String time17 = st_timing_3.nextToken();

        Log.d("time1", time1);
        Log.d("time2", time2);
        Log.d("time3", time3);
        Log.d("time4", time4);
        Log.d("time5", time5);
        Log.d("time6", time6);
        Log.d("time7", time7);
        Log.d("time8", time8);
        Log.d("time9", time9);
        Log.d("time10", time10);
        Log.d("time11", time11);
        Log.d("time12", time12);
        Log.d("time13", time13);
        Log.d("time14", time14);
        Log.d("time15", time15);
        Log.d("time16", time16);
        Log.d("time17", time17);


        // Each chosen piece is split on "=". The second token is the number that Integer.valueOf
        // parses below.
        StringTokenizer st_timing_4 = new StringTokenizer(time4, "=");
        String time4_cat = st_timing_4.nextToken();
        String time4_cat2 = st_timing_4.nextToken();
        Log.d("timeyear", time4_cat);
        Log.d("timeyear", time4_cat2);

        StringTokenizer st_timing_5 = new StringTokenizer(time5, "=");
        String time5_cat = st_timing_5.nextToken();
        String time5_cat2 = st_timing_5.nextToken();
        Log.d("timemonth", time5_cat);
        Log.d("timemonth", time5_cat2);

        StringTokenizer st_timing_6 = new StringTokenizer(time8, "=");
        String time6_cat = st_timing_6.nextToken();
        String time6_cat2 = st_timing_6.nextToken();
        Log.d("timeday", time6_cat);
        Log.d("timeday", time6_cat2);


        StringTokenizer st_timing_7 = new StringTokenizer(time14, "=");
        String time7_cat = st_timing_7.nextToken();
        String time7_cat2 = st_timing_7.nextToken();
        Log.d("timehour", time7_cat);
        Log.d("timehour", time7_cat2);


        StringTokenizer st_timing_8 = new StringTokenizer(time15, "=");
        String time8_cat = st_timing_8.nextToken();
        String time8_cat2 = st_timing_8.nextToken();
        Log.d("timemin", time8_cat);
        Log.d("timemin", time8_cat2);

        StringTokenizer st_timing_9 = new StringTokenizer(time16, "=");
        String time9_cat = st_timing_9.nextToken();
        String time9_cat2 = st_timing_9.nextToken();
        Log.d("timesec", time9_cat);
        Log.d("timesec", time9_cat2);

        // The add-meeting dialog is built fresh on each tap. The views found here are stored in
        // fields so that MeetingSchedule and the request callbacks can read them later.
        final Dialog dialog = new Dialog(BaseActivity.this);
        dialog.setContentView(R.layout.popup_add_event);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);
        ImageView close_imv_btn = (ImageView) dialog.findViewById(R.id.close_imv_btn);
        ImageView id_calendar_imv = (ImageView) dialog.findViewById(R.id.id_calendar_imv);
        ImageView id_start_time_imv = (ImageView) dialog.findViewById(R.id.id_start_time_imv);
        ImageView id_end_time_imv = (ImageView) dialog.findViewById(R.id.id_end_time_imv);

        // These view fields are declared further down the class. They are replaced on every
        // empty-slot tap, so only the latest dialog's views are read.
        txt_start_time = (TextView) dialog.findViewById(R.id.txt_start_time);
        txt_end_time = (TextView) dialog.findViewById(R.id.txt_end_time);
        txv_minutes_meeting = (TextView) dialog.findViewById(R.id.comments_textbox);
        txv_calendar = (TextView) dialog.findViewById(R.id.txv_calendar);

        // SearchableSpinner fields are read by MeetingSchedule for validation. Their adapters are
        // set by the dropdown requests started below.
        searchable_meet_purpose = (SearchableSpinner) dialog.findViewById(R.id.searchable_meet_purpose);
        searchable_meeting_conclusion_status = (SearchableSpinner) dialog.findViewById(R.id.searchable_meeting_conclusion_status);
        searchable_meeting_type = (SearchableSpinner) dialog.findViewById(R.id.searchable_meeting_type);
        searchable_lead_conversion_percentage = (SearchableSpinner) dialog.findViewById(R.id.searchable_lead_conversion_percentage);

        Calendar cal_time_day_view = Calendar.getInstance();
        SimpleDateFormat date_format_day_view = new SimpleDateFormat("dd/MMM/yyyy");
        // Any non-numeric value throws NumberFormatException here, before the dialog is shown.
        int year_int_day_view = Integer.valueOf(time4_cat2);
        int month_int_day_view = Integer.valueOf(time5_cat2);
        int date_int_day_view = Integer.valueOf(time6_cat2);
        int hour_int_day_view = Integer.valueOf(time7_cat2);
        int min_int_day_view = Integer.valueOf(time8_cat2);
        int sec_int_day_view = Integer.valueOf(time9_cat2);

        // Only year, day, month, hour and minute are set. Seconds and milliseconds stay at the
        // current moment, which does not affect the date or H:m text.
        Calendar cal1 = Calendar.getInstance();
        cal1.set(Calendar.YEAR, year_int_day_view);
        cal1.set(Calendar.DAY_OF_MONTH, date_int_day_view);
        cal1.set(Calendar.MONTH, month_int_day_view);
        cal1.set(Calendar.HOUR_OF_DAY, hour_int_day_view);
        cal1.set(Calendar.MINUTE, min_int_day_view);

        // dd/MMM/yyyy uses the device locale. For example, day 9 of month index 4 formats as
        // "09/May/" plus the year in English. This text is later sent as every date in the insert
        // request.
        SimpleDateFormat date_format3 = new SimpleDateFormat("dd/MMM/yyyy");
        currentDateString = date_format3.format(cal1.getTime());

        txv_calendar.setText(currentDateString);

        // H:m is not zero-padded, so 9:05 shows as "9:5". The picker callbacks write the same
        // unpadded form.
        SimpleDateFormat date_format2_start_time_day_view = new SimpleDateFormat("H:m");
        String currentDateString2_start_time_day_view = date_format2_start_time_day_view.format(cal1.getTime());

        txt_start_time.setText(currentDateString2_start_time_day_view);

        // End time defaults to one hour after the start time
        SimpleDateFormat date_format3_end_time_day_view = new SimpleDateFormat("H:m");
        // Cloning keeps cal1 at the start time while the copy moves forward one hour. For example,
        // a 23:30 start shows an end of "0:30".
        Calendar cal_end_time_day_view = (Calendar) cal1.clone();
        cal_end_time_day_view.add(Calendar.HOUR, 1);
        String currentDateString3_end_time_day_view = date_format3_end_time_day_view.format(cal_end_time_day_view.getTime());

        txt_end_time.setText(currentDateString3_end_time_day_view);
        // The numeric hour and minute strings, not the text views, are what MeetingSchedule sends.
        // The pickers update both, so they stay in step.
        selectedHour_start = String.valueOf(cal1.get(Calendar.HOUR_OF_DAY));
        selectedMinute_start = String.valueOf(cal1.get(Calendar.MINUTE));
        selectedHour_end = String.valueOf(cal_end_time_day_view.get(Calendar.HOUR_OF_DAY));
        selectedMinute_end = String.valueOf(cal_end_time_day_view.get(Calendar.MINUTE));


        id_calendar_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The date picker opens at today, not at the tapped slot. currentDateString is
                // reset to today's text, but the field only changes when a date is picked.
                Calendar cal1 = Calendar.getInstance();
                SimpleDateFormat date_format1 = new SimpleDateFormat("dd/MMM/yyyy");
                currentDateString = date_format1.format(cal1.getTime());

                DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year1, int month1, int dayOfMonth) {
                        Calendar cal2 = Calendar.getInstance();
                        // The picker's month is 0-based, the same as Calendar.set, so no shift is
                        // needed before formatting.
                        cal2.set(year1, month1, dayOfMonth);
                        SimpleDateFormat date_format = new SimpleDateFormat("dd/MMM/yyyy");
                        String currentDateString2 = date_format.format(cal2.getTime());
                        txv_calendar.setText(currentDateString2);

                    }
                };
                DatePickerDialog dialog_date = new DatePickerDialog(BaseActivity.this, date1, cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH), cal1.get(Calendar.DAY_OF_MONTH));
                // The minimum date is one second before now, so today stays selectable and earlier
                // days are blocked.
                dialog_date.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dialog_date.show();
            }
        });


        // Start time show current time__________
        id_start_time_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current time, not at the prefilled slot time. Picking a
                // time replaces both the shown text and the stored hour and minute.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);

                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(BaseActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        selectedHour_start = String.valueOf(selectedHour);
                        selectedMinute_start = String.valueOf(selectedMinute);
                        // The text is built by string concatenation, so it matches H:m. For
                        // example, 14 and 5 give "14:5".
                        txt_start_time.setText(selectedHour + ":" + selectedMinute);
                    }
                }, hour, minute, true);//Yes 24 hour time

                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });

        // End time show current time__________
        id_end_time_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the start picker, but writes the end hour and minute. No check keeps the
                // end time after the start time.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(BaseActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        selectedHour_end = String.valueOf(selectedHour);
                        selectedMinute_end = String.valueOf(selectedMinute);
                        txt_end_time.setText(selectedHour + ":" + selectedMinute);

                    }
                }, hour, minute, true);//Yes 24 hour time

                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });

        // Method to execute Json for Meet purpose
        json_data_meeting_purpose();
        searchable_meet_purpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedValue = searchable_meet_purpose.getItemAtPosition(searchable_meet_purpose.getSelectedItemPosition()).toString();
                // Positions match MITPUR_Purpose_Id because the names and ids are filled together.
                // Position 0 gives "0", and a lead-conversion request is still sent with that id.
                id_selected_meeting_purpose = MITPUR_Purpose_Id.get(position);
                // Here we Json request for Lead conversion percentage
                json_data_lead_conversion_percentage(id_selected_meeting_purpose);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Json request for meeting conclusion status
        json_data_meeting_conclusion_status();
        searchable_meeting_conclusion_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Index 0 gives the placeholder "0". MeetingSchedule refuses to send while
                // position 0 is selected.
                id_meeting_conclusion_status = REASON_ID.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //____________ Get value of spinner meeting type __________
        final ArrayAdapter<CharSequence> adapter_meeting_type = ArrayAdapter.createFromResource(this,
                R.array.meeting_type, android.R.layout.simple_spinner_item);
        // The meeting-type options come from the meeting_type string array. No server call is made
        // for them.
        adapter_meeting_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        searchable_meeting_type.setAdapter(adapter_meeting_type);
        searchable_meeting_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

                // getItemId of an ArrayAdapter returns the position itself, so selected_meet_type
                // is the selected index as text, for example "2". This is what is sent as the task
                // type.
                selected_meet_type = String.valueOf(adapter_meeting_type.getItemId(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        searchable_lead_conversion_percentage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                String id_selected_lead_conversion_percentage = arr_sp_lead_conversion_percentage_id.get(position);

                // Each percentage string is expected to hold two values separated by "|". For
                // example, "50|12" gives first_percentage "50" and second_wwffid "12". Spaces are
                // removed only from the first value, and a string without "|" makes the second
                // nextToken throw.
                String str = arr_sp_lead_conversion_Percentage.get(position);
                StringTokenizer st1 = new StringTokenizer(str, "|");
                first_percentage = st1.nextToken();
                first_percentage = first_percentage.replace(" ", "");
                second_wwffid = st1.nextToken();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All validation and the request happen in MeetingSchedule. The dialog stays open
                // after saving.
                MeetingSchedule();
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        close_imv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        // The dialog is shown only after every listener and request is set up. The responses fill
        // the spinners while it is visible.
        dialog.show();
    }

    // ____________  INTIALIZE VARIABLES ____________
    ArrayList<String> arr_sp_lead_conversion_percentage_id = new ArrayList<String>();
    /**
     * The three lead-conversion lists are parallel: the id, label and percentage pair at the same
     * index belong together. Index 0 is the placeholder, whose percentage "0|0" still splits
     * cleanly.
     */
    ArrayList<String> arr_sp_lead_conversion_percentage_name = new ArrayList<String>();
    ArrayList<String> arr_sp_lead_conversion_Percentage = new ArrayList<String>();


    /**
     * Null until the first empty-slot tap builds the add-meeting dialog. MeetingSchedule and the
     * dropdown callbacks depend on them being set.
     */
    SearchableSpinner searchable_meeting_conclusion_status, searchable_meet_purpose, searchable_meeting_type, searchable_lead_conversion_percentage;
    /**
     * Written by the conclusion-status and lead-conversion listeners and read by MeetingSchedule.
     * They stay null if their spinner never reports a selection.
     */
    String id_meeting_conclusion_status, first_percentage, second_wwffid;

    static final int TIME_DIALOG_ID = 1111;
    String selected_meet_type;
    /**
     * Hour and minute as strings from 0 to 23 and 0 to 59. They are set from the tapped slot and
     * then from the time pickers.
     */
    String selectedHour_start, selectedMinute_start;
    String selectedHour_end, selectedMinute_end;
    private int mHour, mMinute, mYear, mMonth, mDay;
    /**
     * Bound in onCreate to the view with id string.
     */
    TextView string;
    /**
     * Views of the most recent add-meeting dialog. MeetingSchedule reads their text at save time.
     */
    TextView txt_start_time, txt_end_time, txv_calendar, txv_minutes_meeting;
    private int hr, min;

    // Methed for json request for Meeting_purpose in my meeting popup dialog box
    private void json_data_meeting_purpose() {
        // Both lists are cleared when the request is sent. Opening the form again then starts from
        // an empty list instead of appending to the previous dialog's entries.
        MITPUR_Purpose_Id.clear();
        MITPUR_Purpose_Name.clear();
        JsonObjectRequest JR_request = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.10:8180/api/Fill_Customer_Support/Purpose_of_Meeting?Company_Id=" + company_id, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    // The placeholder goes in first, so server rows start at index 1.
                    // MeetingSchedule treats position 0 as nothing selected.
                    MITPUR_Purpose_Id.add("0");
                    MITPUR_Purpose_Name.add("----Select Purpose----");

                    JSONArray jsonArray = response.getJSONArray("Table");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject product = jsonArray.getJSONObject(j);
                        String MITPUR_Purpose = product.getString("MITPUR_Purpose");
                        String MITPUR_ID = product.getString("MITPUR_ID");


                        MITPUR_Purpose_Id.add(MITPUR_ID);
                        MITPUR_Purpose_Name.add(MITPUR_Purpose);


                        // The adapter is rebuilt for each row and the last one shows the full
                        // list. With an empty table no adapter is set, and the purpose spinner
                        // stays empty.
                        ArrayAdapter arrayAdapterTyreSize = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, MITPUR_Purpose_Name);
                        searchable_meet_purpose.setAdapter(arrayAdapterTyreSize);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                volleyError(error);
            }
        });
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(JR_request);
    }

    // Methed for json request for Meeting_conclusion_status in my meeting popup dialog box
    private void json_data_meeting_conclusion_status() {
        // Same pattern as the purpose dropdown: both lists are cleared, then the placeholder is
        // added, then the server rows.
        REASON_ID.clear();
        REASON_NAME.clear();
        JsonObjectRequest JR_request = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.10:8180/api/Fill_Customer_Support/Meeting_Conclusion_Status?Company_Id=" + company_id, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    REASON_ID.add("0");
                    REASON_NAME.add("----Select Status----");

                    JSONArray jsonArray = response.getJSONArray("Table");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject product = jsonArray.getJSONObject(j);

                        String REASNm_Name = product.getString("REASNm_Name");
                        // The id is read as an int and stored as text. A non-numeric REASNm_Id
                        // throws JSONException and stops the list at that row.
                        int REASNm_Id = product.getInt("REASNm_Id");

                        String REASNm_Id_String = String.valueOf(REASNm_Id);

                        REASON_ID.add(REASNm_Id_String);
                        REASON_NAME.add(REASNm_Name);


                        ArrayAdapter arrayAdapterTyreSize = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, REASON_NAME);
                        searchable_meeting_conclusion_status.setAdapter(arrayAdapterTyreSize);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                volleyError(error);
            }
        });
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(JR_request);
    }

    // Method for json request for Fill Lead Conversion Percentage in my meeting popup dialog box
    private void json_data_lead_conversion_percentage(String id_selected) {
        // The clear at request time removes stale options at once. The clear in the response makes
        // each response start empty, so when several purposes are picked quickly, the lists end up
        // holding only the last response to arrive.
        arr_sp_lead_conversion_percentage_id.clear();
        arr_sp_lead_conversion_percentage_name.clear();
        arr_sp_lead_conversion_Percentage.clear();

        JsonObjectRequest JR_request = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.10:8180/api/Fill_Customer_Support/Lead_Conversion_Percntge?Id=" + id_selected + "&&Company_Id=" + company_id, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    arr_sp_lead_conversion_percentage_id.clear();
                    arr_sp_lead_conversion_percentage_name.clear();
                    arr_sp_lead_conversion_Percentage.clear();

                    arr_sp_lead_conversion_percentage_id.add("0");
                    arr_sp_lead_conversion_percentage_name.add("Select Lead progress");
                    // This placeholder keeps the "|" split in the selection listener working when
                    // position 0 is selected.
                    arr_sp_lead_conversion_Percentage.add("0|0");

                    JSONArray jsonArray = response.getJSONArray("Table");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject product = jsonArray.getJSONObject(j);

                        // All three keys must exist in every row. A missing one throws
                        // JSONException and leaves only the rows read before it.
                        String WFFm_statusOverall1 = product.getString("WFFm_statusOverall1");
                        String WFFm_ID = product.getString("WFFm_ID");
                        String Percentage = product.getString("Percentage");

                        arr_sp_lead_conversion_percentage_id.add(WFFm_ID);
                        arr_sp_lead_conversion_percentage_name.add(WFFm_statusOverall1);
                        arr_sp_lead_conversion_Percentage.add(Percentage);

                        // The spinner shows the status labels, while the percentage strings are
                        // only read when an item is selected.
                        ArrayAdapter arrayAdapterTyreSize = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, arr_sp_lead_conversion_percentage_name);
                        searchable_lead_conversion_percentage.setAdapter(arrayAdapterTyreSize);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                volleyError(error);
            }
        });
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(JR_request);
    }

    // Method to proceed my meeting scheduled
    private void MeetingSchedule() {


        // Checks the form in a fixed order and marks only the first problem found. When every
        // check passes, it sends one POST with a JSON body built from the stored fields. The
        // request is asynchronous and its result appears as a toast.
        String start_time = txt_start_time.getText().toString();
        String end_time = txt_end_time.getText().toString();
        String CALANDER = txv_calendar.getText().toString();


        // The order of checks decides which error shows first: percentage, purpose, status, times,
        // date, then meeting type. Position 0 is the placeholder in the server lists and the first
        // array entry for meeting type.
        if (searchable_lead_conversion_percentage.getSelectedItemPosition() == (0)) {
            // getChildAt(0) is the spinner's selected-item view. It can be cast to TextView
            // because simple_spinner_item's root is a TextView.
            View view = searchable_lead_conversion_percentage.getChildAt(0);
            TextView errorText = (TextView) view;
            errorText.setError("Please Select Percentage.");
        } else if (searchable_meet_purpose.getSelectedItemPosition() == (0)) {
            View view = searchable_meet_purpose.getChildAt(0);
            TextView errorText = (TextView) view;
            errorText.setError("Please Select Purpose of Meeting.");
        } else if (searchable_meeting_conclusion_status.getSelectedItemPosition() == (0)) {
            View view = searchable_meeting_conclusion_status.getChildAt(0);
            TextView errorText = (TextView) view;
            errorText.setError("Please Select status");

        } else if (start_time.isEmpty()) {
            // The time and date texts are always prefilled from the tapped slot, so these checks
            // only fail if a view was left empty some other way.
            txt_start_time.setError("Please Enter Start time.");
            txt_start_time.requestFocus();
        } else if (end_time.isEmpty()) {
            txt_end_time.setError("Please Enter End time.");
            txt_end_time.requestFocus();
        } else if (CALANDER.isEmpty()) {
            txv_calendar.setError("Please Enter Date.");
            txv_calendar.requestFocus();
        } else if (searchable_meeting_type.getSelectedItemPosition() == (0)) {
            View view = searchable_meeting_type.getChildAt(0);
            TextView errorText = (TextView) view;
            errorText.setError("Please Select Meeting Type");

        } else {
            try {

                // Every value is a string. The schedule and actual fields get the same date and
                // times, and start and end share one date even if the end hour rolls past
                // midnight.
                Map<String, String> params = new HashMap<>();
                params.put("INQVSTxc3_CMPNYm_ID", company_id);
                params.put("INQVSTxc3_INQxp_ID", "0");
                params.put("INQVSTxc3_USERm_id", User_Id);
                params.put("INQVSTxc3_CUSTm_ID", "0");
                params.put("Schedule_Start_Date", txv_calendar.getText().toString());
                params.put("Schedule_End_Date", txv_calendar.getText().toString());
                params.put("Schedule_Start_Hrs", selectedHour_start);
                params.put("Schedule_End_Hrs", selectedHour_end);
                params.put("Schedule_Start_Min", selectedMinute_start);
                params.put("Schedule_End_Min", selectedMinute_end);
                // A fixed "60" is sent no matter which times were picked.
                params.put("INQVSTxc3_Sheduled_Hrs", "60");
                params.put("Actual_Start_Date", txv_calendar.getText().toString());
                params.put("Actual_End_Date", txv_calendar.getText().toString());
                params.put("Actual_Start_Hrs", selectedHour_start);
                params.put("Actual_End_Hrs", selectedHour_end);
                params.put("Actual_Start_Min", selectedMinute_start);
                params.put("Actual_End_Min", selectedMinute_end);
                params.put("AssignTo", "");
                // These come from the selection listeners. Validation above ensures positions
                // other than 0 were chosen for purpose and status.
                params.put("INQVSTxc3_MITPur_ID", id_selected_meeting_purpose);
                params.put("INQVSTxc3_CMNCNTCTmc_ID", "0");
                params.put("INQVSTxc3_Meeting_Remark", txv_minutes_meeting.getText().toString());
                params.put("INQVSTxc3_REASNm_Id", id_meeting_conclusion_status);
                params.put("INQVSTxc3_MeetingWRT", "1");
                params.put("INQVSTxc3_TASK_TYPE", selected_meet_type);
                params.put("INQVSTxc3_LOCATION", "sdg");
                params.put("INQVSTxc3_STDTm_ID", "0");
                params.put("INQVSTxc3_Is_Schedule_Final", "0");
                params.put("Percentage", first_percentage);
                params.put("WffmID", second_wwffid);
                params.put("INQVSTxc3_ID", "");
                params.put("USERm_ID", User_Id);
                params.put("CompanyID", company_id);
                Log.d("maindata", params.toString());

                // The map becomes the JSON body. POST with a body makes Volley send it with the
                // JSON content type, which getHeaders below also sets.
                JsonObjectRequest JR_request = new JsonObjectRequest(Request.Method.POST, "http://203.0.113.10:8180/api/InsertMeetingManager/Insert_MeetingManager",
                        new JSONObject(params), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The result comes from "Table1". Each row's result text holds at
                            // least three parts separated by "~".
                            JSONArray jsonArray = response.getJSONArray("Table1");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject product = jsonArray.getJSONObject(j);

                                String result = product.getString("result");
                                Log.d("datattaata", result);

                                // With fewer than three "~" parts, nextToken throws
                                // NoSuchElementException. The JSONException catch below does not
                                // handle it, and the outer try has already finished, because this
                                // callback runs later.
                                StringTokenizer st1 = new StringTokenizer(result, "~");
                                String str1 = st1.nextToken();
                                String str2 = st1.nextToken();
                                String str3 = st1.nextToken();
                                //str3 is the meeting_id

                                if (str1.equalsIgnoreCase("EVIS_I_S01")) {
                                    Log.d("meetig_id", str3);
                                    // MyNewIntentService is started only after a result code for a
                                    // successful insert.
                                    startService(new Intent(getApplicationContext(), MyNewIntentService.class));

                                    Toast.makeText(getApplicationContext(), "Meeting scheduled in the given slot", Toast.LENGTH_SHORT).show();
                                } else if (str1.equalsIgnoreCase("EVIS_U_S01")) {
                                    Toast.makeText(getApplicationContext(), "A meeting is already scheduled in the given slot.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("error_volley:", error.toString());
                        // Unlike the other requests, this error path shows the raw error text
                        // instead of calling volleyError.
                        Toast.makeText(getApplicationContext(), "error:" + error, Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        return headers;
                    }
                };

                MySingleton.getInstance(getApplicationContext()).addToRequestQueue(JR_request);

            } catch (Exception e) {
                e.getStackTrace();
                Toast.makeText(getApplicationContext(), "error:" + e, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Maps each Volley error type to a user message and checks them in this order, so the first
     * matching instanceof decides the toast. Error types not listed, including a plain
     * VolleyError, show nothing.
     */
    private void volleyError(VolleyError error) {
        if (error instanceof NetworkError) {
            Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(getApplicationContext(), "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(getApplicationContext(), "Cannot connect to Database server...Please check your connection!", Toast.LENGTH_LONG).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(getApplicationContext(), "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
        } else if (error instanceof NoConnectionError) {
            Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG).show();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(getApplicationContext(), "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Subclasses return the events WeekView should draw for each month it loads. The view calls it
     * through the month-change listener registered in onCreate.
     */
    @Override
    public abstract List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth);

    /**
     * Subclasses must implement this along with onMonthChange. It takes the event list together
     * with a Retrofit client response.
     */
    public abstract void success(List<Event> events, retrofit.client.Response response);

    /**
     * Renders the by-employee rows of the event popup, showing location, code and purpose for each
     * row. It keeps a reference to the list it is given, and each response builds a new list, so
     * rows never change under it.
     */
    public class By_Employee_Adapter extends RecyclerView.Adapter<By_Employee_Adapter.ProductListViewHolder> {
        ArrayList<Universal_cal_popup_model> universalCalPopupModels;
        private Context mContext;

        /**
         * mContext is stored but rows are inflated from the parent's context, so the context
         * passed in does not affect layout.
         */
        public By_Employee_Adapter(Context mContext, ArrayList<Universal_cal_popup_model> universalCalPopupModels) {
            this.mContext = mContext;
            this.universalCalPopupModels = universalCalPopupModels;
        }

        @NonNull
        @Override
        public ProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself. Attaching here
            // would add the view to the parent twice.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_universal_cal_by_employee, parent, false);
            ProductListViewHolder lowestLevelViewHolder = new ProductListViewHolder(view);
            return lowestLevelViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ProductListViewHolder holder, int position) {
            // position is always below getItemCount, so get never goes past the end while the list
            // is unchanged.
            Universal_cal_popup_model universal_cal_popup_model = universalCalPopupModels.get(position);

            holder.tx_CustContName_Location.setText(universal_cal_popup_model.getCustContName_Location());
            holder.tx_MID_INQRef_CUSTCode.setText(universal_cal_popup_model.getMID_INQRef_CUSTCode());
            holder.tx_meeting_purpose.setText(universal_cal_popup_model.getMeet_purpose_tx());
        }

        @Override
        public int getItemCount() {
            // The row count comes straight from the list. An empty server table gives an empty
            // list, not an error.
            return universalCalPopupModels.size();
        }


        /**
         * Finds the three row TextViews once per inflated row, so binding only sets text.
         */
        public class ProductListViewHolder extends RecyclerView.ViewHolder {

            public TextView tx_meeting_purpose, tx_CustContName_Location, tx_MID_INQRef_CUSTCode;


            public ProductListViewHolder(View view) {
                super(view);

                tx_meeting_purpose = (TextView) view.findViewById(R.id.tx_meet_purpose);
                tx_CustContName_Location = (TextView) view.findViewById(R.id.tx_CustContName_Location);
                tx_MID_INQRef_CUSTCode = (TextView) view.findViewById(R.id.tx_MID_INQRef_CUSTCode);
            }
        }
    }


    /**
     * Renders the by-customer rows, showing location, employee name and purpose. The customer name
     * is shown only in the popup heading.
     */
    public class By_customer_Adapter extends RecyclerView.Adapter<By_customer_Adapter.ProductListViewHolder> {
        ArrayList<Universal_cal_popup_model> universalCalPopupModels;
        private Context mContext;

        public By_customer_Adapter(Context mContext, ArrayList<Universal_cal_popup_model> universalCalPopupModels) {
            this.mContext = mContext;
            this.universalCalPopupModels = universalCalPopupModels;
        }

        @NonNull
        @Override
        public ProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each mode inflates its own row layout, so the view ids used by the holder must exist
            // in item_universal_cal_by_customer.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_universal_cal_by_customer, parent, false);
            ProductListViewHolder lowestLevelViewHolder = new ProductListViewHolder(view);
            return lowestLevelViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ProductListViewHolder holder, int position) {
            Universal_cal_popup_model universal_cal_popup_model = universalCalPopupModels.get(position);

            // Shows the employee where the by-employee adapter shows the code. The model carries
            // both, so swapping fields needs no request change.
            holder.tx_CustContName_Location.setText(universal_cal_popup_model.getCustContName_Location());
            holder.tx_EMPLY_Name.setText(universal_cal_popup_model.getEMPLY_Name());
            holder.tx_meeting_purpose.setText(universal_cal_popup_model.getMeet_purpose_tx());

        }

        @Override
        public int getItemCount() {
            return universalCalPopupModels.size();
        }


        /**
         * Holds the three row views for the by-customer layout. Each id must be present, or the
         * matching setText call in binding fails.
         */
        public class ProductListViewHolder extends RecyclerView.ViewHolder {

            public TextView tx_meeting_purpose, tx_CustContName_Location, tx_EMPLY_Name;


            public ProductListViewHolder(View view) {
                super(view);

                tx_meeting_purpose = (TextView) view.findViewById(R.id.tx_meeting_purpose);
                tx_CustContName_Location = (TextView) view.findViewById(R.id.tx_CustContName_Location);
                tx_EMPLY_Name = (TextView) view.findViewById(R.id.tx_EMPLY_Name);
            }
        }
    }


    /**
     * Renders one purpose's rows in the event popup: code, location and employee. The purpose
     * itself is shown only in that list's heading.
     */
    public class By_purpose_meeting_Adapter extends RecyclerView.Adapter<By_purpose_meeting_Adapter.ProductListViewHolder> {
        ArrayList<Universal_cal_popup_model> universalCalPopupModels;
        private Context mContext;

        public By_purpose_meeting_Adapter(Context mContext, ArrayList<Universal_cal_popup_model> universalCalPopupModels) {
            this.mContext = mContext;
            this.universalCalPopupModels = universalCalPopupModels;
        }

        @NonNull
        @Override
        public ProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The same row layout is used for all seven purpose lists, so changing it changes
            // every list at once.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_universal_cal_by_meeting_purpose, parent, false);
            ProductListViewHolder lowestLevelViewHolder = new ProductListViewHolder(view);
            return lowestLevelViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ProductListViewHolder holder, int position) {
            // Reads the model at the bound position and copies three of its four fields. The
            // purpose field is left out because each list holds a single purpose.
            Universal_cal_popup_model universal_cal_popup_model = universalCalPopupModels.get(position);

            holder.tx_MID_INQRef_CUSTCode.setText(universal_cal_popup_model.getMID_INQRef_CUSTCode());
            holder.tx_CustContName_Location.setText(universal_cal_popup_model.getCustContName_Location());
            holder.tx_EMPLY_Name.setText(universal_cal_popup_model.getEMPLY_Name());

        }

        @Override
        public int getItemCount() {
            return universalCalPopupModels.size();
        }


        /**
         * Finds the code, location and employee TextViews once per inflated purpose row.
         */
        public class ProductListViewHolder extends RecyclerView.ViewHolder {

            public TextView tx_MID_INQRef_CUSTCode, tx_CustContName_Location, tx_EMPLY_Name;


            public ProductListViewHolder(View view) {
                super(view);

                tx_MID_INQRef_CUSTCode = (TextView) view.findViewById(R.id.tx_MID_INQRef_CUSTCode);
                tx_CustContName_Location = (TextView) view.findViewById(R.id.tx_CustContName_Location);
                tx_EMPLY_Name = (TextView) view.findViewById(R.id.tx_EMPLY_Name);
            }
        }
    }
}
