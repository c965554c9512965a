/*
 * Entry screen that skips straight to MainCategory when the "is_logged_in" session flag is set,
 * and otherwise collects and checks a mobile number. For a valid number it makes a 4-digit OTP on
 * the device and asks the server through Retrofit's getSendOTP to deliver it. On success it hands
 * the same OTP and number to OTPVerifyActivity, which checks what the user types. onCreate also
 * stores the Firebase instance ID token under the "token" preference. It then opens the
 * phone-number hint picker, whose chosen number onActivityResult writes into the input field.
 */
package com.app.gtbs.activities;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.network.RetrofitClient;
import com.app.gtbs.network.VolleyNetworkSingleton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";

    RelativeLayout mainLayout;
    Button btn_login;
    EditText edt_mobileNumber;

    /**
     * Request code that links the startIntentSenderForResult call in requestHint to the matching
     * branch in onActivityResult.
     */
    private static int RESOLVE_HINT = 1001;
    /**
     * Built in onCreate before requestHint runs, because the hint picker intent is created from
     * this client.
     */
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() takes the login screen off the back stack, and the return stops the login
        // layout and listeners from being set up at all.
        if (PreferenceHelper.isGetSession(this, "is_logged_in")) {
            startActivity(new Intent(this, MainCategory.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        mainLayout = findViewById(R.id.main_layout);
        btn_login = findViewById(R.id.btn_login);
        edt_mobileNumber = findViewById(R.id.edt_mobileNumber);

        // The progress bar is set up hidden and shown only while the OTP request is in flight.
        setProgressbar();
        hideLoading();

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run left to right and stop at the first failure, so a 9-character entry
                // is rejected before Utils.isValidMobile is called.
                if (!edt_mobileNumber.getText().toString().isEmpty() && edt_mobileNumber.getText().length() >= 10 && Utils.isValidMobile(edt_mobileNumber.getText().toString())) {

                    showLoading();
                    // The OTP is made locally, and this same value goes both to the server and to
                    // OTPVerifyActivity, so verification compares against this copy.
                    String otp = Utils.generate4DigitOTP();
                    String mobileNumber = edt_mobileNumber.getText().toString();
                    getLogin(mobileNumber, otp);

                } else {
                    edt_mobileNumber.setError("Enter valid mobile number");
                    edt_mobileNumber.requestFocus();
                }
            }
        });


        // enableAutoManage ties the client's connection to this activity's lifecycle; a connection
        // failure is only logged and does not stop the screen.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, connectionResult -> {
                    Log.i(TAG, "conenction failed");
                })
                .addApi(Auth.CREDENTIALS_API)
                .addApi(Auth.GOOGLE_SIGN_IN_API)
                .build();


        // The token arrives asynchronously; on failure the "token" preference keeps whatever value
        // it already had.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        PreferenceHelper.setStringPreference(LoginActivity.this, "token", token);
                    }
                });

        // Called last, after mGoogleApiClient exists, so the picker can be built from it.
        requestHint();

    }


    /**
     * Asks Google Play services for a picker of the device's phone numbers; if sending the intent
     * fails, the stack trace is printed and the user simply types the number.
     */
    private void requestHint() {
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();

        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                mGoogleApiClient, hintRequest);
        try {
            startIntentSenderForResult(intent.getIntentSender(),
                    RESOLVE_HINT, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker gives a result other than RESULT_OK, which leaves the field
        // untouched.
        if (requestCode == RESOLVE_HINT) {
            if (resultCode == RESULT_OK) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                credential.getId();
                // Stripping the "+91" prefix turns "+91" followed by ten digits into the bare ten
                // digits, which then passes the length check in the click handler.
                edt_mobileNumber.setText(credential.getId().replace("+91", ""));
                Log.i(TAG, "onActivityResult: " + credential.getId());
            }
        }
    }

    /**
     * Sends a GET through the Volley queue to the given URL and opens OTPVerifyActivity with otp
     * and mobile on any successful response; errors are only logged.
     */
    private void sendOTP(String BaseURL, String mobile, String otp) {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("New Wallet reedemable", response);

                        Intent intent = new Intent(LoginActivity.this, OTPVerifyActivity.class);
                        intent.putExtra("otp", otp);
                        intent.putExtra("mobile", mobile);
                        startActivity(intent);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i(TAG, "onErrorResponse: " + error);
                    }
                });
        VolleyNetworkSingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Sends the number and OTP through Retrofit; the callbacks run on the main thread and decide,
     * from the server's Status flag, whether to open the verification screen.
     */
    private void getLogin(final String mobileNumber, String otp) {

        RetrofitClient.getInstance().getApi().getSendOTP("YOUR_APP_ID", mobileNumber, otp).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                // Hidden first so the spinner clears on every outcome of the response branch.
                hideLoading();

                if (response.isSuccessful()) {

                    JsonObject responseSend = response.body();
                    // The body must hold a "data" array whose first element is an object with
                    // "Status" and, when that is false, "APIMessage"; an empty array makes get(0)
                    // throw.
                    JsonArray dataArr = responseSend.get("data").getAsJsonArray();
                    JsonObject jsonObject = (JsonObject) dataArr.get(0);


                    Boolean status = jsonObject.get("Status").getAsBoolean();

                    // Status true means the server accepted the request; false shows the server's
                    // own message, and the user stays on this screen to retry.
                    if (status) {
                        Intent intent = new Intent(LoginActivity.this, OTPVerifyActivity.class);
                        intent.putExtra("otp", otp);
                        intent.putExtra("mobile", mobileNumber);
                        startActivity(intent);
                    } else {
                        Toast.makeText(LoginActivity.this, "" + jsonObject.get("APIMessage").getAsString(), Toast.LENGTH_SHORT).show();
                    }

                    Log.i(TAG, "onResponse: " + response.body());
                } else {
                    // Non-2xx HTTP replies show only the status code, e.g. "Response code500".
                    Toast.makeText(LoginActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or parsing failures reach here; the loading indicator is cleared so the
                // button can be tapped again.
                hideLoading();
                Toast.makeText(LoginActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }


        });

    }
}
