/*
 * Signs a user in against the server and opens the home screen. onCreate skips the form when a
 * session is already stored. Otherwise the button runs userLogin, which checks both fields and
 * posts them as JSON through the shared Volley queue. On a reply whose Table array is not empty,
 * it stores the first row as the session and then calls openHome. openHome finishes this activity,
 * so Back from the home screen does not return to the form.
 */
package com.fenvilia.admin.bxlcrmapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    /**
     * Assigned only when the form is shown. userLogin relies on onCreate having got past the
     * session check and setContentView.
     */
    EditText edt_login_id, edt_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharedPrefManager.getInstance(getApplicationContext()).isLoggedIn()) {
            openHome();
            // The return skips setContentView, because this activity is already finishing.
            return;
        }
        setContentView(R.layout.activity_login);
        edt_login_id = findViewById(R.id.edt_login_id);
        edt_password = findViewById(R.id.edt_password);
        Button btn_login = findViewById(R.id.btn_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLogin();
            }
        });
    }

    private void userLogin() {
        // The login id is trimmed but the password is sent as typed, so spaces around it count.
        final String login_id = edt_login_id.getText().toString().trim();
        String password = edt_password.getText().toString();

        if (login_id.isEmpty()) {
            edt_login_id.setError("Please Enter Login Id.");
            edt_login_id.requestFocus();
        } else if (password.isEmpty()) {
            edt_password.setError("Please Enter Password.");
            edt_password.requestFocus();
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("USERm_LGN_ID", login_id);
            map.put("USERm_Password", password);

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, getString(R.string.server_url) + "/api/Login/User_Login",
                    new JSONObject(map), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONArray table = response.getJSONArray("Table");
                        // An empty Table is taken as rejected credentials, because the HTTP
                        // request itself succeeded.
                        if (table.length() == 0) {
                            Toast.makeText(getApplicationContext(), "Invalid Login Id or Password", Toast.LENGTH_LONG).show();
                            return;
                        }
                        JSONObject user = table.getJSONObject(0);
                        // The session keys are the reply's column names, which other screens read
                        // back through SharedPrefManager. The login time is the device clock at
                        // this moment.
                        SharedPrefManager.getInstance(getApplicationContext()).userLogin(user.getString("USERm_ID"),
                                user.getString("USERm_LGN_ID"), user.getString("COMPANY_ID"), user.getString("EMPLYm_ID"),
                                new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss").format(new Date()));
                        openHome();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "error:" + error, Toast.LENGTH_SHORT).show();
                }
            });
            MySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
        }
    }

    private void openHome() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
