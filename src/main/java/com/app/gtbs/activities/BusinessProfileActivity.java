/*
 * Runs a three-step form for a user's business details: company data with a logo image, then
 * address, then bank details, shown one step at a time by toggling three layouts and highlighting
 * the matching step label. On creation it reads the user id and token from preferences, builds the
 * form and spinners, then asks the API for a saved profile to prefill the fields. The logo reaches
 * photo through the permission and activity-result callbacks. Submitting from the second step
 * validates, base64-encodes photo and posts every field; a true Status opens
 * AddThreeServiceActivity with the incoming data extra and closes this screen.
 */
package com.app.gtbs.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.mainCategory.Datum;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the three step tabs and both buttons, so every listener set in
 * initView routes to onClick, which switches on the view id.
 */
public class BusinessProfileActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout lytComp,lytBank,lytBusiness,lytStepOneLayout,lytSecond,lytThird;
    EditText edt_CmpName,edt_designation,edt_establish,edt_primary_business,edt_contactNo,edt_city;
    EditText edt_website,edt_gstin,edt_bank_ifsc_code,edt_bankName,edt_ac_number,edt_holder;
    EditText edt_bank_ac_type,edt_address,edt_state,edt_branch,edt_pincode;
    Spinner spownerType,spNoofemp,spownerState;
    /**
     * strNoOfemp starts as "0", while strownerType and state start null until the spinner
     * listeners replace them; empValidation rejects a null state.
     */
    String strNoOfemp = "0", strownerType, userId,profile,state,token;
    Button btn_choose,btn_submit;
    CircleImageView profile_image;
    /**
     * Request codes matched in onRequestPermissionsResult and onActivityResult; results only reach
     * photo when the picker is started with 1888 for the camera or 1889 for the gallery.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    private final static String TAG = "BusinessProfileActivity";
    private static final int PICK_IMAGE_CAMERA = 1888;
    private static final int PICK_IMAGE_GALLERY = 1889;
    /**
     * Holds the logo to submit; it is set only in onActivityResult, and cmpValidation will not
     * leave the first step while it is null.
     */
    Bitmap photo;
    TextView txtStepOne,txtSecond,txtThird;
    /**
     * Both lists put a prompt at index 0; the spinner listeners copy the chosen entry, and
     * setDropDownValue searches them to match saved values.
     */
    List<String> spListOfownerType = new ArrayList<>();
    List<String> spListNoOfEmp = new ArrayList<>();
    /**
     * Taken from the "data" extra and forwarded unchanged to AddThreeServiceActivity after a
     * successful save; it stays null when the intent has no extras.
     */
    Datum datum;
    Toolbar toolbar;
    /**
     * Kept as a field because the profile callback hands it to Utils.setSpinnerValue to select the
     * saved state.
     */
    ArrayAdapter<CharSequence> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_profile);
        toolbar = findViewById(R.id.toolbar);
        ((TextView)findViewById(R.id.act_name)).setText("Business Profile");
        // Any tap on the toolbar, not only a navigation icon, acts as back.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (getIntent().getExtras()!=null)
        {
            // The cast expects the extra to be a Datum; any other type there throws
            // ClassCastException.
            datum = (Datum) getIntent().getExtras().get("data");
        }

        setProgressbar();
        // Both values must be read before initView, which ends with getBusinessProfile using
        // userId; token is sent only on the update call.
        userId = PreferenceHelper.getStringPreference(this,"user_id");
        token = PreferenceHelper.getStringPreference(this, "token");
        initView();
    }

    private void initView() {
        lytComp = findViewById(R.id.lytComp);
        lytBank = findViewById(R.id.lytBank);
        lytBusiness = findViewById(R.id.lytBusiness);
        lytComp.setOnClickListener(this);
        lytBank.setOnClickListener(this);
        lytBusiness.setOnClickListener(this);

        lytStepOneLayout = findViewById(R.id.lytStepOneLayout);
        lytSecond = findViewById(R.id.lytSecond);
        lytThird= findViewById(R.id.lytThird);
        txtStepOne = findViewById(R.id.txtStepOne);
        txtSecond = findViewById(R.id.txtSecond);
        txtThird = findViewById(R.id.txtThird);
        btn_choose = findViewById(R.id.btn_choose);
        btn_submit = findViewById(R.id.btn_next);
        btn_choose.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        profile_image = findViewById(R.id.profile_image);

        edt_CmpName = findViewById(R.id.edt_CmpName);
        edt_designation = findViewById(R.id.edt_designation);
        edt_establish=findViewById(R.id.edt_establish);
        edt_pincode=findViewById(R.id.edt_pincode);
        edt_primary_business=findViewById(R.id.edt_primary_business);
        edt_website = findViewById(R.id.edt_website);
        edt_gstin=findViewById(R.id.edt_gstin);
        edt_branch=findViewById(R.id.edt_branch);
        edt_bank_ifsc_code=findViewById(R.id.edt_bank_ifsc_code);
        edt_bankName=findViewById(R.id.edt_bankName);
        edt_ac_number=findViewById(R.id.edt_ac_number);
        edt_holder=findViewById(R.id.edt_holder);
        edt_bank_ac_type=findViewById(R.id.edt_bank_ac_type);

        spownerType=findViewById(R.id.spownerType);
        spNoofemp = findViewById(R.id.spNoofemp);
        spownerState = findViewById(R.id.spownerState);
        edt_address=findViewById(R.id.edt_address);
        edt_state=findViewById(R.id.edt_state);
        edt_city=findViewById(R.id.edt_city);
        edt_contactNo=findViewById(R.id.edt_contactNo);

        // spinner owner type
        spListOfownerType.add("Select Owner Type");
        spListOfownerType.add("Individual-Proprietory");
        spListOfownerType.add("Partnership Firm");
        spListOfownerType.add("Limited Company");
        spListOfownerType.add("Limited Liability Partnership");
        spListOfownerType.add("HUF Firm");
        spListOfownerType.add("Trust / Association of Person");
        spListOfownerType.add("Govt Firm");

        // Entries are full labels such as "No of emp 10-20", so the selected label itself, not a
        // number, becomes strNoOfemp, and a saved value must equal one of these labels to be
        // reselected.
        spListNoOfEmp.add("Select number of employee");
        spListNoOfEmp.add("No of emp 10-20");
        spListNoOfEmp.add("No of emp 20-50");
        spListNoOfEmp.add("No of emp 50-100");
        spListNoOfEmp.add("No of emp 100-150");
        spListNoOfEmp.add("No of emp 150-200");
        spListNoOfEmp.add("No of emp 200-250");
        spListNoOfEmp.add("No of emp 250-300");

        // Adapter order equals list order, so the position i passed to onItemSelected indexes
        // spListOfownerType directly.
        ArrayAdapter<String> ownerTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spListOfownerType);
        ownerTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spownerType.setAdapter(ownerTypeAdapter);
        spownerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                strownerType = spListOfownerType.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.i("AAA", "Nothing S0");
            }
        });

        ArrayAdapter<String> NumberAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spListNoOfEmp);
        NumberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spNoofemp.setAdapter(NumberAdapter);
        spNoofemp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                strNoOfemp = spListNoOfEmp.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.i("AAA", "Nothing S0");
            }
        });

        // States come from the india_states array resource rather than a Java list, so the
        // selection is read back through parent.getItemAtPosition.
        adapter = ArrayAdapter.createFromResource(this, R.array.india_states, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spownerState.setAdapter(adapter);
        spownerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the displayed text, so the submitted state is the resource string exactly
                // as shown, and empValidation compares against it.
                state = (String) parent.getItemAtPosition(position);
                Log.i(TAG, "onItemSelected: "+state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("AAA", "Nothing S0");
            }
        });
        // Runs last, after every view, list and adapter exists, because its callback writes into
        // the fields and spinners.
        getBusinessProfile();

    }


    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_choose:
                // Without camera permission the request is made first and
                // onRequestPermissionsResult opens the picker on a grant; with it, the picker
                // opens at once.
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
                } else {
                    Utils.selectImage(this);
                }
                break;

            case R.id.btn_next:
                // Next validates the first step and moves to the second. On any other step it goes
                // to validation, which checks and submits only when the second step is showing. On
                // the third step it does nothing.
                if (lytStepOneLayout.getVisibility()== View.VISIBLE) {
                    // Example: with a logo and company name but an empty contact number, the check
                    // fails on contactNo, that field gets the error and focus, and the first step
                    // stays visible.
                    if (cmpValidation()) {
                        txtStepOne.setTextColor(getResources().getColor(R.color.black));
                        txtStepOne.setBackground(getDrawable(R.drawable.unpressed_ovel_disable));
                        txtSecond.setTextColor(getResources().getColor(R.color.white));
                        txtSecond.setBackground(getDrawable(R.drawable.unpressed_ovel_primary));

                        // lytThird is not touched here; only the first two layouts swap.
                        lytStepOneLayout.setVisibility(View.GONE);
                        lytSecond.setVisibility(View.VISIBLE);

                    }
                }else {
                    validation();
                }
                break;

            // The tabs switch steps directly without validation: lytComp shows the second step,
            // lytBank the third, lytBusiness the first, and each recolors the labels so only the
            // shown step's label is white on the primary oval.
            case R.id.lytComp:
                txtStepOne.setTextColor(getResources().getColor(R.color.black));
                txtStepOne.setBackground(getDrawable(R.drawable.unpressed_ovel_disable));
                txtSecond.setTextColor(getResources().getColor(R.color.white));
                txtSecond.setBackground(getDrawable(R.drawable.unpressed_ovel_primary));
                txtThird.setTextColor(getResources().getColor(R.color.black));
                txtThird.setBackground(getDrawable(R.drawable.unpressed_ovel_disable));

                lytStepOneLayout.setVisibility(View.GONE);
                lytSecond.setVisibility(View.VISIBLE);
                lytThird.setVisibility(View.GONE);
                break;

            case R.id.lytBank:
                txtStepOne.setTextColor(getResources().getColor(R.color.black));
                txtStepOne.setBackground(getDrawable(R.drawable.unpressed_ovel_disable));
                txtSecond.setTextColor(getResources().getColor(R.color.black));
                txtSecond.setBackground(getDrawable(R.drawable.unpressed_ovel_disable));
                txtThird.setTextColor(getResources().getColor(R.color.white));
                txtThird.setBackground(getDrawable(R.drawable.unpressed_ovel_primary));

                lytStepOneLayout.setVisibility(View.GONE);
                lytSecond.setVisibility(View.GONE);
                lytThird.setVisibility(View.VISIBLE);
                break;

            case R.id.lytBusiness:
                txtStepOne.setTextColor(getResources().getColor(R.color.white));
                txtStepOne.setBackground(getDrawable(R.drawable.unpressed_ovel_primary));
                txtSecond.setTextColor(getResources().getColor(R.color.black));
                txtSecond.setBackground(getDrawable(R.drawable.unpressed_ovel_disable));
                txtThird.setTextColor(getResources().getColor(R.color.black));
                txtThird.setBackground(getDrawable(R.drawable.unpressed_ovel_disable));

                lytStepOneLayout.setVisibility(View.VISIBLE);
                lytSecond.setVisibility(View.GONE);
                lytThird.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Checks stop at the first failure, in this order: logo, company name, contact number;
     * designation, year and primary business may be empty.
     */
    private boolean cmpValidation() {
        boolean isValid = false;
        if (photo == null) {
            Toast.makeText(this, "Capture company logo", Toast.LENGTH_SHORT).show();
        } else if (edt_CmpName.getText().toString().isEmpty()) {
            edt_CmpName.setError("Company Name");
            edt_CmpName.requestFocus();
        } else if (edt_contactNo.getText().toString().isEmpty()) {
            edt_contactNo.setError("Contact No");
            edt_contactNo.requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Same first-failure pattern for the second step: address, then city, then state, where null
     * or the "Select State" entry, compared ignoring case, both fail.
     */
    private boolean empValidation(){
        boolean isValid = false;
        if (edt_address.getText().toString().isEmpty()) {
            edt_address.setError("Address");
            edt_address.requestFocus();
        } else if (edt_city.getText().toString().isEmpty()) {
            edt_city.setError("City");
            edt_city.requestFocus();
        } else if (state == null || state.equalsIgnoreCase("Select State")) {
            Toast.makeText(this, "Select State", Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * This submits from the second step once empValidation passes. Bank fields are read from the
     * third step's views even if that step was never opened. photo is non-null here only because
     * cmpValidation ran first.
     */
    private void validation() {
        // showLoading runs only after validation passes, and both callbacks of the update call run
        // hideLoading to close it.
        if (lytSecond.getVisibility()==View.VISIBLE && empValidation()) {
            showLoading();
            // Text is read raw without trimming, so a field holding only spaces has already passed
            // the isEmpty checks.
            String companyName = edt_CmpName.getText().toString();
            String designation = edt_designation.getText().toString();
            String establishYear = edt_establish.getText().toString();
            String primaryBusiness = edt_primary_business.getText().toString();

            String website = edt_website.getText().toString();
            String gstin = edt_gstin.getText().toString();
            String bankIfsc = edt_bank_ifsc_code.getText().toString();
            String bankName = edt_bankName.getText().toString();
            String bankBranch = edt_branch.getText().toString();
            String bankAccount = edt_ac_number.getText().toString();
            String bankHolder = edt_holder.getText().toString();
            String bankAccountType = edt_bank_ac_type.getText().toString();

            String address = edt_address.getText().toString();
            String contactNo = edt_contactNo.getText().toString();
            String city = edt_city.getText().toString();
            String pincode = edt_pincode.getText().toString();

            // Only the two validation methods gate this call; owner type and employee count go out
            // as the selected entry, which may be the prompt at index 0, and the bank fields may
            // be empty.
            getUpdateBusinessProfile(companyName, Utils.base64Bitmap(this,photo), designation, establishYear, contactNo, strownerType,
                    primaryBusiness, strNoOfemp, address, state, city, pincode, website, gstin, bankIfsc,
                    bankName, bankBranch, bankAccount, bankHolder, bankAccountType, userId);
        }

    }

    private void getUpdateBusinessProfile(String companyName, String companyLogo, String designation, String establishYear, String contactNo,
                                          String ownerType, String primaryBusiness, String noOfEmployee, String address, String state, String city,
                                          String pincode, String website, String gstin, String bankIfsc, String bankName, String bankBranch, String bankAccount,
                                          String bankHolder, String batAccountType, String userId) {

        // The call is enqueued, so the callbacks run later; Retrofit on Android delivers them on
        // the main thread, which lets them update views and show toasts.
        RetrofitClient.getInstance().getApi()
                .getUpdateBusinessProfile("API_KEY_PLACEHOLDER",companyName,companyLogo, designation, establishYear, contactNo, ownerType,
                        primaryBusiness, noOfEmployee, address, state, city, pincode, website, gstin,
                        bankIfsc, bankName, bankBranch, bankHolder, bankAccount, batAccountType, userId,token)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        hideLoading();
                        Log.i("BusinessProfileActivity", "onResponse: "+response);
                        // isSuccessful covers 2xx codes only; the body is then read as an object
                        // whose "data" array holds the result at index 0.
                        if (response.isSuccessful())
                        {
                            JsonObject jsonObject = (JsonObject) response.body().get("data").getAsJsonArray().get(0);
                            if (jsonObject.get("Status").getAsBoolean()) {
                                // datum is forwarded as-is, and finish removes this screen so back
                                // does not return to the submitted form.
                                Intent intent = new Intent(BusinessProfileActivity.this, AddThreeServiceActivity.class);
                                intent.putExtra("data",datum);
                                startActivity(intent);
                                finish();
                            }else {
                                // A false Status keeps the user on the form and shows the server's
                                // "APIMessage" text.
                                Toast.makeText(BusinessProfileActivity.this, ""+jsonObject.get("APIMessage").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                            Log.i("BusinessProfileActivity", "onResponse: "+response.body());
                        }else
                        {
                            // Non-2xx responses show only the HTTP code, for example "Response
                            // code500", with no space.
                            Toast.makeText(BusinessProfileActivity.this, "Response code"+ response.code() , Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // hideLoading runs on failure too, so the loader shown by validation does
                        // not stay up.
                        hideLoading();
                        Toast.makeText(BusinessProfileActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
                    }

                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            // An empty grantResults, as when the request is interrupted, is treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utils.selectImage(this);
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave photo and the image view unchanged; the camera branch
        // reads the bitmap from the result's "data" extra.
        if (requestCode == PICK_IMAGE_CAMERA && resultCode == RESULT_OK) {
            photo = (Bitmap) data.getExtras().get("data");
            profile_image.setImageBitmap(photo);
        } else if (requestCode == PICK_IMAGE_GALLERY && resultCode == RESULT_OK) {
            // Let's read picked image data - its URI
            try {
                // The gallery result carries a content URI, decoded through the content resolver;
                // on IOException photo keeps its previous value.
                photo = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                profile_image.setImageBitmap(photo);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prefills the form from a saved profile; if nothing usable comes back, the form keeps the
     * defaults initView set up.
     */
    private void getBusinessProfile() {
        RetrofitClient.getInstance().getApi()
                .getBusinessProfile("API_KEY_PLACEHOLDER", userId)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        hideLoading();
                        if (response.isSuccessful())
                        {
                            // Same response shape as the update call: the first element of "data",
                            // with "Status" deciding between filling the form and showing
                            // "APIMessage".
                            JsonObject jsonObject = (JsonObject) response.body().get("data").getAsJsonArray().get(0);
                            Log.i("BusinessProfileActivity", "onResponse: "+jsonObject);
                            if (jsonObject.get("Status").getAsBoolean()) {
                                // An empty logo URL skips loading. Picasso only draws into
                                // profile_image; photo stays null, so cmpValidation still asks for
                                // a new logo before leaving the first step.
                                if (!jsonObject.get("Companylogo").getAsString().equalsIgnoreCase(""))
                                {
                                    Picasso.get().load(jsonObject.get("Companylogo").getAsString())
                                            .placeholder(R.drawable.logo_for_placeholder)
                                            .error(R.drawable.logo_for_placeholder)
                                            .into(profile_image);
                                }
                                edt_CmpName.setText(jsonObject.get("CompanyName").getAsString());
                                edt_designation.setText(jsonObject.get("Designation").getAsString());
                                edt_establish.setText(jsonObject.get("Yearofestablishment").getAsString());
                                edt_contactNo.setText(jsonObject.get("ContactNo").getAsString());
                                // Saved owner type and employee count are matched against the
                                // spinner labels; a value with no match leaves the current
                                // selection.
                                setDropDownValue(spownerType,spListOfownerType,jsonObject.get("OwnerType").getAsString());
                                edt_primary_business.setText(jsonObject.get("PrimaryBusiness").getAsString());
                                setDropDownValue(spNoofemp,spListNoOfEmp,jsonObject.get("NoofEmployee").getAsString());
                                edt_website.setText(jsonObject.get("Website").getAsString());
                                edt_gstin.setText(jsonObject.get("GSTIN").getAsString());
                                edt_bank_ifsc_code.setText(jsonObject.get("BankIFSC").getAsString());
                                edt_bankName.setText(jsonObject.get("BankName").getAsString());
                                edt_branch.setText(jsonObject.get("BankBranch").getAsString());
                                edt_holder.setText(jsonObject.get("BankHolder").getAsString());
                                edt_ac_number.setText(jsonObject.get("BankAccount").getAsString());
                                edt_bank_ac_type.setText(jsonObject.get("BankAccountType").getAsString());
                                edt_city.setText(jsonObject.get("City").getAsString());
                                // State goes through Utils.setSpinnerValue with the resource
                                // adapter, since spownerState has no backing list for
                                // setDropDownValue.
                                Utils.setSpinnerValue(jsonObject.get("State").getAsString(),spownerState,adapter);
                                edt_pincode.setText(jsonObject.get("Pincode").getAsString());
                                edt_address.setText(jsonObject.get("address").getAsString());
                                // Relabels the submit button once a saved profile is loaded; the
                                // submit path that follows is the same.
                                btn_submit.setText("Update");
                            }else {
                                Toast.makeText(BusinessProfileActivity.this, ""+jsonObject.get("APIMessage").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                            Log.i("BusinessProfileActivity", "onResponse: "+response.body());
                        }else
                        {
                            Toast.makeText(BusinessProfileActivity.this, "Response code"+ response.code() , Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                    }

                });

    }

    /**
     * Loops over every entry without breaking, so with duplicates the last case-insensitive match
     * wins. Example: "limited company" matches index 3 of the owner list, which is then selected.
     */
    private void setDropDownValue(Spinner spinner, List<String> items, String dropDown) {
        for (int i = 0; i <items.size() ; i++) {
            if (dropDown.equalsIgnoreCase(items.get(i)))
            {
                spinner.setSelection(i);
            }
        }
    }



    private void selectImage() {

        try {
            PackageManager pm = this.getPackageManager();
            int hasPerm = pm.checkPermission(Manifest.permission.CAMERA, this.getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            dialog.dismiss();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, PICK_IMAGE_CAMERA);
                        } else if (options[item].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, PICK_IMAGE_GALLERY);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            } else
                Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

}
