/*
 * Lets a user schedule a meeting. onCreate fills in today's date and a one-hour slot starting now,
 * wires the date and time pickers, and starts requests that fill the purpose and conclusion-status
 * spinners from the server. Choosing a purpose starts a further request that refills the
 * lead-progress spinner, whose rows each carry a percentage and an id. Every network-filled
 * spinner is mirrored by parallel lists with a placeholder at index 0, so a selected position
 * indexes straight into the id lists. On save, MeetingSchedule checks the inputs in a fixed order,
 * posts them as one JSON object, and reports the server's coded result with a toast.
 */
package com.fenvilia.admin.bxlcrmapplication;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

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
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in fields shared by onCreate's listeners, the three loaders and MeetingSchedule;
 * Volley delivers responses on the main thread, so listeners and response handlers never run at
 * the same time.
 */
public class ScheduleMeetingActivity extends AppCompatActivity {

    /**
     * MeetingSchedule reads these views back; the date and both time views are prefilled in
     * onCreate and later overwritten only by the pickers.
     */
    TextView txt_start_time,txt_end_time,txv_minutes_meeting,txv_calendar;
    /**
     * Purpose, status and lead-progress spinners are filled by network loaders, while the meeting
     * type spinner is filled from a resource array in onCreate.
     */
    SearchableSpinner searchable_meet_purpose,searchable_meeting_conclusion_status,searchable_meeting_type
            ,searchable_lead_conversion_percentage;
    private int mYear, mMonth, mDay;
    /**
     * Selections and time parts kept as strings and sent unchanged. The four hour and minute
     * fields are always set in onCreate, while the selection ids stay null until their spinner's
     * listener fires.
     */
    String  company_id,User_Id,emp_id
            ,selected_meet_type,
            currentDateString,id_selected_meeting_purpose,id_meeting_conclusion_status,id_employee,
            selectedHour_start,selectedMinute_start,selectedHour_end,selectedMinute_end
            ,first_percentage,second_wwffid;

    private int hr,min,mHour,mMinute;
    static final int TIME_DIALOG_ID = 1111;

    /**
     * Parallel to MITPUR_Purpose_Name: index i of both lists describes spinner row i, and index 0
     * holds the placeholder id "0".
     */
    ArrayList<String> MITPUR_Purpose_Id = new ArrayList<>();
    ArrayList<String> MITPUR_Purpose_Name = new ArrayList<>();
    /**
     * Parallel to REASON_NAME in the same way, with placeholder id "0" at index 0.
     */
    ArrayList<String> REASON_ID = new ArrayList<>();
    ArrayList<String> REASON_NAME = new ArrayList<>();
    /**
     * Three lists kept in step for the lead-progress spinner: WFFm id, display name, and a
     * combined percentage and id string that is split when a row is selected.
     */
    ArrayList<String> arr_sp_lead_conversion_percentage_id = new ArrayList<>();
    ArrayList<String> arr_sp_lead_conversion_percentage_name = new ArrayList<>();
    ArrayList<String> arr_sp_lead_conversion_Percentage = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_add_event);
        Button btn_save = findViewById(R.id.btn_save);
        Button btn_close = findViewById(R.id.btn_close);
        ImageView close_imv_btn = findViewById(R.id.close_imv_btn);
        ImageView id_calendar_imv = findViewById(R.id.id_calendar_imv);
        ImageView id_start_time_imv = findViewById(R.id.id_start_time_imv);
        ImageView id_end_time_imv = findViewById(R.id.id_end_time_imv);

        txt_start_time = findViewById(R.id.txt_start_time);
        txt_end_time = findViewById(R.id.txt_end_time);
        txv_minutes_meeting = findViewById(R.id.comments_textbox);
        txv_calendar = findViewById(R.id.txv_calendar);

        searchable_meet_purpose = findViewById(R.id.searchable_meet_purpose);
        searchable_meeting_conclusion_status = findViewById(R.id.searchable_meeting_conclusion_status);
        searchable_meeting_type = findViewById(R.id.searchable_meeting_type);
        searchable_lead_conversion_percentage = findViewById(R.id.searchable_lead_conversion_percentage);

        // Read once here; company_id goes into every loader URL, and company_id and User_Id both
        // go into the save payload.
        company_id = SharedPrefManager.getInstance(getApplicationContext()).getAddOrSell("COMPANY_ID");
        emp_id = SharedPrefManager.getInstance(getApplicationContext()).getAddOrSell("EMPLYm_ID");
        User_Id = SharedPrefManager.getInstance(getApplicationContext()).getUserId();

        final Calendar c = Calendar.getInstance();
        // Only the label text is kept, not a parsed date; MeetingSchedule sends whatever text the
        // label shows.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        currentDateString = sdf.format(c.getTime());
        txv_calendar.setText(currentDateString);

        // Unpadded 24-hour format: at 9:05 this yields "9:5", which the tokenizer splits into hour
        // "9" and minute "5".
        DateFormat sdf_time = new SimpleDateFormat("H:m");
        Date now_sdf_time = new Date();
        String current_time = sdf_time.format(now_sdf_time);
        StringTokenizer t1= new StringTokenizer(current_time,":");
        selectedHour_start = t1.nextToken();
        selectedMinute_start = t1.nextToken();
        txt_start_time.setText(current_time);

        // Default end time is one hour after now
        DateFormat sdf_time_to_time = new SimpleDateFormat("H:m");
        // c is advanced only after currentDateString was formatted, so the shown date stays today.
        // At 23:30 the end time wraps to "0:30" while the date label is unchanged.
        c.add(Calendar.HOUR_OF_DAY, 1);
        String current_time_to = sdf_time_to_time.format(c.getTime());
        StringTokenizer t2= new StringTokenizer(current_time_to,":");
        selectedHour_end = t2.nextToken();
        selectedMinute_end = t2.nextToken();
        txt_end_time.setText(current_time_to);

        id_calendar_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts the picker from today rather than from the date already in the
                // label.
                final Calendar c = Calendar.getInstance();

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy");
                currentDateString = sdf.format(c.getTime());

                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {


                        final Calendar c =  Calendar.getInstance();
                        c.set(year,monthOfYear,dayOfMonth);

                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy");
                        String currentDateString = sdf1.format(c.getTime());


                        // Only the label changes; MeetingSchedule later copies this text into all
                        // four date fields of the request.
                        txv_calendar.setText(currentDateString);


                    }
                };

                DatePickerDialog dialog = new DatePickerDialog(ScheduleMeetingActivity.this, date, c
                        .get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                // Subtracting one second keeps today selectable while every earlier day is
                // disabled.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dialog.show();

            }
        });

        id_start_time_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The picker opens at the current time, not at the earlier choice; the final true
                // selects 24-hour mode, which matches the H:m text set in onCreate.
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);

                TimePickerDialog datePickerDialog = new TimePickerDialog(ScheduleMeetingActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int selHourOfDay, int selMinute)
                            {
                                // Stored without zero padding, the same as the defaults: 14:05
                                // gives "14" and "5".
                                selectedHour_start = String.valueOf(selHourOfDay);
                                selectedMinute_start = String.valueOf(selMinute);
                                txt_start_time.setText(selHourOfDay + ":" + selMinute);
                            }
                        }, hour, minute, true);

                datePickerDialog.setTitle("Select Time");
                datePickerDialog.show();
            }
        });

        id_end_time_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);

                TimePickerDialog datePickerDialog = new TimePickerDialog(ScheduleMeetingActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int selHourOfDay, int selMinute) {

                                // Set independently of the start fields; only these strings, not
                                // the label text, go into the request's hour and minute fields.
                                selectedHour_end = String.valueOf(selHourOfDay);
                                selectedMinute_end = String.valueOf(selMinute);
                                txt_end_time.setText(selHourOfDay + ":" + selMinute);
                            }
                        }, hour, minute, true);

                datePickerDialog.setTitle("Select Time");
                datePickerDialog.show();
            }
        });

        // The request runs asynchronously, so the listener below is attached before any response
        // arrives. Each response sets a new adapter on the spinner.
        json_data_meeting_purpose();

        searchable_meet_purpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String Item = searchable_meet_purpose.getItemAtPosition(searchable_meet_purpose.getSelectedItemPosition()).toString();
                // Position i maps straight to MITPUR_Purpose_Id because both lists got the
                // placeholder first and then the rows in the same order. Selecting any row, the
                // placeholder included, reloads the lead-progress list for that id.
                id_selected_meeting_purpose = MITPUR_Purpose_Id.get(i);
                json_data_lead_conversion_percentage(id_selected_meeting_purpose);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        json_data_meeting_conclusion_status();

        searchable_meeting_conclusion_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Row i of the status spinner lines up with REASON_ID, which starts with the
                // placeholder "0".
                id_meeting_conclusion_status = REASON_ID.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Built from R.array.meeting_type, so position 0 is that array's first entry, which
        // MeetingSchedule treats as no choice made.
        final ArrayAdapter adapter_meeting_type = ArrayAdapter.createFromResource(ScheduleMeetingActivity.this,R.array.meeting_type,android.R.layout.simple_spinner_item);
        adapter_meeting_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        searchable_meeting_type.setAdapter(adapter_meeting_type);

        searchable_meeting_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // ArrayAdapter.getItemId returns the position itself, so the meeting type is sent
                // as its row index, for example "2" for the third entry.
                selected_meet_type = String.valueOf(adapter_meeting_type.getItemId(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        searchable_lead_conversion_percentage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                String emp_id = arr_sp_lead_conversion_percentage_id.get(i);
                // Index i is valid because the loader adds the same number of entries to the id,
                // name and percentage lists.
                String emp_id_percentage = arr_sp_lead_conversion_Percentage.get(i);
                // Entry has the form "<percentage>|<WFFm id>"
                StringTokenizer t1 = new StringTokenizer(emp_id_percentage,"|");
                // An entry "40 |12" gives first_percentage "40" once the space is removed, and
                // second_wwffid "12". The placeholder "0|0" gives "0" and "0". An entry without
                // "|" makes the second nextToken throw NoSuchElementException.
                first_percentage = t1.nextToken();
                first_percentage =  first_percentage.replace(" ","");
                second_wwffid = t1.nextToken();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Save only validates and sends; the form stays open afterwards, so each further tap sends
        // another request.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeetingSchedule();
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started again and this screen is finished, so Back does not
                // return to the form.
                Intent intent =  new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        close_imv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Validates the form and, when every check passes, posts the meeting to the server. The checks
     * run in order, and only the first failure is flagged; the rest are not evaluated until it is
     * corrected.
     */
    private void MeetingSchedule() {

        String str_txt_start_time = txt_start_time.getText().toString();
        String str_txt_end_time = txt_end_time.getText().toString();
        String str_txv_calendar = txv_calendar.getText().toString();
        int pos_selected_level_name_spinner = searchable_lead_conversion_percentage.getSelectedItemPosition();
        int pos_selected_sp_cust2_id = searchable_meet_purpose.getSelectedItemPosition();
        int pos_selected_sp_cust3_id = searchable_meeting_conclusion_status.getSelectedItemPosition();
        int pos_searchable_meeting_type = searchable_meeting_type.getSelectedItemPosition();


        // Position 0 is the placeholder row that the loaders insert, so it counts as no selection.
        if (pos_selected_level_name_spinner == 0) {
            // The spinner's child 0 is its shown row; simple_spinner_item inflates a TextView, so
            // the cast holds and the error icon appears on that row.
            TextView tv = (TextView) searchable_lead_conversion_percentage.getChildAt(0);
            tv.setError("Please Select Percentage.");
        }
        else if (pos_selected_sp_cust2_id == 0) {
            TextView tv = (TextView) searchable_meet_purpose.getChildAt(0);
            tv.setError("Please Select Purpose of Meeting.");
        }
        else if (pos_selected_sp_cust3_id == 0) {
            TextView tv = (TextView) searchable_meeting_conclusion_status.getChildAt(0);
            tv.setError("Please Select status");
        }
        else if (str_txt_start_time.isEmpty()) {
            txt_start_time.setError("Please Enter Start time.");
            txt_start_time.requestFocus();
        }
        else if (str_txt_end_time.isEmpty()) {
            txt_end_time.setError("Please Enter End time.");
            txt_end_time.requestFocus();
        }
        else if (str_txv_calendar.isEmpty()) {
            txv_calendar.setError("Please Enter Date.");
            txv_calendar.requestFocus();
        }
        else if(pos_searchable_meeting_type == 0){
            TextView tv = (TextView) searchable_meeting_type.getChildAt(0);
            tv.setError("Please Select Meeting Type");
        }
        else {
        try {
            // The scheduled and actual fields get the same values, and the start and end dates
            // both come from the single date label.
            Map<String, String> map = new HashMap<String, String>();
            map.put("INQVSTxc3_CMPNYm_ID", company_id);
            map.put("INQVSTxc3_INQxp_ID", "0");
            map.put("INQVSTxc3_USERm_id", User_Id);
            map.put("INQVSTxc3_CUSTm_ID", "0");
            map.put("Schedule_Start_Date", txv_calendar.getText().toString());
            map.put("Schedule_End_Date", txv_calendar.getText().toString());
            // The hours and minutes come from the string fields set by onCreate and the pickers,
            // not from the label text, so both carry the same unpadded numbers.
            map.put("Schedule_Start_Hrs", selectedHour_start);
            map.put("Schedule_End_Hrs", selectedHour_end);
            map.put("Schedule_Start_Min", selectedMinute_start);
            map.put("Schedule_End_Min", selectedMinute_end);
            map.put("INQVSTxc3_Sheduled_Hrs", "60");
            map.put("Actual_Start_Date", txv_calendar.getText().toString());
            map.put("Actual_End_Date", txv_calendar.getText().toString());
            map.put("Actual_Start_Hrs", selectedHour_start);
            map.put("Actual_End_Hrs", selectedHour_end);
            map.put("Actual_Start_Min", selectedMinute_start);
            map.put("Actual_End_Min", selectedMinute_end);
            map.put("AssignTo", "");
            map.put("INQVSTxc3_MITPur_ID", id_selected_meeting_purpose);
            map.put("INQVSTxc3_CMNCNTCTmc_ID", "0");
            map.put("INQVSTxc3_Meeting_Remark", txv_minutes_meeting.getText().toString());
            map.put("INQVSTxc3_REASNm_Id", id_meeting_conclusion_status);
            map.put("INQVSTxc3_MeetingWRT", "1");
            map.put("INQVSTxc3_TASK_TYPE", selected_meet_type);
            map.put("INQVSTxc3_LOCATION", "sdg");
            map.put("INQVSTxc3_STDTm_ID", "0");
            map.put("INQVSTxc3_Is_Schedule_Final", "0");
            // Both values come from the lead-progress listener's split of the selected row.
            map.put("Percentage", first_percentage);
            map.put("WffmID", second_wwffid);
            map.put("INQVSTxc3_ID", "");
            map.put("USERm_ID", User_Id);
            map.put("CompanyID", company_id);

            Log.d("maindata", map.toString());

            // JsonObjectRequest sends the JSON built from the map as the POST body and parses the
            // reply as a JSONObject before the listener sees it.
            final JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.POST , "http://203.0.113.10:8180/api/InsertMeetingManager/Insert_MeetingManager", new JSONObject(map), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        // Every row of "Table1" is handled, and each row can raise its own toast.
                        JSONArray table = response.getJSONArray("Table1");

                        for (int i = 0; i < table.length(); i++) {
                            JSONObject jsonObject = table.getJSONObject(i);
                            String group_than_emp = jsonObject.getString("result");
                            Log.d("datattaata",group_than_emp);
                            // Result has the form "<code>~<message>~<meeting id>"
                            StringTokenizer stringTokenizer = new StringTokenizer( group_than_emp,"~");
                            // A result "CODE~text~17" yields code "CODE", message "text" and
                            // meeting id "17"; a result with fewer than three parts throws
                            // NoSuchElementException here.
                            String varify_text = stringTokenizer.nextToken();
                            String Message = stringTokenizer.nextToken();
                            String meetig_id = stringTokenizer.nextToken();
                            // EVIS_I_S01 starts MyNewIntentService and confirms the slot;
                            // EVIS_U_S01 only warns; any other code shows nothing.
                            if(varify_text.equalsIgnoreCase("EVIS_I_S01")){
                                Log.d("meetig_id",meetig_id);
                                startService(new Intent(getApplicationContext(), MyNewIntentService.class));
                                Toast toast = Toast.makeText(getApplicationContext(),"Meeting scheduled in the given slot",Toast.LENGTH_LONG);
                                toast.show();
                            }else if(varify_text.equalsIgnoreCase("EVIS_U_S01")){
                               Toast toast = Toast.makeText(getApplicationContext(),"A meeting is already scheduled in the given slot.",Toast.LENGTH_LONG);
                               toast.show();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //Showing error message if something goes wrong
                    Log.d("error_volley:", error.toString());
                    // Unlike the loaders, this listener shows the raw error text instead of the
                    // messages from volleyError.
                    Toast.makeText(getApplicationContext(), "error:" + error, Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Supplies the header map Volley sends with this request, naming JSON in UTF-8
                    // as the content type.
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    return headers;
                }

            };
            // The request goes onto the shared queue held by MySingleton, and the response arrives
            // later through the listeners above.
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
        }catch (Exception ex)
        {
            ex.getStackTrace();
            // Any exception raised while building or queuing the request is reported in a short
            // toast with the exception text.
            Toast.makeText(getApplicationContext(), "error:" + ex, Toast.LENGTH_SHORT).show();
        }
        }
    }

    /**
     * Fills the purpose spinner. The lists are cleared before the request, and the placeholder is
     * added in the response, so each load leaves exactly one placeholder, at index 0.
     */
    private void json_data_meeting_purpose() {
        MITPUR_Purpose_Id.clear();
        MITPUR_Purpose_Name.clear();
        final JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST , "http://203.0.113.10:8180/api/Fill_Customer_Support/Purpose_of_Meeting?Company_Id="+company_id,
                null , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The placeholder comes first so that spinner position i and list index i
                    // refer to the same purpose.
                    MITPUR_Purpose_Id.add("0");
                    MITPUR_Purpose_Name.add("----Select Purpose----");

                    JSONArray table = response.getJSONArray("Table");

                    for (int i = 0; i < table.length(); i++) {
                        JSONObject jsonObject = table.getJSONObject(i);
                        String MITPUR_Purpose = jsonObject.getString("MITPUR_Purpose");
                        String MITPUR_ID = jsonObject.getString("MITPUR_ID");
                        MITPUR_Purpose_Id.add(MITPUR_ID);
                        MITPUR_Purpose_Name.add(MITPUR_Purpose);
                        // A new adapter is built and set for every row; the last one, made after
                        // the final row, shows the whole list. With an empty table no adapter is
                        // set, and the spinner keeps whatever it showed before.
                        ArrayAdapter<String> spinneradapter = new ArrayAdapter<String>(getApplicationContext(),
                                android.R.layout.simple_spinner_item, MITPUR_Purpose_Name);
                        searchable_meet_purpose.setAdapter(spinneradapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are mapped to a user message by type in volleyError; the lists stay
                // empty until a later successful load.
                volleyError(error);
            }
        });

        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    /**
     * Fills the conclusion-status spinner in the same way as the purpose loader, with "0" as the
     * placeholder id.
     */
    private void json_data_meeting_conclusion_status() {
        REASON_ID.clear();
        REASON_NAME.clear();
        final JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST , "http://203.0.113.10:8180/api/Fill_Customer_Support/Meeting_Conclusion_Status?Company_Id="+company_id,
                null , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    REASON_ID.add("0");
                    REASON_NAME.add("----Select Status----");

                    JSONArray table = response.getJSONArray("Table");

                    for (int i = 0; i < table.length(); i++) {
                        JSONObject jsonObject = table.getJSONObject(i);
                        String REASNm_Name = jsonObject.getString("REASNm_Name");
                        // getInt requires a numeric id; it is stored as text so that every id list
                        // holds strings for the request map.
                        String REASNm_Id = String.valueOf(jsonObject.getInt("REASNm_Id"));
                        REASON_ID.add(REASNm_Id);
                        REASON_NAME.add(REASNm_Name);
                        ArrayAdapter<String> spinneradapter = new ArrayAdapter<String>(getApplicationContext(),
                                android.R.layout.simple_spinner_item, REASON_NAME);
                        // As with purposes, the adapter is replaced on each row, and the final one
                        // covers every status.
                        searchable_meeting_conclusion_status.setAdapter(spinneradapter);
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

        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    /**
     * Refills the lead-progress spinner for the chosen purpose id. It runs on every purpose
     * selection, including the automatic one when the purpose adapter is first set.
     */
    private void json_data_lead_conversion_percentage(String ID) {


        arr_sp_lead_conversion_percentage_id.clear();
        arr_sp_lead_conversion_percentage_name.clear();
        arr_sp_lead_conversion_Percentage.clear();

        final JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST , "http://203.0.113.10:8180/api/Fill_Customer_Support/Lead_Conversion_Percntge?Id="+ID+"&&Company_Id="+company_id,
                null , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Clearing again inside the response matters because several purpose
                    // selections can each queue a request. Whichever response arrives rebuilds all
                    // three lists from scratch, so they always stay the same length.
                    arr_sp_lead_conversion_percentage_id.clear();
                    arr_sp_lead_conversion_percentage_name.clear();
                    arr_sp_lead_conversion_Percentage.clear();
                    arr_sp_lead_conversion_percentage_id.add("0");
                    arr_sp_lead_conversion_percentage_name.add("Select Lead progress");
                    // Placeholder keeps the percentage list aligned with the name list
                    arr_sp_lead_conversion_Percentage.add("0|0");

                    JSONArray table = response.getJSONArray("Table");

                    for (int i = 0; i < table.length(); i++) {
                        JSONObject jsonObject = table.getJSONObject(i);
                        String WFFm_Name = jsonObject.getString("WFFm_statusOverall1");
                        String WFFm_ID = jsonObject.getString("WFFm_ID");
                        String Percentage = jsonObject.getString("Percentage");
                        arr_sp_lead_conversion_percentage_id.add(WFFm_ID);
                        arr_sp_lead_conversion_percentage_name.add(WFFm_Name);
                        // The raw "Percentage" string is stored whole; it is split on "|" only
                        // when a row is selected.
                        arr_sp_lead_conversion_Percentage.add(Percentage);

                        ArrayAdapter<String> spinneradapter = new ArrayAdapter<String>(getApplicationContext(),
                                android.R.layout.simple_spinner_item, arr_sp_lead_conversion_percentage_name);
                        searchable_lead_conversion_percentage.setAdapter(spinneradapter);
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

        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    /**
     * Turns a Volley failure into a long toast. Checks run top to bottom, and the first matching
     * type picks the message; an error of none of these types, such as a plain VolleyError, shows
     * nothing.
     */
    private void volleyError(VolleyError error) {

        if(error instanceof NetworkError) {
            Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG).show();
        }
        else if(error instanceof ServerError) {
            Toast.makeText(getApplicationContext(), "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
        }
        else if(error instanceof AuthFailureError) {
            Toast.makeText(getApplicationContext(), "Cannot connect to Database server...Please check your connection!", Toast.LENGTH_LONG).show();
        }
        else if(error instanceof ParseError) {
            Toast.makeText(getApplicationContext(), "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
        }
        else if(error instanceof NoConnectionError) {
            Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG).show();
        }
        else if(error instanceof TimeoutError) {
            Toast.makeText(getApplicationContext(), "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG).show();
        }

    }
}
