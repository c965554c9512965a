/*
 * Lets the user pick a job designation and a state, then searches the server for matching
 * job-seeker leads and lists them. onCreate binds the views, fills the state spinner from a
 * string-array resource and starts getCategory, whose answer fills designationList and the
 * designation spinner. The two spinner listeners keep designationName and state in step with the
 * current selections. The search button runs validation, which calls getSearchEmpJob only when
 * both values are real choices. The search answer either fills the RecyclerView through an
 * EmpJobSearchedAdapter or shows the no-data layout.
 */
package com.app.gtbs.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.EmpJobSearchedAdapter;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.leadCategory.LeadcategoryModal;
import com.app.gtbs.modals.searchedEmpModal.SearchedEmpModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmpJobSearchActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "EmpJobSearchActivity";
    Toolbar toolbar;
    ArrayAdapter<CharSequence> stateAdapter;
    Spinner spDesignation, spState;
    ArrayAdapter<String> designationdataAdapter;
    Button btnSearch;

    RecyclerView rvSearchedEmp;
    LinearLayout lytNoData;
    RelativeLayout rootView;
    /**
     * Hold the text of the current spinner selections; validation reads both and sends them as the
     * search arguments.
     */
    String state,designationName;
    /**
     * Backs the designation spinner, so spinner position i is index i here; index 0 holds the
     * prompt "Select Job Designation" once getCategory has filled it.
     */
    List<String>designationList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_job_search);
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = findViewById(R.id.act_name);
        mTitle.setText("Search Job");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rootView=findViewById(R.id.rootView);
        // The loading indicator is set up and then hidden so the screen starts idle; it is shown
        // only while a search runs.
        setProgressbar();
        hideLoading();
        spDesignation = findViewById(R.id.spDesignation);
        spState = findViewById(R.id.spState);
        lytNoData = findViewById(R.id.lytNoData);
        rvSearchedEmp=findViewById(R.id.rvSearchedEmp);

        btnSearch = findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(this);



        stateAdapter = ArrayAdapter.createFromResource(this, R.array.india_states, android.R.layout.simple_spinner_item);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spState.setAdapter(stateAdapter);

        spDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
               // Reading designationList by position works because the spinner's adapter is built
               // from this same list.
               designationName=designationList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.i("AAA", "Nothing S0");
            }
        });
        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // validation compares this text with "Select State", so the prompt entry in the
                // state resource array must use exactly that text to be rejected.
                state = (String) adapterView.getItemAtPosition(i);
                Log.i(TAG, "onItemSelected: "+state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.i("AAA", "Nothing S0");
            }
        });
        // A grid with one column lays the results out as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        rvSearchedEmp.setLayoutManager(manager);
        // The designation list is requested as soon as the screen opens, so it can fill the
        // spinner before the user searches.
        getCategory("3","53");
    }

    /**
     * Checks designation first and state second; the first failing check shows its snackbar and no
     * request is sent. For example, a chosen designation with state "Select State" gives only the
     * "Select State" snackbar.
     */
    private void validation() {

     // designationName stays null until the category list has loaded
     if (designationName == null || designationName.equalsIgnoreCase("Select Job Designation") || designationName.equalsIgnoreCase("")) {
        Utils.showSnackbar(rootView,"Select Job Designation");
      }
      else if (state.equalsIgnoreCase("Select State")) {
         Utils.showSnackbar(rootView,"Select State");
      }
     else {
         // The loading indicator is hidden again in onResponse and in onFailure.
         showLoading();
         getSearchEmpJob(designationName,state);
     }
    }

    /**
     * post carries the chosen designation and empAddress the chosen state, in the order the API
     * call takes them.
     */
    private void getSearchEmpJob(String post,String empAddress) {
        String authorization = "API_AUTH_KEY_PLACEHOLDER";
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getJobSeekerLeads(authorization, post,empAddress);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: " + response);
                hideLoading();

                // response.body() is null on a non-2xx response, so only the status code is shown.
                if (!response.isSuccessful()) {
                    Toast.makeText(EmpJobSearchActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Gson maps the JsonObject body onto SearchedEmpModal, whose data list drives the
                // choice below.
                SearchedEmpModal empModal = new Gson().fromJson(response.body(), SearchedEmpModal.class);
                // Only the first element's status decides between the result list and the empty
                // view; the whole data list, including that first element, goes to the adapter.
                // An empty data list shows the empty view.
                if (!empModal.getData().isEmpty() && empModal.getData().get(0).isStatus()) {
                    lytNoData.setVisibility(View.GONE);
                    rvSearchedEmp.setVisibility(View.VISIBLE);
                    // A new adapter is built on each search, so earlier results are replaced and
                    // not appended.
                    EmpJobSearchedAdapter searchedAdapter = new EmpJobSearchedAdapter(EmpJobSearchActivity.this,empModal.getData());
                    rvSearchedEmp.setAdapter(searchedAdapter);
                    searchedAdapter.notifyDataSetChanged();
                }
                else {
                    lytNoData.setVisibility(View.VISIBLE);
                    rvSearchedEmp.setVisibility(View.GONE);
                }
            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Toast.makeText(EmpJobSearchActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });


    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSearch) {
            validation();

        }
    }
    /**
     * Fills designationList from the category response. For a response with the categories "A" and
     * "B" the list becomes ["Select Job Designation", "A", "B"], and the spinner shows those three
     * rows.
     */
    private void getCategory(String serviceID,String topicID) {
        String authorization = "API_AUTH_KEY_PLACEHOLDER";
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getCategory(authorization, serviceID,topicID);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + String.valueOf(response.body()));
                    LeadcategoryModal leadcategoryModal = new Gson().fromJson(response.body(), LeadcategoryModal.class);

                    designationList.add(0,"Select Job Designation");
                    // The loop starts at 1 and reads index i - 1, so every category follows the
                    // prompt. An empty data list adds nothing but the prompt.
                    for (int i = 1; i <= leadcategoryModal.getData().size(); i++) {
                        designationList.add(leadcategoryModal.getData().get((i - 1)).getCategory());
                    }
                    // The adapter wraps designationList itself, which keeps spinner positions and
                    // list indexes equal.
                    designationdataAdapter = new ArrayAdapter<String>(EmpJobSearchActivity.this, android.R.layout.simple_spinner_item, designationList);
                    designationdataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spDesignation.setAdapter(designationdataAdapter);
                }
                else {
                    // On an error status the spinner stays empty and designationName stays null,
                    // so validation keeps asking for a designation.
                    Toast.makeText(EmpJobSearchActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network or parsing failure leaves the spinner empty in the same way.
                Toast.makeText(EmpJobSearchActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
