/*
 * Completes or updates the user's profile. validation checks the full name and email, and
 * getUpdateProfile sends them with the alternate contacts, the address, and the stored user id,
 * token and contact number. The mobile number is shown read-only from preferences, and that stored
 * value, not the edt_mobileNumber field, is what gets sent. A Status of true saves the name and
 * email, marks the user as existing in preferences and restarts at MainCategory with the task
 * cleared; other outcomes show a toast.
 */
package com.app.gtbs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Callback;

public class ProfileActivity extends BaseActivity {


    private static final String TAG = "ProfileActivity";
    Button btn_submit;
    EditText edt_fullName, edt_email,edt_email_alter,edt_mobileAlter,edt_address,edt_mobileNumber;
    TextView txtmobile_no;
    RelativeLayout rootView, lytLocationDetector;
    ImageView imgDetector;
    TextView txtDetectLocation;


    /**
     * Both are read from preferences in onCreate and sent with every update.
     */
    String userId,token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        rootView = findViewById(R.id.rootView);

        // Sets up the base activity's loading indicator and starts it hidden; validation shows it
        // before the request and every callback hides it.
        setProgressbar();
        hideLoading();

        edt_fullName = findViewById(R.id.edt_fullName);
        edt_email = findViewById(R.id.edt_email);
        txtmobile_no = findViewById(R.id.txtmobile_no);
        edt_email_alter = findViewById(R.id.edt_email_alter);
        edt_mobileAlter = findViewById(R.id.edt_mobileAlter);
        edt_address = findViewById(R.id.edt_address);
        edt_mobileNumber = findViewById(R.id.edt_mobileNumber);


        imgDetector = findViewById(R.id.imgDetector);
        txtDetectLocation = findViewById(R.id.txtDetectLocation);
        lytLocationDetector = findViewById(R.id.lytLocationDetector);

        userId = PreferenceHelper.getStringPreference(ProfileActivity.this, "user_id");
        token = PreferenceHelper.getStringPreference(ProfileActivity.this, "token");
        String mob = PreferenceHelper.getStringPreference(ProfileActivity.this, "ContactNo");
        // A stored number N displays as +91 N; the label only shows it and cannot be edited here.
        txtmobile_no.setText("+91 "+mob);

        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(v -> {
            validation();

        });

    }

    
    /**
     * Only the full name and email are required, and the email must also pass Utils.isValidMail.
     * Alternate mobile, alternate email and address go out as typed, empty or not. requestFocus
     * moves the cursor to the failing field; with no network a snackbar is shown and nothing is
     * sent.
     */
    void validation() {

        if (edt_fullName.getText().toString().isEmpty()) {
            edt_fullName.setError("Full name");
            edt_fullName.requestFocus();
        }
        else
        {
            if (edt_email.getText().toString().isEmpty() || !Utils.isValidMail(edt_email.getText().toString())) {
                edt_email.setError("Email id");
                edt_email.requestFocus();

            }
            else
            {
                if (Utils.isNetworkAvailable(ProfileActivity.this))
                {
                    showLoading();
                    getUpdateProfile(edt_fullName.getText().toString(),
                            PreferenceHelper.getStringPreference(ProfileActivity.this, "ContactNo"),
                            edt_mobileAlter.getText().toString(),
                            edt_email.getText().toString(),
                            edt_email_alter.getText().toString(),
                            edt_address.getText().toString());

                }
                else
                    {
                    Utils.showSnackbar(rootView, "Check your internet connection !");
                    }
            }
        }
    }




    /**
     * The anonymous callback uses fullname and email directly, so the values saved on success are
     * exactly those that were sent, not the field text at the time of the reply.
     */
    private void getUpdateProfile(String fullname, String contactno, String mAlter,
                                  String email, String emailAlter, String address) {
        retrofit2.Call<JsonObject> call = RetrofitClient.getInstance().getApi().
                getUpdateProfile("GTBS57101INDIA",
                        fullname,
                        contactno,
                        mAlter,
                        email,
                        emailAlter,
                        address,
                        userId, 
                        token);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    JsonArray jsonArray = response.body().get("data").getAsJsonArray();
                    JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();
                    // On success the Fullname, Email and UserStatus keys are written before
                    // leaving. finishAffinity then closes this activity and those below it in the
                    // task, so Back from MainCategory does not return here.
                    if (jsonObject.get("Status").getAsBoolean()) {
                        PreferenceHelper.setStringPreference(ProfileActivity.this,"Fullname", fullname );
                        PreferenceHelper.setStringPreference(ProfileActivity.this,"Email", email );
                        PreferenceHelper.setStringPreference(ProfileActivity.this, "UserStatus", "Existing User");


                        Intent intent = new Intent(ProfileActivity.this, MainCategory.class);
                        startActivity(intent);
                        finishAffinity();



                    } else {
                       // Status false shows the server's APIMessage and keeps the user on this
                       // screen.
                       Toast.makeText(ProfileActivity.this, ""+jsonObject.get("APIMessage").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                    Log.i(TAG, "onResponse: "+response.body());
                }
                else
                    {
                    // An HTTP error shows its code appended directly, for example Response
                    // code500.
                    Toast.makeText(ProfileActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                    }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                hideLoading();
                // Network or conversion failures show one generic toast, and the typed values stay
                // in the form.
                Toast.makeText(ProfileActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
