/*
 * Collects a job post from a form and submits it to the server. onCreate picks the main category
 * id from the intent extras and reads the stored user id. It fills the gender, salary,
 * qualification and state spinners from fixed lists and a resource array, then requests the job
 * positions that fill the designation spinner. Each spinner's selection listener copies its chosen
 * text into a field, and validation checks those fields and the text inputs in screen order before
 * getJobPost sends everything. A successful post closes the screen; otherwise the server message
 * or the response code appears in a snackbar.
 */
package com.app.gtbs.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.leadCategory.LeadcategoryModal;
import com.app.gtbs.modals.subCategory.Datum;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddJobBuyerActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddJobBuyerActivity";
    Spinner spownerState, spGender, spDesignation, spSalaryRange, spHighQualification;
    ArrayAdapter<CharSequence> stateAdapter;
    Button btn_submit;
    Toolbar toolbar;
    /**
     * Starts as the placeholder, and validation treats this text, in any letter case, as no state
     * chosen.
     */
    String state = "Select State";
    /**
     * Null until the gender listener first fires; afterwards it holds the selected list entry,
     * where "GENDER" means none was chosen.
     */
    String gender;
    /**
     * Set only when come_from is not "buyer"; it supplies the main category id.
     */
    Datum subdatum;
    /**
     * Selected salary range text; "Select Salary Range" means none was chosen.
     */
    String salary;
    EditText edtCmpName, edtContactNo,
            edtEmailId, edt_city, edtPostOfDestination,
            edtJobDescription, edtHighQualification, edtExperinece,
            edtJobType;
    String userId;
    String resume = "";
    /**
     * Value of the come_from extra; "buyer", in any case, means the data extra is the category id
     * string itself.
     */
    String comeFrom = "";
    /**
     * Empty until the qualification listener fires, then the selected entry; its placeholder makes
     * the typed text field be sent instead.
     */
    String strHighQualification = "";
    ArrayAdapter<String> dataGenderAdapter;
    ArrayAdapter<String> dataHighQualificationAdapter;
    ArrayAdapter<String> dataSalaryAdapter;
    ArrayAdapter<String> designationdataAdapter;
    /**
     * Backing lists for the spinners. Each listener indexes its list with the position it is
     * given, so every list must keep the same order and contents as its adapter.
     */
    List<String> genderList = new ArrayList<>();
    List<String> spSalaryList = new ArrayList<>();
    List<String> designationList = new ArrayList<>();
    List<String> highQualificationList = new ArrayList<>();
    /**
     * Null until the designation spinner has an adapter and reports a selection; "Job Position" is
     * its placeholder.
     */
    String designationName;
    RelativeLayout rootView;
    /**
     * Sent as the post's category id; stays null when the intent carries no extras.
     */
    String mainCategoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_job_buyer);
        rootView = findViewById(R.id.rootView);
        setProgressbar();
        toolbar = findViewById(R.id.toolbar);
        TextView actName = findViewById(R.id.act_name);
        actName.setText("Job Post");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // With extras, come_from picks how the category id is read: for "buyer" the data extra is
        // the id string, and otherwise it is a serialized Datum whose main category id is taken. A
        // missing come_from also takes the Datum branch.
        if (getIntent().getExtras() != null) {
            comeFrom = getIntent().getExtras().getString("come_from");
            if (comeFrom != null && comeFrom.equalsIgnoreCase("buyer")) {
                mainCategoryId = getIntent().getExtras().getString("data");
            } else {
                subdatum = (Datum) getIntent().getExtras().getSerializable("data");
                mainCategoryId = subdatum.getMainCategoryid();
            }

        }
        userId = PreferenceHelper.getStringPreference(AddJobBuyerActivity.this, "user_id");

        edtPostOfDestination = findViewById(R.id.edtPostOfDestination);
        edtEmailId = findViewById(R.id.edtEmailId);
        edtContactNo = findViewById(R.id.edtContactNo);
        edtJobDescription = findViewById(R.id.edtJobDescription);
        edt_city = findViewById(R.id.edt_city);
        edtHighQualification = findViewById(R.id.edtHighQualification);
        edtExperinece = findViewById(R.id.edtExperinece);
        edtJobType = findViewById(R.id.edtJobType);
        spownerState = findViewById(R.id.spownerState);
        spGender = findViewById(R.id.spGender);
        spSalaryRange = findViewById(R.id.spSalaryRange);
        spDesignation = findViewById(R.id.spDesignation);
        spHighQualification = findViewById(R.id.spHighQualification);
        edtCmpName = findViewById(R.id.edtCmpName);
        btn_submit = findViewById(R.id.btn_submit);

        // Element 0 of each list is a placeholder that validation rejects, so each spinner opens
        // on an unset value.
        genderList.add("GENDER");
        genderList.add("MALE");
        genderList.add("FEMALE");
        genderList.add("OTHER");
        spSalaryList.add("Select Salary Range");
        spSalaryList.add("Less than 10,000");
        spSalaryList.add("10,000-15,000");
        spSalaryList.add("15,000-25,000");
        spSalaryList.add("25,000-35,000");
        spSalaryList.add("35,000-45,000");
        spSalaryList.add("45,000-55,000");
        spSalaryList.add("55,000-65,000");
        spSalaryList.add("65,000-75,000");
        spSalaryList.add("75,000-100,000");
        highQualificationList.add("Higher Qualification");
        highQualificationList.add("No Education");
        highQualificationList.add("1 to 5th Pass");
        highQualificationList.add("5 to 9th Pass");
        highQualificationList.add("10th Pass");
        highQualificationList.add("12th Pass");
        highQualificationList.add("Graduate");
        highQualificationList.add("Post Graduate");
        highQualificationList.add("Others");
        dataGenderAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                genderList);
        dataGenderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGender.setAdapter(dataGenderAdapter);
        // A spinner reports its initial position 0 once its adapter is set, so gender becomes
        // "GENDER" before the user touches it.
        spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                gender = genderList.get(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("AAA", "Nothing S0");
            }
        });
        dataHighQualificationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                highQualificationList);
        dataHighQualificationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spHighQualification.setAdapter(dataHighQualificationAdapter);
        spHighQualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                strHighQualification = highQualificationList.get(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("AAA", "Nothing S0");
            }
        });
        dataSalaryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                spSalaryList);
        dataSalaryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSalaryRange.setAdapter(dataSalaryAdapter);
        spSalaryRange.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                salary = spSalaryList.get(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("AAA", "Nothing S0");
            }
        });
        // State names come from the india_states string array resource, so this listener reads the
        // item text from the adapter rather than from a list.
        stateAdapter = ArrayAdapter.createFromResource(this, R.array.india_states, android.R.layout.simple_spinner_item);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spownerState.setAdapter(stateAdapter);

        spownerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                state = (String) adapterView.getItemAtPosition(i);
                Log.i(TAG, "onItemSelected: " + state);
            }

            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("AAA", "Nothing S0");
            }
        });
        // designationList is still empty here; it is filled and given an adapter only when the
        // category response arrives, and only then can this listener fire.
        spDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                designationName = designationList.get(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("AAA", "Nothing S0");
            }
        });


        btn_submit.setOnClickListener(this);
        // Loads the job position choices with fixed arguments that do not depend on the category
        // id from the intent.
        getCategory("3", "53");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            validation();
        }
    }

    /**
     * Checks fields in screen order and reports only the first failure. designationName, gender
     * and salary are set by spinner callbacks; designationName stays null until the category list
     * has loaded.
     */
    private void validation() {
        if (designationName == null || designationName.equalsIgnoreCase("Job Position") ||
                designationName.equalsIgnoreCase("")) {
            Utils.showSnackbar(rootView, "Job Position");
        } else if (!edtCmpName.getText().toString().isEmpty() &&
                !edtCmpName.getText().toString().equalsIgnoreCase("")) {
            if (!edtContactNo.getText().toString().isEmpty() &&
                    !edtContactNo.getText().toString().equalsIgnoreCase("")) {
                if (!edtEmailId.getText().toString().isEmpty() &&
                        !edtEmailId.getText().toString().equalsIgnoreCase("")) {
                    if (!edtJobDescription.getText().toString().isEmpty() &&
                            !edtJobDescription.getText().toString().equalsIgnoreCase("")) {
                        // state, gender and salary are compared with equalsIgnoreCase, so gender
                        // and salary must already have been set by their spinner listeners when
                        // the button is pressed.
                        if (state.equalsIgnoreCase("Select State")) {
                            Utils.showSnackbar(rootView, "Select State");
                        } else if (!edt_city.getText().toString().isEmpty() &&
                                !edt_city.getText().toString().equalsIgnoreCase("")) {
                            // The list entry "GENDER" matches "Gender" here because the comparison
                            // ignores case.
                            if (gender.equalsIgnoreCase("Gender")) {
                                Utils.showSnackbar(rootView, "Select Gender");
                            } else if (!edtExperinece.getText().toString().isEmpty() &&
                                    !edtExperinece.getText().toString().equalsIgnoreCase("")) {
                                // Salary is checked last, after every text field, so only the
                                // first unmet requirement is ever reported.
                                if (salary.equalsIgnoreCase("Select Salary Range")) {
                                    Utils.showSnackbar(rootView, "Select Salary Range");
                                } else {
                                    // pass all parameters
                                    showLoading();
                                    // The higher qualification chosen in the spinner is sent; while
                                    // the spinner shows its placeholder, the text field is sent.
                                    getJobPost(mainCategoryId,
                                            designationName,
                                            edtJobDescription.getText().toString(),
                                            edt_city.getText().toString(), state,
                                            gender,
                                            edtExperinece.getText().toString(),
                                            strHighQualification.equalsIgnoreCase("Higher Qualification") ? edtHighQualification.getText().toString() : strHighQualification,
                                            edtCmpName.getText().toString(),
                                            salary,
                                            edtContactNo.getText().toString(),
                                            edtEmailId.getText().toString(),
                                            userId);

                                }
                            } else {
                                // Each failing text field gets an inline error; setFocusable(true)
                                // only allows focus and does not move the cursor to the field.
                                edtExperinece.setError("Experience");
                                edtExperinece.setFocusable(true);

                            }
                        } else {
                            edt_city.setError(getResources().getString(R.string.city));
                            edt_city.setFocusable(true);
                        }
                    } else {
                        edtJobDescription.setError("Job Description");
                        edtJobDescription.setFocusable(true);
                    }
                } else {
                    edtEmailId.setError(getResources().getString(R.string.email));
                    edtEmailId.setFocusable(true);
                }
            } else {
                edtContactNo.setError("Contact No");
                edtContactNo.setFocusable(true);
            }

        } else {
            edtCmpName.setError("Company Name");
            edtCmpName.setFocusable(true);
        }
    }

    /**
     * Sends every post field with the stored user id, in the argument order the API method
     * declares. For any 2xx response, the Status of the first data entry decides the outcome: true
     * shows APIMessage and finishes the activity, and false only shows the message. Other codes
     * show the bare number, e.g. "Response code404", and a failure shows a generic message.
     */
    private void getJobPost(String categoryId, String designation, String jobDescription, String odcity,
                            String state, String gender, String experience,
                            String highQualification, String companyName,
                            String salaryRange, String contactNo,
                            String emilid, String userId) {
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getAddPostJobBuyer("YOUR_API_KEY",
                categoryId, designation,
                jobDescription, odcity,
                state, gender,
                experience, highQualification,
                companyName, salaryRange,
                contactNo, emilid,
                userId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The indicator shown before the request is hidden for every response, successful
                // or not.
                hideLoading();
                if (response.isSuccessful()) {
                    JsonArray jsonArray = response.body().get("data").getAsJsonArray();
                    JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();
                    if (jsonObject.get("Status").getAsBoolean()) {
                        String message = jsonObject.get("APIMessage").getAsString();
                        Utils.showSnackbar(rootView, "" + message);
                        // Closing the screen happens only after the server confirms the post; a
                        // false status keeps the form open for correction.
                        finish();

                    } else {
                        String message = jsonObject.get("APIMessage").getAsString();
                        Utils.showSnackbar(rootView, "" + message);

                    }
                } else {
                    Utils.showSnackbar(rootView, "Response code" + response.code());

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e(TAG, "onFailure: " + call.toString());
                hideLoading();
                Utils.showSnackbar(rootView, "Something wrong");
            }
        });


    }

    /**
     * Fetches categories for the given type and id and rebuilds the designation spinner from them,
     * with "Job Position" first. designationList is only appended to and never cleared, and
     * onCreate requests it once. A non-2xx code shows the number, and a failure shows a generic
     * message with no adapter set.
     */
    private void getCategory(String cattype, String catId) {

        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getCategory("YOUR_API_KEY", cattype, catId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body());
                    LeadcategoryModal leadcategoryModal = new Gson().fromJson(response.body(), LeadcategoryModal.class);
                    // add(0, …) puts the placeholder at index 0; on the first response the list is
                    // empty, so this is the same as a plain add.
                    designationList.add(0, "Job Position");
                    // The loop reads item i minus one, so every category follows the
                    // placeholder.
                    for (int i = 1; i <= leadcategoryModal.getData().size(); i++) {
                        designationList.add(leadcategoryModal.getData().get(i - 1).getCategory());
                    }
                    // With categories A, B and C the list becomes [Job Position, A, B, C], so
                    // spinner position 2 gives designationName "B".
                    designationdataAdapter = new ArrayAdapter<String>(AddJobBuyerActivity.this, android.R.layout.simple_spinner_item,
                            designationList);
                    designationdataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // Once the adapter is set, the spinner reports position 0, so designationName
                    // becomes "Job Position" until the user picks a position.
                    spDesignation.setAdapter(designationdataAdapter);
                } else {
                    Utils.showSnackbar(rootView, "Response code" + response.code());

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Without a response the spinner gets no adapter, so designationName stays null
                // and validation keeps asking for the job position.
                Utils.showSnackbar(rootView, "Something wrong");

            }
        });

    }

}
