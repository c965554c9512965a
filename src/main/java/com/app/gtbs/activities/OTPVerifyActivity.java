/*
 * Verifies a one-time code for a mobile number and then signs the user in. The expected code and
 * the number arrive as intent extras. The user types the code, or the SMS User Consent flow fills
 * it in, and either path compares it with the expected code before calling the mobile-login
 * endpoint. A successful login stores the session fields in preferences, adds the user to Firebase
 * under users/<number> if absent, and opens either the profile or the category screen. A 45-second
 * countdown hides the resend link, which reissues the send-OTP call and restarts both the
 * countdown and SMS listening.
 */
package com.app.gtbs.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.network.RetrofitClient;
import com.app.gtbs.network.VolleyNetworkSingleton;
import com.app.gtbs.smsAutoListener.SmsBroadcastReceiver;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPVerifyActivity extends BaseActivity {
    private static final String TAG = "OTPVerifyActivity";
    EditText edt_Otp;
    Button btn_next, btn_prev;
    /**
     * otp is the expected code from the intent, mobile is the number it was sent to, and token is
     * the stored preference sent with the login call.
     */
    String otp, token, mobile;
    TextView txtWaitForOTP, txtResend, txt_otp_msg;
    /**
     * Seconds shown in the wait label; Timer resets it to 45 and each tick decrements it.
     */
    public int counter = 45;
    /**
     * Points at users/<mobile> and is assigned at the end of onCreate; registerUserOnFB reads it
     * to check whether the user already exists.
     */
    DatabaseReference databaseReference;
    /**
     * Root reference used to write new user records under users/<ContactNo>.
     */
    private DatabaseReference userRegisterdatabaseReference;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_t_p_verify);
        btn_next = findViewById(R.id.btn_next);
        btn_prev = findViewById(R.id.btn_prev);
        edt_Otp = findViewById(R.id.edt_Otp);
        txtWaitForOTP = findViewById(R.id.txtWaitForOTP);
        txtResend = findViewById(R.id.txtResend);
        txt_otp_msg = findViewById(R.id.txt_otp_msg);
        setProgressbar();
        hideLoading();
        token = PreferenceHelper.getStringPreference(OTPVerifyActivity.this, "token");
        userRegisterdatabaseReference = FirebaseDatabase.getInstance().getReference();

        // Without extras, otp and mobile stay null, so the label shows "+91-null" and no typed
        // code can match, since equalsIgnoreCase(null) is false.
        if (getIntent().getExtras() != null) {
            otp = getIntent().getExtras().getString("otp");
            mobile = getIntent().getExtras().getString("mobile");

        }
        txt_otp_msg.setText("+91-" + mobile + "  " + "Not You ?");


//        Wrong number: go back
        txt_otp_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

//        Activity Change
        btn_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text is compared here with the expected code, ignoring case; only a
                // match triggers the server login, so a wrong or empty entry just flags the field.
                if (!edt_Otp.getText().toString().isEmpty() && edt_Otp.getText().toString().equalsIgnoreCase(otp)) {
                    showLoading();
                    getOtpVerify(mobile);
                } else {
                    edt_Otp.setError("Valid otp number");
                    edt_Otp.requestFocus();
                }


            }
        });
//        Timer
        Timer();

//counter 45 sec call getLogin
        txtResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resends with the same expected code, then restarts the countdown so the link
                // hides again.
                getLogin(mobile, otp);
                Timer();
            }
        });

        // Set after the listeners are attached but before onCreate returns, so it is ready before
        // any click or SMS result can reach registerUserOnFB.
        databaseReference = FirebaseDatabase.getInstance().getReference("users/" + mobile);

        // Begins listening for an incoming SMS; the receiver registered in onStart forwards the
        // consent prompt.
        startSmsUserConsent();
    }

//    Match LoginUser
    private void getOtpVerify(String mobile) {
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().LoginwithMobile("GTBS57101INDIA", mobile, token);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    JsonObject jsonObject = response.body();
                    // Assumes data is a non-empty array of objects; an empty array throws on
                    // get(0).
                    JsonArray jsonElements = jsonObject.get("data").getAsJsonArray();
                    JsonObject dataObject = (JsonObject) jsonElements.get(0);
                    Log.i(TAG, "onResponse: ");
                    if ((dataObject.get("Status").getAsBoolean())) {

                        PreferenceHelper.setSession(OTPVerifyActivity.this, "is_logged_in", true);
                        PreferenceHelper.setStringPreference(OTPVerifyActivity.this, "user_id", dataObject.get("id").getAsString());
                        PreferenceHelper.setStringPreference(OTPVerifyActivity.this, "UserType", dataObject.get("UserType").getAsString());
                        PreferenceHelper.setStringPreference(OTPVerifyActivity.this, "UserStatus", dataObject.get("UserStatus").getAsString());
                        PreferenceHelper.setStringPreference(OTPVerifyActivity.this, "ContactNo", dataObject.get("ContactNo").getAsString());
                        PreferenceHelper.setStringPreference(OTPVerifyActivity.this, "Fullname", dataObject.get("Fullname").getAsString());
                        PreferenceHelper.setStringPreference(OTPVerifyActivity.this, "Email", dataObject.get("Email").getAsString());
                        // ContactNo is passed twice: once as the Firebase key and once as the
                        // stored mobile field.
                        registerUserOnFB(dataObject.get("ContactNo").getAsString(), dataObject.get("Fullname").getAsString(), dataObject.get("ContactNo").getAsString());
                        // Only "New Users" (any case) goes to profile setup; every other status
                        // goes to the category screen.
                        if ((dataObject.get("UserStatus").getAsString()).equalsIgnoreCase("New Users")) {

                            Intent intent = new Intent(OTPVerifyActivity.this, ProfileActivity.class);

                            startActivity(intent);
                            // finishAffinity closes this activity and those below it in the task,
                            // so Back cannot return to the login steps.
                            finishAffinity();
                        } else {
                            Intent intent = new Intent(OTPVerifyActivity.this, MainCategory.class);
                            startActivity(intent);
                            finishAffinity();
                        }

                    } else {
                        Toast.makeText(OTPVerifyActivity.this, "" + dataObject.get("APIMessage").getAsString(),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(OTPVerifyActivity.this, "Response code" + response.code(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Toast.makeText(OTPVerifyActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Links the consent intent launched by the receiver listener to its result in
     * onActivityResult.
     */
    private static final int REQ_USER_CONSENT = 200;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_USER_CONSENT) {
            // Only an accepted consent carries the message text; a declined prompt returns another
            // result code and is ignored here.
            if (resultCode == RESULT_OK && data != null) {
                //That gives all message to us. We need to get the code from inside with regex
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                getOtpFromMessage(message);
                Log.i(TAG, "onActivityResult: ");
            }
        }
    }


    /**
     * Asks Play services to watch for an incoming SMS. Success and failure are only logged; the
     * message itself arrives later through the broadcast receiver and the consent screen.
     */
    private void startSmsUserConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(this /* context */);
        //We can add sender phone number or leave it blank
        // I'm adding null here
        client.startSmsUserConsent(null).addOnSuccessListener(aVoid -> {
            Log.i(TAG, "onSuccess: ");
        }).addOnFailureListener(e -> {
            Log.i(TAG, "onFailure: ");
        });
    }

    private void getOtpFromMessage(String message) {
        // This will match any 4 digit number in the message
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            edt_Otp.setText(matcher.group(0));
            Log.i(TAG, "getOtpFromMessage: ");
            // Reuses the manual-entry check, so an auto-filled code logs in only when it equals
            // the expected one; otherwise the field is flagged.
            if (!edt_Otp.getText().toString().isEmpty() && edt_Otp.getText().toString().equalsIgnoreCase(otp)) {
                showLoading();
                getOtpVerify(mobile);
            } else {
                edt_Otp.setError("Valid OTP number");
                edt_Otp.requestFocus();
            }
        }
    }

    /**
     * Recreated in every onStart and unregistered in onStop, so the two calls must stay paired.
     */
    SmsBroadcastReceiver smsBroadcastReceiver;

    private void registerBroadcastReceiver() {
        smsBroadcastReceiver = new SmsBroadcastReceiver();
        smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                // The received intent opens the system consent screen; its result comes back in
                // onActivityResult under REQ_USER_CONSENT.
                startActivityForResult(intent, REQ_USER_CONSENT);
            }

            @Override
            public void onFailure() {
            }
        };
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Requiring SmsRetriever.SEND_PERMISSION means only senders holding that permission can
        // deliver broadcasts to this receiver.
        registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerBroadcastReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the instance created by the matching onStart; unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(smsBroadcastReceiver);
    }

//    Timer 45 sec

    private void Timer() {
        // Resets the counter and swaps the resend link for the wait label. The timer runs 45000 ms
        // with 1000 ms ticks: the first tick fires at once and shows 45, then the counter drops,
        // and onFinish swaps the views back.
        counter = 45;
        txtResend.setVisibility(View.GONE);
        txtWaitForOTP.setVisibility(View.VISIBLE);
        new CountDownTimer(45000, 1000) {
            public void onTick(long millisUntilFinished) {
                txtWaitForOTP.setText("Wait for OTP " + String.valueOf(counter) + "  ");

                counter--;
            }

            public void onFinish() {
                txtWaitForOTP.setVisibility(View.GONE);
                txtResend.setVisibility(View.VISIBLE);

            }
        }.start();
    }

    /**
     * Issues a GET to the given URL through the shared Volley queue. On success it hides the
     * loader and restarts SMS listening; errors are only logged.
     */
    private void sendOTP(final String url, final String userEmail,
                         final String userPassword) {

        /*** Add request to the RequestQueue.*/
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("New Wallet reedemable", response);
                        hideLoading();
                        startSmsUserConsent();

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "onErrorResponse: " + error);

                    }

                });
        VolleyNetworkSingleton.getInstance(OTPVerifyActivity.this).addToRequestQueue(stringRequest);
    }

//    Resend OTP
    private void getLogin(String contactNo, String otp) {
        // Sends the number and the same expected code to the send-OTP endpoint; a successful HTTP
        // response restarts SMS consent so the resent message can be captured.
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getSendOTP("GTBS57101INDIA", contactNo, otp);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    startSmsUserConsent();
                } else {
                    Toast.makeText(OTPVerifyActivity.this, "Response code" + response.code(),
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Toast.makeText(OTPVerifyActivity.this, "Something wrong",
                        Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Reads users/<mobile from the intent> once. Only when nothing exists there does it write
     * fullname and mobile under users/<mobile argument>; a cancelled read does nothing.
     */
    private void registerUserOnFB(String mobile, String userName, String mobileNumber) {
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Log.i(TAG, "onDataChange: " + snapshot.getValue() + " " + snapshot.exists());
                if(!snapshot.exists()) {
                    Map usersMap = new HashMap();
                    usersMap.put("fullname", userName);
                    usersMap.put("mobile", mobileNumber);
                    userRegisterdatabaseReference.child("users").child(mobile).setValue(usersMap);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

}
