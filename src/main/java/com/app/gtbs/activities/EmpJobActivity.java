/*
 * Shows an editable job-seeker profile form, fills it from the server and submits it with a PDF
 * resume. onCreate picks the main category id from the launching extras, then initView builds the
 * fixed spinners and calls getCategory, whose success fills the designation spinner and only then
 * calls getJobSeekerFrom to copy the saved profile into the views. The submit button runs
 * validation, which uploads the picked PDF through PdfUploadFunction. An HTTP 200 from that upload
 * chains into getJobPost with the current form values and a URL built from the file name. Spinner
 * listeners write the chosen strings into fields that validation and the post read, and the
 * ProgressRequestBody callbacks report upload progress in txtUploadingStatus.
 */
package com.app.gtbs.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;
import com.app.gtbs.assests.FileUtils;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.leadCategory.LeadcategoryModal;
import com.app.gtbs.modals.mainCategory.Datum;
import com.app.gtbs.network.ProgressRequestBody;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements UploadCallbacks so that the ProgressRequestBody built in PdfUploadFunction can report
 * upload start, progress, finish and error back to this screen's status text and submit button.
 */
public class EmpJobActivity extends BaseActivity implements ProgressRequestBody.UploadCallbacks {

    private static final String TAG = "EmpJobActivity";
    private static final String IMAGE_DIRECTORY = "/demonuts_upload_gallery";
    private static final int CREATE_FILE = 1;

    /**
     * Holds the local path of the picked PDF, which onActivityResult sets. It stays empty until a
     * document is picked, and validation treats the empty string as "no resume".
     */
    String pdfname="";
    String PdfPathHolder,PdfNameHolder,PdfID,pdfUrlLink;
    String filePdfName="";
    Uri uri;
    private static final int BUFFER_SIZE = 2*1024;

    EditText edtPostOfDestination, edtFullName, edtMobileNo, edtEmail,
            edtDescription,edt_city,edtExperinece,edtQualification,edtCollageInstituteName,edtPassingYr;

    /**
     * designationName is set either by the designation spinner or by the saved profile in
     * getJobSeekerFrom, and it is sent as the designation in getJobPost.
     */
    String designationId, designationName,userId;
    Toolbar toolbar;
    Spinner spDesignation, spownerState, spSalaryRange,spExp,spGender,spHighQualification;
    ArrayAdapter<CharSequence> stateAdapter;
    ArrayAdapter<String> designationdataAdapter;
    /**
     * Starts as the exact text validation rejects, so a state has to come from the state spinner
     * or from the saved profile before a submit can pass.
     */
    String state = "Select State";
    String resume="";
    String gender,salary,jobExp,mainCategoryId;

    TextView txtUploadingStatus;
    Button btn_submit;
    RelativeLayout rootView;
    /**
     * Starts empty, which validation rejects just like the "Select Education" placeholder.
     */
    String strHighQualification="";

    /**
     * In each of these option lists, index 0 holds a placeholder that validation rejects. The
     * spinner listeners copy list.get(position) into the matching field, so the list order and the
     * adapter order must stay the same.
     */
    List<String> genderList = new ArrayList<>();
    List<String> spSalaryList = new ArrayList<>();
    List<String> designationList = new ArrayList<>();
    List<String> jobExpList = new ArrayList<>();
    List<String> highQualificationList = new ArrayList<>();
    LinearLayout lyUploadResume, lytViewPdf;
    ArrayAdapter<String> jobExpAdapter;
    ArrayAdapter<String> dataGenderAdapter;
    ArrayAdapter<String> dataSalaryAdapter;
    ArrayAdapter<String> dataHighQualificationAdapter;
    /**
     * comeFrom picks which of the two serializable models in the extras supplies mainCategoryId.
     * Only the one matching that choice is set, and the other stays null.
     */
    String comeFrom;
    com.app.gtbs.modals.subCategory.Datum subDatum;
    Datum datum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_job);
        toolbar = findViewById(R.id.toolbar);
        TextView heading = findViewById(R.id.act_name);
        heading.setText("Update Job Profile");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        // Asks for storage read and write access through Dexter before the form is used. The
        // result is not checked here, and any request error only shows a toast.
        requestMultiplePermissions();
        // userId is read from preferences once. It is sent with both the profile fetch and the
        // profile post.
        userId = PreferenceHelper.getStringPreference(EmpJobActivity.this, "user_id");
        setProgressbar();
        // This loading indicator is hidden by the getCategory response or failure in initView.
        showLoading();
        btn_submit = findViewById(R.id.btn_submit);
        rootView = findViewById(R.id.rootView);
        txtUploadingStatus = findViewById(R.id.txtUploadingStatus);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whichever label the button shows, "Subscribe Plan" or the "Update" that is set
                // after a saved profile loads, the tap runs the same validation.
                if (btn_submit.getText().toString().equalsIgnoreCase("Subscribe Plan")) {
                    validation();
                } else {
                    validation();
                }
            }
        });

        // An "employee_subscription" origin takes the main category id from the sub-category
        // model's getMainCategoryid. Any other origin uses the main-category model's own id.
        if(getIntent().getExtras()!=null){
            comeFrom = getIntent().getExtras().getString("come_from");
            if (comeFrom.equalsIgnoreCase("employee_subscription")) {
                subDatum = (com.app.gtbs.modals.subCategory.Datum) getIntent().getExtras().getSerializable("data");
                mainCategoryId = subDatum.getMainCategoryid();
            } else {
                datum = (Datum) getIntent().getExtras().getSerializable("data");
                mainCategoryId = datum.getId();
            }
        }
        // initView must run after mainCategoryId is set, because the upload chain that the submit
        // button starts reads it.
        initView();
    }

    private void initView() {
        edtPostOfDestination = findViewById(R.id.edtPostOfDestination);
        edtFullName = findViewById(R.id.edtFullName);
        edtMobileNo = findViewById(R.id.edtMobileNo);
        edtEmail = findViewById(R.id.edtEmail);
        edtDescription = findViewById(R.id.edtDescription);
        edt_city = findViewById(R.id.edt_city);
        edtExperinece=findViewById(R.id.edtExperinece);
        edtQualification=findViewById(R.id.edtQualification);
        edtCollageInstituteName=findViewById(R.id.edtCollageInstituteName);
        edtPassingYr=findViewById(R.id.edtPassingYr);
        spownerState = findViewById(R.id.spownerState);
        spSalaryRange = findViewById(R.id.spSalaryRange);
        spDesignation = findViewById(R.id.spDesignation);
        spGender=findViewById(R.id.spGender);
        spExp=findViewById(R.id.spExp);
        spHighQualification=findViewById(R.id.spHighQualification);
        lyUploadResume = findViewById(R.id.lyUploadResume);
        lytViewPdf = findViewById(R.id.lytViewPdf);

        // The placeholder strings added first must match the ones validation compares against,
        // ignoring case. For example, "Select Education" here is checked in validation.
        highQualificationList.add("Select Education");
        highQualificationList.add("No Education");
        highQualificationList.add("1 to 5th Pass");
        highQualificationList.add("5 to 9th Pass");
        highQualificationList.add("10th Pass");
        highQualificationList.add("12th Pass");
        highQualificationList.add("Graduate");
        highQualificationList.add("Post Graduate");
        highQualificationList.add("Others");

        jobExpList.add("Select Job Experience");
        jobExpList.add("Fresher / No experience");
        jobExpList.add("Below 1 year");
        jobExpList.add("1- 2 year");
        jobExpList.add("2-3 year");
        jobExpList.add("3-5 year");
        jobExpList.add("5-7 year");
        jobExpList.add("7- 10 year");
        jobExpList.add("more than 10 year");

        // Entries are upper case so that getJobSeekerFrom can upper-case the saved gender before
        // matching it. For example, a saved "female" becomes "FEMALE", which is index 2.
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


        dataGenderAdapter = new ArrayAdapter<String>(EmpJobActivity.this, android.R.layout.simple_spinner_item, genderList);
        dataGenderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGender.setAdapter(dataGenderAdapter);

        spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the label at the selected position, not the position itself, so
                // validation and getJobPost work with the displayed text.
                gender = genderList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.i("AAA", "Nothing S0");

            }
        });

        dataHighQualificationAdapter = new ArrayAdapter<String>(EmpJobActivity.this, android.R.layout.simple_spinner_item, highQualificationList);
        dataHighQualificationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spHighQualification.setAdapter(dataHighQualificationAdapter);

        dataSalaryAdapter = new ArrayAdapter<String>(EmpJobActivity.this, android.R.layout.simple_spinner_item, spSalaryList);
        dataSalaryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSalaryRange.setAdapter(dataSalaryAdapter);

        spHighQualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                strHighQualification = highQualificationList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.i("AAA", "Nothing S0");

            }
        });

        spSalaryRange.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                salary = spSalaryList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.i("EmpJobActivity", "Nothing S0");

            }
        });


        spDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // designationList only has entries after getCategory has filled it. Positions line
                // up with the adapter that getCategory builds over the same list.
                designationName = designationList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.i("AAA", "Nothing S0");

            }
        });

        // state spinner initialisation code
        stateAdapter = ArrayAdapter.createFromResource(EmpJobActivity.this,
                R.array.india_states, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spownerState.setAdapter(stateAdapter);
        spownerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The state text comes from the resource-backed adapter, so the value that is
                // posted is the exact string from the india_states array.
                state = (String) adapterView.getItemAtPosition(i);
                Log.i("EmpJobActivity", "onItemSelected: "+state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.i("AAA", "Nothing S0");
            }
        });

        jobExpAdapter = new ArrayAdapter<String>(EmpJobActivity.this, android.R.layout.simple_spinner_item, jobExpList);
        jobExpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spExp.setAdapter(jobExpAdapter);

        spExp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the label through the adapter, which wraps jobExpList, so this gives the
                // same text as jobExpList.get(i).
                jobExp = (String) adapterView.getItemAtPosition(i);
                Log.i("EmpJobActivity", "onItemSelected: "+state);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.i("AAA", "Nothing S0");
            }
        });

        lytViewPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pdfUrlLink is only set by getJobSeekerFrom. Before a saved profile loads,
                // tapping the view link does nothing.
                if(pdfUrlLink!=null){
                    Log.i("EmpJobActivity", "onClick: "+pdfUrlLink);
                    // Hands the stored resume URL to whatever app handles ACTION_VIEW for that
                    // URI.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrlLink));
                    startActivity(i);
                }

            }
        });

        lyUploadResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PDF picker returns through onActivityResult with request code 100.
                openFile();
            }
        });

        // The categories load first because their success handler builds designationdataAdapter
        // and then calls getJobSeekerFrom, which needs that adapter to select the saved
        // designation.
        getCategory("3", "53");

    }

    /**
     * Checks the fields in a fixed order and reports only the first problem. A profile is
     * submitted only when every check passes, and pdfname must hold a picked file path. The
     * gender, jobExp and salary checks call methods on fields that are null until their spinner
     * sets them; designationName stays null until the category list has loaded.
     */
    private void validation() {
        if (designationName == null || designationName.equalsIgnoreCase("Select Job Designation") || designationName.equalsIgnoreCase("")) {
            Utils.showSnackbar(rootView, "Select Job Designation");
        }
        else if (edtDescription.getText().toString().isEmpty() || edtDescription.getText().toString().equalsIgnoreCase("")) {
            edtDescription.setError(getResources().getString(R.string.descriptionofprofile));
            edtDescription.setFocusable(true);
        }else if (state.equalsIgnoreCase("Select State")) {
            Utils.showSnackbar(rootView, "Select State");
        }else if (edt_city.getText().toString().isEmpty() || edt_city.getText().toString().equalsIgnoreCase("")) {
            edt_city.setError(getResources().getString(R.string.city));
            edt_city.setFocusable(true);
        } else if(gender.equalsIgnoreCase("Gender")){
            Utils.showSnackbar(rootView, "Select Gender");
        }else if(jobExp.equalsIgnoreCase("Select Job Experience") || jobExp.equalsIgnoreCase("")){
            Utils.showSnackbar(rootView, getResources().getString(R.string.exprience));
        }else if (strHighQualification.equalsIgnoreCase("") || strHighQualification.equalsIgnoreCase("Select Education")) {
            Utils.showSnackbar(rootView, getResources().getString(R.string.highest_qualification));
        }else if (salary.equalsIgnoreCase("Select Salary Range")) {
            Utils.showSnackbar(rootView, "Select Salary Range");
        }
        else if (pdfname.equalsIgnoreCase("")) {
            Utils.showSnackbar(rootView, "Upload your resume in pdf format");
        }
        else {

            // The indicator shown here is cleared by the upload's error paths or by getJobPost's
            // response or failure.
            showLoading();
            PdfUploadFunction(pdfname);
        }

    }

    /**
     * Posts the whole profile. The "criteria" argument receives the highest-qualification spinner
     * choice. "resume" is the public URL built after the upload. The caller's showLoading is
     * cleared on response and on failure.
     */
    private void getJobPost(String mainCategoryID, String designation, String fullName, String mobile, String email,
                            String descriptionofprofile, String location_of_your_city, String location_of_your_State,
                            String gender, String exprience, String criteria, String resume, String salary) {
        String token = "YOUR_API_TOKEN";

        // Every form field travels as a separate argument, in this order, along with userId as the
        // last one.
        Call<JsonObject> call = RetrofitClient
                .getInstance()
                .getApi()
                .getAddJobSeeker(token, mainCategoryID, designation, fullName, mobile, email, descriptionofprofile,
                        location_of_your_city, location_of_your_State, gender, exprience, criteria, resume, salary,userId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                Log.i(TAG, "onResponse: JobPost " + response.code());
                if (response.isSuccessful()) {

                    // The body is read as an object whose "data" array holds the result object at
                    // index 0, and that object's boolean "Status" decides between success and
                    // showing "APIMessage".
                    JsonObject jsonObject = response.body().get("data").getAsJsonArray().get(0).getAsJsonObject();
                    Boolean Status = jsonObject.get("Status").getAsBoolean();
                    if (Status) {
                        // The button text comes from the title argument, so the dialog's OK button
                        // reads "Ok". Tapping it closes this screen.
                        showDialogForMsg(EmpJobActivity.this, "Your job profile has been successfully updated !", "Ok",datum);

                    } else {
                        Utils.showSnackbar(rootView, "" + jsonObject.get("APIMessage").getAsString());
                    }


                } else {
                    Utils.showSnackbar(rootView, "" + "Response code" + response.code());
                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e(TAG, "onFailure: " + call.toString());
                hideLoading();
                Toast.makeText(EmpJobActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Fetches the saved profile for userId and copies it into the views. It is only called from
     * getCategory's success, after designationdataAdapter exists.
     */
    private void getJobSeekerFrom() {
        String token = "YOUR_API_TOKEN";
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getJobSeekerForm(token,userId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    // Uses the same shape as the other responses: "data"[0] holds the object, and
                    // its "Status" gates everything below.
                    JsonObject jsonObject = response.body().get("data").getAsJsonArray().get(0).getAsJsonObject();
                    Log.i(TAG, "onResponse: "+jsonObject);
                    Boolean Status = jsonObject.get("Status").getAsBoolean();
                    if (Status) {

                        edtPostOfDestination.setText(jsonObject.get("Post_Of_Desination").getAsString());
                        Log.i(TAG, "onResponse: "+jsonObject.get("Post_Of_Desination").getAsString());
                        // The saved designation also goes into designationName, so an unchanged
                        // form can pass the designation check without touching the spinner.
                        designationName=jsonObject.get("Post_Of_Desination").getAsString();
                        if (designationName != null) {
                            // ArrayAdapter.getPosition compares the saved string with each loaded
                            // category by equals. A name that is not among them gives -1.
                            int spinnerPosition = designationdataAdapter.getPosition(designationName);
                            spDesignation.setSelection(spinnerPosition);
                        }
                        edtFullName.setText(jsonObject.get("FullName").getAsString());
                        edtMobileNo.setText(jsonObject.get("MobileNo").getAsString());
                        edtEmail.setText(jsonObject.get("Email").getAsString());
                        edtDescription.setText(jsonObject.get("DescriptionofProfile").getAsString());
                        edt_city.setText(jsonObject.get("Location_of_your_city").getAsString());
                        Utils.setSpinnerValue(jsonObject.get("Location_of_your_State").getAsString(),spownerState,stateAdapter);
                        // The saved gender is upper-cased to match genderList's entries. The other
                        // spinners are matched by their stored text as is.
                        Utils.setSpinnerStringValue(jsonObject.get("Gender").getAsString().toUpperCase(),spGender,dataGenderAdapter);
                        Utils.setSpinnerStringValue(jsonObject.get("Exprience").getAsString(),spExp,jobExpAdapter);
                        Utils.setSpinnerStringValue(jsonObject.get("HighestQualification").getAsString(),spHighQualification,dataHighQualificationAdapter);
                       Utils.setSpinnerStringValue(jsonObject.get("SalaryRange").getAsString(),spSalaryRange,dataSalaryAdapter);
                       // Kept for the view-link click handler. It is the URL that an earlier
                       // getJobPost sent as "resume".
                       pdfUrlLink=jsonObject.get("Uploadresume").getAsString();
                        Log.i(TAG, "onResponse: "+pdfUrlLink+" "+jsonObject.get("Uploadresume").getAsString());

                       // The view link only appears when the saved resume URL is non-empty.
                       if(!jsonObject.get("Uploadresume").getAsString().equalsIgnoreCase("")){
                            lytViewPdf.setVisibility(View.VISIBLE);
                        }

                        // Marks that a saved profile was loaded. The submit handler runs
                        // validation either way.
                        btn_submit.setText("Update");

                    }
                }
            }

            // A failed profile fetch leaves the form unfilled and shows nothing. getCategory
            // already hid the loading indicator before this call.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the designation choices for the given type and main category ids and rebuilds the
     * designation spinner from them.
     */
    private void getCategory(String typeId, String mainCategoryID) {
        String token = "YOUR_API_TOKEN";

        Call<JsonObject> call = RetrofitClient
                .getInstance()
                .getApi()
                .getCategory(token, typeId, mainCategoryID);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Hides the indicator that onCreate showed, whatever the response code is.
                hideLoading();
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body());
                    Gson gson = new Gson();
                    LeadcategoryModal leadcategoryModal = gson.fromJson(response.body(), LeadcategoryModal.class);
                    // Worked example: with categories A, B and C returned, designationList becomes
                    // [placeholder, A, B, C], so spinner position 2 gives B.
                    designationList.add(0, "Select Job Designation");

                    // index 0 holds the placeholder, so category i-1 goes after it
                    for (int i = 1; i <= leadcategoryModal.getData().size(); i++) {
                        designationList.add(leadcategoryModal.getData().get(i - 1).getCategory());
                    }


                    // The adapter is created only here. getJobSeekerFrom's position lookup depends
                    // on it, which is why that call is chained below.
                    designationdataAdapter = new ArrayAdapter<String>(EmpJobActivity.this, android.R.layout.simple_spinner_item, designationList);
                    designationdataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spDesignation.setAdapter(designationdataAdapter);

                    getJobSeekerFrom();

                } else {
                    Toast.makeText(EmpJobActivity.this, "" + "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Toast.makeText(EmpJobActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a modal message with an OK button and a close icon. Only OK also finishes the
     * activity. The message fills both the title and the body text.
     */
    public void showDialogForMsg(Context context, String msg, String title, Datum datum) {
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_alert_dialog_employee);
        // With outside touches ignored, the dialog can only be closed by the cross icon or the OK
        // button.
        dialog.setCanceledOnTouchOutside(false);

        TextView btnOk = dialog.findViewById(R.id.btn_login_dialog);
        TextView txt_msg = dialog.findViewById(R.id.txt_msg);
        TextView txt_title = dialog.findViewById(R.id.txt_title);
        ImageView imgCross = dialog.findViewById(R.id.imgCross);

        txt_msg.setText(msg);
        btnOk.setText(title);
        btnOk.setVisibility(View.VISIBLE);
        txt_title.setText(msg);
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        // Dismisses before finish so the dialog is closed with its activity still running.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the one openFile uses. A cancelled picker or missing data leaves pdfname
        // unchanged, so an earlier pick still counts.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            if (null != data) {
                // FileUtils turns the returned content URI into a filesystem path. That path is
                // what validation checks for emptiness and what PdfUploadFunction opens as a File.
                pdfname = FileUtils.getPath(this,data.getData());
                // The last segment after splitting on "/" is the file name. For example,
                // ".../Download/cv.pdf" gives "cv.pdf".
                String[] parts = pdfname.split("/");
                filePdfName=pdfname+parts[parts.length-1];
                Log.i(TAG, "onActivityResult: Path"+pdfname+parts[parts.length-1]);
            }

            Log.i(TAG, "onActivityResult: Path "+pdfname);

        }


    }


    /**
     * Uploads the file as multipart part "upload_file" along with its name as plain text. Only an
     * HTTP 200 continues to the profile post, and that post links the resume by the local file
     * name. Two different paths with the same file name therefore produce the same URL. Other
     * codes and failures hide the loading indicator and tell the user.
     */
    public void PdfUploadFunction(String PdfPathHolder) {
        File file = new File(PdfPathHolder);

        ProgressRequestBody fileBody = new ProgressRequestBody(file, this);
        // The part name "upload_file" and the file name are what the upload endpoint receives. The
        // body streams through ProgressRequestBody, which drives the progress callbacks below.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("upload_file", file.getName(), fileBody);
        // The same file name is also sent as a separate plain-text part.
        RequestBody fileNameBody = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        // Example: for "/storage/emulated/0/Download/cv.pdf" this is "cv.pdf", and the posted
        // resume URL becomes BASE_URL + "Callfile/cv.pdf".
        String pdfFillName =file.getName();
        Call<ResponseBody> uploadCall = RetrofitClient.getInstance().getApi().uploadImage(filePart,fileNameBody);

        uploadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i(TAG, "onResponse: PdfUpload "+response.code());
                if(response.code()==200){
                    // Form values are read from the views when the upload finishes, not when
                    // validation ran, so any edits made during the upload are what get posted.
                    getJobPost(mainCategoryId, designationName, edtFullName.getText().toString(),
                            edtMobileNo.getText().toString(), edtEmail.getText().toString(),
                            edtDescription.getText().toString(), edt_city.getText().toString(),
                            state, gender, jobExp, strHighQualification, RetrofitClient.BASE_URL + "Callfile/" + pdfFillName, salary);
                } else {
                    // Clears the indicator from validation, because getJobPost will not run to
                    // clear it.
                    hideLoading();
                    Utils.showSnackbar(rootView, "" + "Response code" + response.code());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i(TAG, "error: "+t);
                hideLoading();
                Toast.makeText(EmpJobActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests both storage permissions in one Dexter check. The rationale callback simply
     * continues the request without explaining anything to the user.
     */
    private void requestMultiplePermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the token lets the system permission dialog appear even when
                        // a rationale would normally be shown.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }
    /**
     * Called by ProgressRequestBody while the file streams, with the percentage already computed
     * by that class.
     */
    @Override
    public void onProgressUpdate(int percentage) {
        txtUploadingStatus.setVisibility(View.VISIBLE);
        txtUploadingStatus.setText("Uploading " + percentage + "%");

    }

    /**
     * Shows the failure in red and brings back the submit button that uploadStart hid.
     */
    @Override
    public void onError() {
        txtUploadingStatus.setVisibility(View.VISIBLE);
        txtUploadingStatus.setText("Uploaded Failed!");
        txtUploadingStatus.setTextColor(Color.RED);
        btn_submit.setVisibility(View.VISIBLE);
    }

    /**
     * Brings the submit button back once the body has been fully written. The profile post can
     * still be pending at this point.
     */
    @Override
    public void onFinish() {
        txtUploadingStatus.setVisibility(View.VISIBLE);
        txtUploadingStatus.setText("100%");
        btn_submit.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when the upload body starts writing.
     */
    @Override
    public void uploadStart() {
        txtUploadingStatus.setVisibility(View.VISIBLE);
        txtUploadingStatus.setText("Uploading 0%");
        // INVISIBLE keeps the button's space in the layout, and an invisible view takes no clicks,
        // so no second submit can start mid-upload.
        btn_submit.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the system document picker limited to openable PDF documents. The result arrives in
     * onActivityResult under request code 100.
     */
    private void openFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        startActivityForResult(intent, 100);
    }
}
