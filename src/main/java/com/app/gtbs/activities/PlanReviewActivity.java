/*
 * Shows a chosen plan with its price, optional GST and grand total, pre-fills the buyer's billing
 * details, takes payment through Razorpay Checkout and then confirms the booking with the backend.
 * onCreate reads the plan from the intent. init then binds the views and calls setValue, which
 * starts an asynchronous profile fetch and fills the price rows. Pressing pay copies the form into
 * fields. It then either opens Checkout for a positive amount or posts the confirmation straight
 * away, and onPaymentSuccess later reuses those same copied fields. The loading indicator shown in
 * onCreate is hidden when the profile response arrives.
 */
package com.app.gtbs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.gtbsPlansModal.Datum;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;


import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PaymentResultListener so that Razorpay Checkout reports the outcome of the payment
 * screen back to this activity through onPaymentSuccess and onPaymentError.
 */
public class PlanReviewActivity extends BaseActivity implements View.OnClickListener, PaymentResultListener {

    private static final String TAG = "PlanReviewActivity";
    Toolbar toolbar;
    RelativeLayout rootView;
    String userId;
    String token;
    Datum datum;
    ScrollView lytScroll;
    EditText edt_fullName, edt_mobileNumber;
    EditText edt_address;
    EditText edt_email, edt_city, edt_state;
    /**
     * Updated by the spinner's selection listener and overwritten by the profile response, so it
     * holds whichever of the two ran last.
     */
    String state;
    Spinner spownerState;
    TextView txtGrandTotal, txtPlanName, txtplanLead, txtplanValidity, txtPlanAmount, txtGSTFare;
    EditText edt_pin;
    /**
     * Filled in onClick and read again in onPaymentSuccess, which runs after Checkout closes, so
     * the values sent to the server are the ones present when pay was pressed.
     */
    String fullName = "", mobileNo = "", emailId = "", address = "", city = "", pin = "";
    String maincatId;
    String subCatId;
    String planId;
    String planAmt = "";
    String gstAmt = "";
    ArrayAdapter<CharSequence> adapter;
    Button btn_paynow;
    EditText edt_gstno;
    EditText edt_gst_cmp_name;
    String cmpName = "";
    String gstNo;
    /**
     * Starts as the plain plan cost from onCreate and is replaced in setValue by cost plus GST
     * when GST applies.
     */
    Double grandTotal;
    boolean isGst;
    LinearLayout llgst;
    String planName;
    String planFor="";
    /**
     * Regenerated on every pay press, shown in the Checkout description and sent with the
     * confirmation and to ThanksActivity.
     */
    String orderId;
    String planValidity="";
    Checkout checkout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_review);


        toolbar = findViewById(R.id.toolbar);
        TextView act_name = findViewById(R.id.act_name);
        act_name.setText("Plan Review");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rootView = findViewById(R.id.rootView);
        setProgressbar();
        showLoading();
        userId = PreferenceHelper.getStringPreference(this, "user_id");
        token = PreferenceHelper.getStringPreference(this, "token");

        // The plan arrives as the Datum stored under the "data" extra, and the fields copied here
        // are used both for display and for the confirmation request.
        if (getIntent().getExtras() != null) {
            datum = (Datum) getIntent().getExtras().get("data");
            grandTotal = Double.parseDouble(datum.getPlanNameCost());
            planName = datum.getPlanName();
            planFor = datum.getPlanFor();
            planValidity = datum.getPlanvalidity();
            isGst = datum.isGstapplyStatus();
        }

        // Loads Razorpay Checkout resources early so the payment screen opens faster when
        // startPayment is called.
        Checkout.preload(getApplicationContext());
        init();
    }

    void init() {
        lytScroll = findViewById(R.id.lytScroll);
        edt_fullName = findViewById(R.id.edt_fullName);
        edt_mobileNumber = findViewById(R.id.edt_mobileNumber);
        edt_address = findViewById(R.id.edt_address);
        edt_email = findViewById(R.id.edt_email);
        edt_city = findViewById(R.id.edt_city);
        edt_state = findViewById(R.id.edt_state);
        edt_pin = findViewById(R.id.edt_pin);
        edt_gstno = findViewById(R.id.edt_gstno);
        edt_gst_cmp_name = findViewById(R.id.edt_gst_cmp_name);

        txtGrandTotal = findViewById(R.id.txtGrandTotal);
        txtPlanName = findViewById(R.id.txtPlanName);
        txtplanLead = findViewById(R.id.txtplanLead);
        txtplanValidity = findViewById(R.id.txtplanValidity);
        txtPlanAmount = findViewById(R.id.txtPlanAmount);
        txtGSTFare = findViewById(R.id.txtGSTFare);
        btn_paynow = findViewById(R.id.btn_paynow);

        spownerState = findViewById(R.id.spownerState);
        llgst = findViewById(R.id.llgst);

        // The spinner lists the india_states array, and the same adapter is passed to
        // Utils.setSpinnerValue so a saved state name can be matched to a position.
        adapter = ArrayAdapter.createFromResource(this,
                R.array.india_states, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spownerState.setAdapter(adapter);

        btn_paynow.setOnClickListener(this);

        setValue();


    }

    void setValue() {
        // Asynchronous, so the preference values set further down show first and are replaced if
        // the server answers with Status true.
        getProfileData();

        txtPlanName.setText(datum.getPlanName().toUpperCase());
        txtplanLead.setText(datum.getPlanLead());
        txtplanValidity.setText(datum.getPlanvalidity());
        txtPlanAmount.setText("₹ " + datum.getPlanNameCost());

        // The GST row is shown only for plans flagged for GST. Otherwise the total equals the
        // cost, so a plan costing 999 with no GST shows ₹ 999.00.
        if (isGst) {
            llgst.setVisibility(View.VISIBLE);
            Double gstAmount = Utils.Calculate_GST(Double.valueOf(datum.getPlanNameCost()));
            txtGSTFare.setText("₹ " + gstAmount);
            grandTotal = gstAmount + Double.valueOf(datum.getPlanNameCost());
        } else {
            llgst.setVisibility(View.GONE);
            grandTotal = Double.valueOf(datum.getPlanNameCost());
        }
        // Two decimals are forced here, so a total of 1180.0 displays as ₹ 1180.00.
        txtGrandTotal.setText("₹ " + String.format("%.2f", grandTotal));
        Log.i(TAG, "grandTotal: " + grandTotal);


        edt_fullName.setText(PreferenceHelper.getStringPreference(this, "Fullname"));
        edt_mobileNumber.setText(PreferenceHelper.getStringPreference(this, "ContactNo"));
        edt_address.setText(PreferenceHelper.getStringPreference(this, "address"));
        edt_city.setText(PreferenceHelper.getStringPreference(this, "city"));
        edt_email.setText(PreferenceHelper.getStringPreference(this, "Email"));
        edt_pin.setText(PreferenceHelper.getStringPreference(this, "pin_code"));
        // Keeps the state field in step with the spinner, because the onClick path reads the field
        // and not the spinner.
        spownerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                state = (String) parent.getItemAtPosition(position);
                Log.i(TAG, "onItemSelected: " + state);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("AAA", "Nothing S0");
            }
        });
        // Preselects the state saved by an earlier pay press.
        Utils.setSpinnerValue(PreferenceHelper.getStringPreference(this, "state"), spownerState, adapter);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_paynow) {

            fullName = edt_fullName.getText().toString();
            mobileNo = edt_mobileNumber.getText().toString();
            emailId = edt_email.getText().toString();
            address = edt_address.getText().toString();
            city = edt_city.getText().toString();
            pin = edt_pin.getText().toString();
            // Plan identifiers and cost are copied into fields too, because onPaymentSuccess
            // passes the same fields to postConfirmPlanSchedule.
            maincatId = datum.getMainCategory();
            subCatId = datum.getSubCategory();
            planId = datum.getId();
            planAmt = datum.getPlanNameCost();
            // The GST amount is derived as total minus cost. For example, a total of 1180.0 on a
            // cost of 1000 gives 180, and a non-GST plan gives zero.
            gstAmt = Utils.twoDigit(grandTotal - Double.valueOf(planAmt));

            gstNo = edt_gstno.getText().toString();
            cmpName = edt_gst_cmp_name.getText().toString();

            if (Utils.isNetworkAvailable(PlanReviewActivity.this)) {
                showLoading();
                orderId = Utils.generateUniqueID();
                // Amount is passed to Razorpay in whole paise
                String paisa = String.valueOf(Math.round(grandTotal * 100));

                // For example, a total of 1180.0 becomes 118000 paise, which is positive, so
                // Checkout opens. A total of 0 skips payment and confirms the booking directly.
                if (Integer.parseInt(paisa) > 0) {
                    startPayment(planName, orderId, paisa);
                } else {
                    if (Utils.isNetworkAvailable(PlanReviewActivity.this)) {
                        // The form is hidden while the confirmation request runs, so it cannot be
                        // edited or submitted again.
                        lytScroll.setVisibility(View.INVISIBLE);
                        showLoading();

                        postConfirmPlanSchedule(fullName, emailId, mobileNo, address, city, pin, state, maincatId, subCatId, planId, planName, planAmt, gstAmt, Utils.twoDigit(grandTotal), gstNo, cmpName, orderId,planFor,planValidity);

                    } else {
                        Utils.displayAlert(PlanReviewActivity.this);

                    }

                }

                // Saved on every online press, whatever the payment outcome, so setValue can
                // pre-fill these fields next time.
                PreferenceHelper.setStringPreference(this, "city", edt_city.getText().toString());
                PreferenceHelper.setStringPreference(this, "address", edt_address.getText().toString());
                PreferenceHelper.setStringPreference(this, "state", state);
                PreferenceHelper.setStringPreference(this, "pin_code", edt_pin.getText().toString());


            } else {
                // Offline, nothing is saved and no order id is generated.
                hideLoading();
                Utils.showSnackbar(rootView, "Check your internet connection !");
            }
        }
    }

    /**
     * Sends the booking with userId and token from preferences. On a successful response with
     * Status true it opens ThanksActivity. Inside the callback, grandTotal refers to this string
     * parameter, so the "grand_total" extra is the formatted string and not the Double field.
     */
    private void postConfirmPlanSchedule(String fullName, String mailId, String mobileNo, String address, String city, String pincode, String state, String mainCategory, String subcategory, String planId, String planName, String planCost, String gstAmounnt, String grandTotal, String gstNo, String cmpName, String orderId,String planfor,String planvalidity) {

        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getBookingConfirmed("YOUR_API_KEY", userId, fullName, mailId, mobileNo, address, city, pincode, state, mainCategory, subcategory, planId, planName, planCost, gstAmounnt, grandTotal, gstNo, cmpName, orderId,planfor,planvalidity, token);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    // The reply is expected to hold a "data" array whose first object carries
                    // Status and, on refusal, APIMessage.
                    JsonObject jsonObject = response.body().get("data").getAsJsonArray().get(0).getAsJsonObject();


                    if (jsonObject.get("Status").getAsBoolean()) {
                        Intent intent = new Intent(PlanReviewActivity.this, ThanksActivity.class);
                        intent.putExtra("data", datum);
                        intent.putExtra("grand_total", grandTotal);
                        intent.putExtra("orderId", PlanReviewActivity.this.orderId);
                        startActivity(intent);
                        // Clears this activity and those below it in the task, so Back after a
                        // confirmed booking cannot return to the payment screen.
                        finishAffinity();
                    } else {
                        Toast.makeText(PlanReviewActivity.this, "" + jsonObject.get("APIMessage").getAsString(), Toast.LENGTH_SHORT).show();
                    }


                    // Logged only when the HTTP call succeeded, whatever Status was.
                    Log.i(TAG, "onResponse: " + response.body());
                } else {
                    Toast.makeText(PlanReviewActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Toast.makeText(PlanReviewActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * The amount must already be a paise string, as built in onClick. The name and the description
     * with the order id appear on the Checkout screen, and Checkout reports its result to the
     * listener methods below.
     */
    public void startPayment(String productname, String orderId, String amount) {
        checkout = new Checkout();
        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");
        checkout.setImage(R.drawable.logo);

        try {
            JSONObject options = new JSONObject();

            options.put("name", productname);
            options.put("description", "Reference No. #" + orderId);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            options.put("amount", amount);

            // Passing this activity as the host lets Checkout deliver its result to the
            // PaymentResultListener methods.
            checkout.open(this, options);

        } catch (Exception e) {
            Log.e(TAG, "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * The payment id in s is only logged. The booking is confirmed with the orderId and form
     * values captured in onClick.
     */
    @Override
    public void onPaymentSuccess(String s) {
        Log.i(TAG, "onPaymentSuccess: " + s);

        if (Utils.isNetworkAvailable(PlanReviewActivity.this)) {
            lytScroll.setVisibility(View.INVISIBLE);
            showLoading();

            postConfirmPlanSchedule(fullName, emailId, mobileNo, address, city, pin, state, maincatId, subCatId, planId, planName, planAmt, gstAmt, Utils.twoDigit(grandTotal), gstNo, cmpName, orderId,planFor,planValidity);

        } else {
            Utils.displayAlert(PlanReviewActivity.this);

        }
    }

    /**
     * Hides the loader shown in onClick and turns the four known Checkout error codes into short
     * messages. Any other code is only logged.
     */
    @Override
    public void onPaymentError(int i, String s) {
        hideLoading();

        Log.e(TAG, "onPaymentError: " + s + " " + i);

        if (i == Checkout.NETWORK_ERROR) {
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        } else if (i == Checkout.PAYMENT_CANCELED) {
            Toast.makeText(this, "Payment Cancel", Toast.LENGTH_SHORT).show();
        } else if (i == Checkout.INVALID_OPTIONS) {
            Toast.makeText(this, "Invalid option", Toast.LENGTH_SHORT).show();
        } else if (i == Checkout.TLS_ERROR) {
            Toast.makeText(this, "TLS Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the user's profile by the stored user_id and, when Status is true, overwrites the
     * pre-filled form fields with the server's values.
     */
    private void getProfileData() {

        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getProfile("YOUR_API_KEY", PreferenceHelper.getStringPreference(this, "user_id"));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    JsonObject jsonObject = response.body().get("data").getAsJsonArray().get(0).getAsJsonObject();

                    Log.i(TAG, "onResponse: " + jsonObject);

                    if (jsonObject.get("Status").getAsBoolean()) {
                        edt_fullName.setText(jsonObject.get("Fullname").getAsString());
                        edt_mobileNumber.setText(jsonObject.get("ContactNo").getAsString());
                        edt_email.setText(jsonObject.get("Email").getAsString());
                        // An empty address on the server falls back to the address saved in
                        // preferences instead of clearing the field.
                        if (jsonObject.get("address").getAsString().equalsIgnoreCase("")) {
                            edt_address.setText(PreferenceHelper.getStringPreference(PlanReviewActivity.this, "address"));
                        } else {
                            edt_address.setText(jsonObject.get("address").getAsString());
                        }

                        edt_city.setText(jsonObject.get("City").getAsString());
                        // State is set both on the spinner and in the field, so the field holds
                        // the server value even if the spinner listener does not fire for an
                        // unchanged position.
                        Utils.setSpinnerValue(jsonObject.get("State").getAsString(), spownerState, adapter);
                        state = jsonObject.get("State").getAsString();
                        edt_pin.setText(jsonObject.get("Zip").getAsString());
                    } else {
                        Toast.makeText(PlanReviewActivity.this, "" + jsonObject.get("APIMessage").getAsString(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(PlanReviewActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Only logged, so the form keeps its preference values.
                Log.i(TAG, "onFailure: " + call.toString());

            }
        });
    }
}
