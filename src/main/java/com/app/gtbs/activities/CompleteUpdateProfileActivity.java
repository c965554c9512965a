/*
 * Loads the signed-in user's profile into a form and sends the edited form back. onCreate binds
 * the views, reads user_id from preferences and calls getProfile with the spinner showing; its
 * callback fills the fields and keeps ProfilePicture in profilePicture. The submit button calls
 * updateProfile, which sends every editable field with that picture and user_id. When the answer's
 * Status is true, it stores the new full name and finishes. Both requests read their result from
 * the first object of the answer's data array.
 */
package com.app.gtbs.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the user's profile (GetProfile) in a form and saves it with CompleteUpdateProfile.
 */
public class CompleteUpdateProfileActivity extends BaseActivity {
    private static final String TAG = "CompleteUpdateProfile";
    Toolbar toolbar;
    TextView txtmobile_no, txtEmail;
    EditText edt_fullName, edt_mobileAlter, edt_company, edt_address, edt_locality, edt_landmark;
    EditText edt_city, edt_state, edt_zip, edt_website;
    Button btn_submit;
    /**
     * profilePicture starts empty and only ever gets the value GetProfile returned, so the update
     * sends the existing picture back. If loading failed, an empty value is sent.
     */
    String userId, profilePicture = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_update_profile);
        toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.act_name)).setText("Update Profile");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // setProgressbar adds the spinner to android.R.id.content and therefore must come after
        // setContentView.
        setProgressbar();

        txtmobile_no = findViewById(R.id.txtmobile_no);
        txtEmail = findViewById(R.id.txtEmail);
        edt_fullName = findViewById(R.id.edt_fullName);
        edt_mobileAlter = findViewById(R.id.edt_mobileAlter);
        edt_company = findViewById(R.id.edt_company);
        edt_address = findViewById(R.id.edt_address);
        edt_locality = findViewById(R.id.edt_locality);
        edt_landmark = findViewById(R.id.edt_landmark);
        edt_city = findViewById(R.id.edt_city);
        edt_state = findViewById(R.id.edt_state);
        edt_zip = findViewById(R.id.edt_zip);
        edt_website = findViewById(R.id.edt_website);
        btn_submit = findViewById(R.id.btn_submit);

        // The same user_id serves both requests and is read once here.
        userId = PreferenceHelper.getStringPreference(this, "user_id");

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Full name is the only required field; any other field may be sent empty.
                if (edt_fullName.getText().toString().isEmpty()) {
                    edt_fullName.setError("Full name");
                    edt_fullName.requestFocus();
                } else {
                    // The spinner shown here is hidden in both callbacks of updateProfile.
                    showLoading();
                    updateProfile();
                }
            }
        });

        showLoading();
        getProfile();
    }

    private void getProfile() {
        RetrofitClient.getInstance().getApi().getProfile("GTBS57101INDIA", userId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                Log.i(TAG, "onResponse: " + response.body());
                if (response.isSuccessful()) {
                    // The answer is read as an object whose data array holds the result in its
                    // first object; Status on that object tells whether the profile was found.
                    JsonObject jsonObject = response.body().get("data").getAsJsonArray().get(0).getAsJsonObject();
                    if (jsonObject.get("Status").getAsBoolean()) {
                        // Mobile number and email go to TextViews, so they are shown but not
                        // edited and not sent by updateProfile. The number is shown with a +91
                        // prefix.
                        txtmobile_no.setText("+91 " + value(jsonObject, "ContactNo"));
                        txtEmail.setText(value(jsonObject, "Email"));
                        edt_fullName.setText(value(jsonObject, "Fullname"));
                        edt_mobileAlter.setText(value(jsonObject, "alternetmob"));
                        edt_company.setText(value(jsonObject, "CompanyName"));
                        edt_address.setText(value(jsonObject, "address"));
                        edt_locality.setText(value(jsonObject, "Locality"));
                        edt_landmark.setText(value(jsonObject, "Landmark"));
                        edt_city.setText(value(jsonObject, "City"));
                        edt_state.setText(value(jsonObject, "State"));
                        edt_zip.setText(value(jsonObject, "Zip"));
                        edt_website.setText(value(jsonObject, "Website"));
                        profilePicture = value(jsonObject, "ProfilePicture");
                    } else {
                        // On a false Status the APIMessage is shown; value turns a missing message
                        // into an empty toast.
                        Toast.makeText(CompleteUpdateProfileActivity.this, "" + value(jsonObject, "APIMessage"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx status shows its code, e.g. 500 gives "Response code500".
                    Toast.makeText(CompleteUpdateProfileActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Toast.makeText(CompleteUpdateProfileActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateProfile() {
        // The name is captured before the request, so the value saved to preferences on success is
        // the one that was sent, even if the field changes meanwhile.
        String fullname = edt_fullName.getText().toString();
        // The arguments are positional: their order has to follow the parameter list of
        // getCompleteUpdateProfile, or fields reach the server under the wrong names.
        RetrofitClient.getInstance().getApi().getCompleteUpdateProfile("GTBS57101INDIA",
                fullname,
                edt_mobileAlter.getText().toString(),
                edt_address.getText().toString(),
                edt_city.getText().toString(),
                edt_state.getText().toString(),
                edt_zip.getText().toString(),
                profilePicture,
                edt_company.getText().toString(),
                edt_landmark.getText().toString(),
                edt_locality.getText().toString(),
                edt_website.getText().toString(),
                userId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                Log.i(TAG, "onResponse: " + response.body());
                if (response.isSuccessful()) {
                    JsonObject jsonObject = response.body().get("data").getAsJsonArray().get(0).getAsJsonObject();
                    if (jsonObject.get("Status").getAsBoolean()) {
                        // On success the locally stored Fullname is replaced by the name just
                        // sent, and finish then closes the screen.
                        PreferenceHelper.setStringPreference(CompleteUpdateProfileActivity.this, "Fullname", fullname);
                        Toast.makeText(CompleteUpdateProfileActivity.this, "Profile updated", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(CompleteUpdateProfileActivity.this, "" + value(jsonObject, "APIMessage"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CompleteUpdateProfileActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Toast.makeText(CompleteUpdateProfileActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The text under key, or "" when the answer has no such key or holds null there.
     */
    private String value(JsonObject jsonObject, String key) {
        // JsonObject.get gives null for a missing key and JsonNull for an explicit null. A number
        // becomes its text, e.g. 12345 gives "12345", while an object or array under the key would
        // make getAsString throw.
        JsonElement element = jsonObject.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
