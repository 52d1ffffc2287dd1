/*
 * Shows a dashboard with three summary boxes, and on a tap shows the list of rows behind one box,
 * all loaded as JSON from a remote service through Volley. onViewCreated binds the views and reads
 * the user, company and employee ids from SharedPrefManager. It then calls get_data_three_boxes at
 * once to fill each box's header and detail text. Each box's click listener shows only its own
 * RecyclerView, hides the other two and calls its fetch method. That method posts a request and,
 * on response, builds a fresh model list and a new adapter for that RecyclerView. Every request
 * goes through the shared MySingleton queue, and every failure is reported through volleyError.
 */
package com.fenvilia.admin.bxlcrmapplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardFragment extends Fragment {

    /**
     * The three tappable boxes; each one's click listener decides which of the three RecyclerViews
     * below is visible.
     */
    LinearLayout linear_box_one, linear_box_two, linear_box_three;

    RecyclerView rv_Dashboar_Box_one;
    RecyclerView.LayoutManager Dashboar_Box_one_manager;
    /**
     * Rows for box one's list; replaced by a new list on every successful response, so tapping
     * again shows the latest data rather than adding to the old rows.
     */
    ArrayList<Dashboar_Box_one_Model> dashboar_box_one_models;

    RecyclerView rv_Dashboar_Box_two;
    RecyclerView.LayoutManager Dashboar_Box_two_manager;
    /**
     * Box two reuses the Dashboar_Box_one_Model row type because its rows carry the same two
     * fields, CUSTm_CustName and Column1.
     */
    ArrayList<Dashboar_Box_one_Model> dashboar_box_two_models;

    RecyclerView rv_Dashboar_Box_three;
    RecyclerView.LayoutManager Dashboar_Box_three_manager;
    ArrayList<Dashboar_Box_one_Model> dashboar_box_three_models;
    /**
     * The count and detail views are filled once, by get_data_three_boxes, when the view is
     * created; the box lists load only on a tap.
     */
    TextView txt_id_box_count_1,txt_id_box_count_2,txt_id_box_count_3,txt_id_box_1,txt_id_box_2,txt_id_box_3;

    /**
     * Set in onViewCreated; user_id and company_id build the summary request, Employee_Id and
     * company_id the three list requests, so they must be read before any request is built.
     */
    String login_username, Login_Date_Time, user_id,company_id,Employee_Id;
    private BroadcastReceiver myReceiver;

    String LogoutPage;
    String str_count_1,str_count_2,str_count_3;
    String str_details_1,str_details_2,str_details_3;
    public LinearLayout Linear_Layout_main_dashboard;
    IntentFilter myFilter = new IntentFilter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface OnItemSelectedListener {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the root
        // itself; view lookups wait for onViewCreated.
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All lookups run here, after onCreateView returned the root, so the fields are bound
        // before any response callback writes to them.
        txt_id_box_count_1=view.findViewById(R.id.txt_id_box_count_1);
        txt_id_box_count_2=view.findViewById(R.id.txt_id_box_count_2);
        txt_id_box_count_3=view.findViewById(R.id.txt_id_box_count_3);

        txt_id_box_1=view.findViewById(R.id.txt_id_box_1);
        txt_id_box_2=view.findViewById(R.id.txt_id_box_2);
        txt_id_box_3=view.findViewById(R.id.txt_id_box_3);


        linear_box_one = view.findViewById(R.id.linear_box_one);
        linear_box_two = view.findViewById(R.id.linear_box_two);
        linear_box_three = view.findViewById(R.id.linear_box_three);

        rv_Dashboar_Box_one = view.findViewById(R.id.id_recycler_dashboard_one);
        rv_Dashboar_Box_two = view.findViewById(R.id.id_recycler_dashboard_two);
        rv_Dashboar_Box_three = view.findViewById(R.id.id_recycler_dashboard_three);
        Linear_Layout_main_dashboard = view.findViewById(R.id.Linear_Layout_main_dashboard);

        //Retrieving the values
        login_username = SharedPrefManager.getInstance(getContext()).getAddOrSell("USERm_LGN_ID");
        Login_Date_Time = SharedPrefManager.getInstance(getContext()).getAddOrSell("Login_Date_Time");
        // getUserId has its own accessor while the other values come from getAddOrSell by key;
        // each key must match the one used when the value was stored.
        user_id = SharedPrefManager.getInstance(getContext()).getUserId();
        company_id = SharedPrefManager.getInstance(getContext()).getAddOrSell("COMPANY_ID");
        Employee_Id = SharedPrefManager.getInstance(getContext()).getAddOrSell("EMPLYm_ID");

        // Called only after the ids above are read, since the request URL is built from user_id
        // and company_id; Java string concatenation would otherwise send the text null.
        get_data_three_boxes();

        // Each tap shows one list, hides the other two, then fetches again, so the list reloads
        // from the server on every tap instead of being cached.
        linear_box_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rv_Dashboar_Box_one.setVisibility(View.VISIBLE);
                rv_Dashboar_Box_two.setVisibility(View.GONE);
                rv_Dashboar_Box_three.setVisibility(View.GONE);
                // The request goes out after the list is made visible, so the list stays empty, or
                // keeps its previous rows, until the response arrives.
                Fetch_data_One_Box();
            }
        });

        linear_box_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rv_Dashboar_Box_two.setVisibility(View.VISIBLE);
                rv_Dashboar_Box_one.setVisibility(View.GONE);
                rv_Dashboar_Box_three.setVisibility(View.GONE);
                Fetch_data_Two_Box();
            }
        });

        linear_box_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rv_Dashboar_Box_one.setVisibility(View.GONE);
                rv_Dashboar_Box_two.setVisibility(View.GONE);
                rv_Dashboar_Box_three.setVisibility(View.VISIBLE);
                Fetch_data_Three_Box();
            }
        });
    }


    /**
     * Loads box two's rows by posting with no body, with Employee_ID and Company_Id in the query
     * string; it expects an object whose "Table" array holds objects with CUSTm_CustName and
     * Column1 strings.
     */
    private void Fetch_data_Two_Box() {

        // The ids are joined in as plain text, so a null id reaches the server as the word null.
        String Dashboard_url_one = "http://203.0.113.10:8180/api/Dashboard_box_data/Box_Click_Data_Two" +"?Employee_ID=" + Employee_Id + "&&Company_Id=" + company_id;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Dashboard_url_one, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A new list for each response; the adapter built below takes this
                            // instance, so earlier adapters keep their own lists untouched.
                            dashboar_box_two_models = new ArrayList<Dashboar_Box_one_Model>();
                            // getJSONArray throws JSONException when "Table" is absent; the catch
                            // below then only prints the stack trace, and the screen does not
                            // change.
                            JSONArray root = response.getJSONArray("Table");

                            // An empty array gives an empty list, so no rows are drawn. A row
                            // missing either key throws before the adapter is set, so the
                            // RecyclerView keeps whatever it showed before.
                            for (int i = 0; i < root.length(); i++) {
                                JSONObject jsonObject = root.getJSONObject(i);
                                String CUSTm_CustName = jsonObject.getString("CUSTm_CustName");
                                String Column1 = jsonObject.getString("Column1");
                                Dashboar_Box_one_Model Dashboar_Box_one_Model = new Dashboar_Box_one_Model(CUSTm_CustName,Column1);
                                dashboar_box_two_models.add(Dashboar_Box_one_Model);
                            }
                            // A fresh LinearLayoutManager and adapter are attached on each
                            // response, replacing the previous ones rather than notifying an
                            // existing adapter.
                            rv_Dashboar_Box_two.setHasFixedSize(true);
                            Dashboar_Box_two_manager = new LinearLayoutManager(getContext());
                            rv_Dashboar_Box_two.setLayoutManager(Dashboar_Box_two_manager);
                            Dashboar_Box_two_Adapter adapter = new Dashboar_Box_two_Adapter(getContext(), dashboar_box_two_models);
                            rv_Dashboar_Box_two.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure only shows a toast; the visibility the tap set for the three lists
                // stays as it was.
                volleyError(error);
            }
        });
        // Queued on the shared MySingleton queue; Volley runs the callbacks above later, on the
        // main thread, after this method has returned.
        MySingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    /**
     * Same flow as Fetch_data_Two_Box, but against the Box_Click_Data_Three endpoint, filling box
     * three's list through Dashboar_Box_three_Adapter.
     */
    private void Fetch_data_Three_Box() {

        String Dashboard_url_one = "http://203.0.113.10:8180/api/Dashboard_box_data/Box_Click_Data_Three" +"?Employee_ID=" + Employee_Id + "&&Company_Id=" + company_id;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Dashboard_url_one, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            dashboar_box_three_models = new ArrayList<Dashboar_Box_one_Model>();
                            JSONArray root = response.getJSONArray("Table");

                            for (int i = 0; i < root.length(); i++) {
                                JSONObject jsonObject = root.getJSONObject(i);
                                String CUSTm_CustName = jsonObject.getString("CUSTm_CustName");
                                String Column1 = jsonObject.getString("Column1");
                                Dashboar_Box_one_Model Dashboar_Box_one_Model = new Dashboar_Box_one_Model(CUSTm_CustName,Column1);
                                dashboar_box_three_models.add(Dashboar_Box_one_Model);
                            }
                            rv_Dashboar_Box_three.setHasFixedSize(true);
                            Dashboar_Box_three_manager = new LinearLayoutManager(getContext());
                            rv_Dashboar_Box_three.setLayoutManager(Dashboar_Box_three_manager);
                            Dashboar_Box_three_Adapter adapter = new Dashboar_Box_three_Adapter(getContext(), dashboar_box_three_models);
                            rv_Dashboar_Box_three.setAdapter(adapter);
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
        MySingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    /**
     * Fills the three summary boxes from one request keyed by USER_Id and Company_Id; the response
     * holds arrays "Table", "Table1" and "Table2", one per box, and each row gives a Header and a
     * details string.
     */
    private void get_data_three_boxes() {
        // Uses user_id rather than Employee_Id, unlike the three list requests.
        String Dashboard_url = "http://203.0.113.10:8180/api/Dashboard_box_data/Dashboard_data" +"?USER_Id=" + user_id + "&&Company_Id=" + company_id;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Dashboard_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Each array is parsed in its own try block, so a missing array or key for one box
                // still lets the other boxes fill.
                try {
                    JSONArray root = response.getJSONArray("Table");
                    // Every row sets the same two views, so with rows A then B the box ends up
                    // showing B's Header and details; with an empty array the box keeps its
                    // layout's text.
                    for (int i = 0; i < root.length(); i++) {
                        JSONObject jsonObject = root.getJSONObject(i);
                        String count_1 = jsonObject.getString("Header");
                        // The first array's key is "Details" with a capital D, while Table1 and
                        // Table2 read "details"; org.json matches keys case for case, so each must
                        // agree with the field names the server sends.
                        String details = jsonObject.getString("Details");

                        txt_id_box_count_1.setText(count_1);
                        txt_id_box_1.setText(details);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    JSONArray root = response.getJSONArray("Table1");

                    for (int i = 0; i < root.length(); i++) {
                        JSONObject jsonObject = root.getJSONObject(i);
                        String count_1 = jsonObject.getString("Header");
                        String details = jsonObject.getString("details");

                        txt_id_box_count_2.setText(count_1);
                        txt_id_box_2.setText(details);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray root = response.getJSONArray("Table2");

                    for (int i = 0; i < root.length(); i++) {
                        JSONObject jsonObject = root.getJSONObject(i);
                        String count_1 = jsonObject.getString("Header");
                        String details = jsonObject.getString("details");

                        txt_id_box_count_3.setText(count_1);
                        txt_id_box_3.setText(details);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Logs the raw error before calling volleyError, which returns without a toast
                // when the fragment is no longer attached.
                Log.d("volleyError", error.toString());
                volleyError(error);
            }
        });
        MySingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    /**
     * Loads box one's rows from the Box_Click_Data endpoint; same request shape and parsing as
     * Fetch_data_Two_Box, bound to rv_Dashboar_Box_one through Dashboar_Box_one_Adapter.
     */
    private void Fetch_data_One_Box() {
        String Dashboard_url_one = "http://203.0.113.10:8180/api/Dashboard_box_data/Box_Click_Data" +"?Employee_ID=" + Employee_Id + "&&Company_Id=" + company_id;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Dashboard_url_one, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            dashboar_box_one_models = new ArrayList<Dashboar_Box_one_Model>();
                            JSONArray root = response.getJSONArray("Table");

                            for (int i = 0; i < root.length(); i++) {
                                JSONObject jsonObject = root.getJSONObject(i);
                                String CUSTm_CustName = jsonObject.getString("CUSTm_CustName");
                                String Column1 = jsonObject.getString("Column1");
                                Dashboar_Box_one_Model Dashboar_Box_one_Model = new Dashboar_Box_one_Model(CUSTm_CustName,Column1);
                                dashboar_box_one_models.add(Dashboar_Box_one_Model);
                            }
                            rv_Dashboar_Box_one.setHasFixedSize(true);
                            Dashboar_Box_one_manager = new LinearLayoutManager(getContext());
                            rv_Dashboar_Box_one.setLayoutManager(Dashboar_Box_one_manager);
                            // The adapter keeps this list reference; the next fetch reassigns the
                            // field to a new list instead of changing this one, so an attached
                            // adapter never sees its data change underneath it.
                            Dashboar_Box_one_Adapter adapter = new Dashboar_Box_one_Adapter(getContext(), dashboar_box_one_models);
                            rv_Dashboar_Box_one.setAdapter(adapter);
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
        MySingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    /**
     * Binds each row's Column1 and CUSTm_CustName into dashboard_box_item_one. It draws only the
     * list it was given and never refreshes it, so new data needs a new adapter, which is what the
     * fetch methods build.
     */
    public class Dashboar_Box_one_Adapter extends RecyclerView.Adapter<Dashboar_Box_one_Adapter.ProductListViewHolder> {

        private Context mContext;
        private List<Dashboar_Box_one_Model> dashboar_box_one_models;

        public Dashboar_Box_one_Adapter(Context mContext, ArrayList<Dashboar_Box_one_Model> dashboar_box_one_models) {
            this.mContext = mContext;
            this.dashboar_box_one_models = dashboar_box_one_models;
        }

        @NonNull
        @Override
        public ProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches row views itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_box_item_one, parent, false);
            return new ProductListViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ProductListViewHolder holder, int position) {

            // The row's model is stored as the item view's tag, so code that holds only the view
            // can get back to its data.
            holder.itemView.setTag(dashboar_box_one_models.get(position));
            Dashboar_Box_one_Model list = dashboar_box_one_models.get(position);

            // Both ids must exist in dashboard_box_item_one, or the ViewHolder fields stay null
            // when the text is set here.
            holder.txv_Column1_name.setText(list.getColumn1());
            holder.txv_CUSTm_CustName.setText(list.getCUSTm_CustName());
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the list passed in; the fetch methods always pass one
            // they built, and when it is empty nothing is drawn.
            return dashboar_box_one_models.size();
        }

        /**
         * Looks up the two text views once per inflated row, so rebinding while scrolling only
         * sets text.
         */
        public class ProductListViewHolder extends RecyclerView.ViewHolder {
            public TextView txv_CUSTm_CustName;
            public TextView txv_Column1_name;
            public ProductListViewHolder(@NonNull View itemView) {
                super(itemView);

                txv_Column1_name = itemView.findViewById(R.id.txv_Column1_name);
                txv_CUSTm_CustName = itemView.findViewById(R.id.txv_CUSTm_CustName);
            }
        }
    }

    /**
     * Same binding as Dashboar_Box_one_Adapter; only the row layout, dashboard_box_item_two,
     * differs.
     */
    public class Dashboar_Box_two_Adapter extends RecyclerView.Adapter<Dashboar_Box_two_Adapter.ProductListViewHolder> {

        private Context mContext;
        private List<Dashboar_Box_one_Model> dashboar_box_one_models;

        public Dashboar_Box_two_Adapter(Context mContext, ArrayList<Dashboar_Box_one_Model> dashboar_box_one_models) {
            this.mContext = mContext;
            this.dashboar_box_one_models = dashboar_box_one_models;
        }

        @NonNull
        @Override
        public ProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_box_item_two, parent, false);
            return new ProductListViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(@NonNull ProductListViewHolder holder, int position) {

            holder.itemView.setTag(dashboar_box_one_models.get(position));
            Dashboar_Box_one_Model list = dashboar_box_one_models.get(position);

            holder.txv_Column1_name.setText(list.getColumn1());
            holder.txv_CUSTm_CustName.setText(list.getCUSTm_CustName());
        }

        @Override
        public int getItemCount() {
            return dashboar_box_one_models.size();
        }

        public class ProductListViewHolder extends RecyclerView.ViewHolder {
            public TextView txv_CUSTm_CustName;
            public TextView txv_Column1_name;
            public ProductListViewHolder(@NonNull View itemView) {
                super(itemView);

                txv_Column1_name = itemView.findViewById(R.id.txv_Column1_name);
                txv_CUSTm_CustName = itemView.findViewById(R.id.txv_CUSTm_CustName);

            }
        }
    }

    /**
     * Same binding again, inflating dashboard_box_item_three for box three's rows.
     */
    public class Dashboar_Box_three_Adapter extends RecyclerView.Adapter<Dashboar_Box_three_Adapter.ProductListViewHolder> {

        private Context mContext;
        private List<Dashboar_Box_one_Model> dashboar_box_one_models;

        public Dashboar_Box_three_Adapter(Context mContext, ArrayList<Dashboar_Box_one_Model> dashboar_box_one_models) {
            this.mContext = mContext;
            this.dashboar_box_one_models = dashboar_box_one_models;
        }

        @NonNull
        @Override
        public ProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_box_item_three, parent, false);
            return new ProductListViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(@NonNull ProductListViewHolder holder, int position) {

            holder.itemView.setTag(dashboar_box_one_models.get(position));
            Dashboar_Box_one_Model list = dashboar_box_one_models.get(position);

            holder.txv_Column1_name.setText(list.getColumn1());
            holder.txv_CUSTm_CustName.setText(list.getCUSTm_CustName());
        }

        @Override
        public int getItemCount() {
            return dashboar_box_one_models.size();
        }

        public class ProductListViewHolder extends RecyclerView.ViewHolder {
            public TextView txv_CUSTm_CustName;
            public TextView txv_Column1_name;
            public ProductListViewHolder(@NonNull View itemView) {
                super(itemView);

                txv_Column1_name = itemView.findViewById(R.id.txv_Column1_name);
                txv_CUSTm_CustName = itemView.findViewById(R.id.txv_CUSTm_CustName);

            }
        }
    }

    /**
     * Turns a Volley failure into a long toast whose message is chosen by the error's class.
     */
    private void volleyError(VolleyError error) {
        // Returns early when the fragment is not attached, because the toasts need getContext(),
        // which has no host to return once the fragment is detached.
        if (!isAdded()) {
            return;
        }
        // Checks run top to bottom and the first matching class wins; an error that matches none
        // of them, such as a plain VolleyError, shows no toast.
        if (error instanceof NetworkError) {
            Toast.makeText(getContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(getContext(), "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(getContext(), "Cannot connect to Database server...Please check your connection!", Toast.LENGTH_LONG).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(getContext(), "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
        } else if (error instanceof NoConnectionError) {
            Toast.makeText(getContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG).show();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(getContext(), "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
