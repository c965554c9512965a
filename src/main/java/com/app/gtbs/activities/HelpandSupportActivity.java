/*
 * Shows the company contact details fetched from the server and sends a help enquiry form.
 * onCreate reads the stored "token", binds the views, hooks the call and email rows to Utils
 * helpers, validates the form on btn_next and starts getAddress. getAddress fills the address,
 * email and mobile views from the first address entry. getEnquiry posts the form together with the
 * token, clears the fields when the server reports a true "Status", and shows the server's
 * "APIMessage" in a snackbar either way.
 */
package com.app.gtbs.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.address.Address;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpandSupportActivity extends BaseActivity {
    private static final String TAG = "HelpandSupportActivity";
    Toolbar toolbar;
    LinearLayout lytCall, lytEmail;
    TextView txtAddress, txtMobile, txtEmail;
    EditText txt_user_name, txt_mobile, txt_email_id, txt_msg;
    Button btn_next;
    RelativeLayout rootView;
    /**
     * Read once in onCreate from preferences under "token" and sent with every enquiry.
     */
    String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = findViewById(R.id.act_name);
        mTitle.setText("Help & Support");
        token=PreferenceHelper.getStringPreference(this,"token");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setProgressbar();
        // The indicator starts hidden and is shown only while an enquiry is being sent.
        hideLoading();
        rootView = findViewById(R.id.rootView);
        lytCall = findViewById(R.id.lytCall);
        lytEmail = findViewById(R.id.lytEmail);
        txtAddress = findViewById(R.id.txtAddress);
        txtMobile = findViewById(R.id.txtMobile);
        txtEmail = findViewById(R.id.txtEmail);
        txt_user_name = findViewById(R.id.txt_user_name);
        txt_mobile = findViewById(R.id.txt_mobile);
        txt_email_id = findViewById(R.id.txt_email_id);
        txt_msg = findViewById(R.id.txt_msg);
        btn_next = findViewById(R.id.btn_next);

        lytCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands a fixed number to Utils.dialNumber.
                Utils.dialNumber(HelpandSupportActivity.this, "5550100100");
            }
        });
        lytEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.mailTo(HelpandSupportActivity.this);

            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order name, mobile, email, message; the first failing one
                // gets an error and focus and nothing is sent. For example, a filled name with a
                // mobile that fails isValidMobile marks only the mobile field, and the email and
                // message are not checked.
                if (txt_user_name.getText().toString().isEmpty()) {
                    txt_user_name.setError("Name");
                    txt_user_name.requestFocus();
                }else if (txt_mobile.getText().toString().isEmpty() || !Utils.isValidMobile(txt_mobile.getText().toString())) {
                    txt_mobile.setError("Mobile Number");
                    txt_mobile.requestFocus();
                } else if (txt_email_id.getText().toString().isEmpty() || !Utils.isValidMail(txt_email_id.getText().toString())) {
                    txt_email_id.setError("Valid Email id");
                    txt_email_id.requestFocus();
                } else if (txt_msg.getText().toString().isEmpty()) {
                    txt_msg.setError("Enter  Message");
                    txt_msg.requestFocus();
                } else {
                    // showLoading is called before the request; both callbacks of getEnquiry hide
                    // it again.
                    showLoading();
                    String name = txt_user_name.getText().toString();
                    String mob = txt_mobile.getText().toString();
                    String mail = txt_email_id.getText().toString();
                    String msg = txt_msg.getText().toString();
                    getEnquiry(name, mob, mail, msg);
                }
            }
        });
        // The contact details load on their own, whatever happens with the form.
        getAddress();
        
    }

    private void getAddress() {
        String authorization = "API_AUTH_KEY_PLACEHOLDER";
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getCompanyAddress(authorization);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // An error status has no body, so nothing is shown; the data null and size checks
                // guard an empty or missing list, and only the first address is shown.
                Address address=new Gson().fromJson(response.body(),Address.class);
                if (response.isSuccessful() && address.getData()!=null)
                {
                    if (address.getData().size()>0)
                    {
                        txtAddress.setText(" "+address.getData().get(0).getAdreess());
                        txtEmail.setText(" "+address.getData().get(0).getEmail());
                        txtMobile.setText(" "+address.getData().get(0).getMob());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });

    }

    private void getEnquiry(String name, String mob, String mail, String msg) {
        String authorization = "API_AUTH_KEY_PLACEHOLDER";
        // The API call takes the email before the mobile, unlike the order of this method's
        // parameters.
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getEnquiryForm(authorization, name, mail, mob, msg,token);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + String.valueOf(response.body()));
                    // Takes the first element of the response's "data" array as an object and
                    // reads its "Status" and "APIMessage" fields.
                    JsonObject jsonObject = (JsonObject) response.body().get("data").getAsJsonArray().get(0);
                    if (jsonObject.get("Status").getAsBoolean()) {
                        // The fields are cleared only when Status is true, so after a false status
                        // the user can correct the entries and send again.
                        txt_user_name.setText("");
                        txt_mobile.setText("");
                        txt_email_id.setText("");
                        txt_msg.setText("");
                        Utils.showSnackbar(rootView, "" + jsonObject.get("APIMessage").getAsString());
                    } else {
                        Utils.showSnackbar(rootView, "" + jsonObject.get("APIMessage").getAsString());
                    }
                    hideLoading();
                }
                else {
                    // A non-success status shows a fixed message and leaves the form as it is.
                    Utils.showSnackbar(rootView,"Response Response code");
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure only the indicator is hidden; the form keeps its entries and no
                // message is shown.
                hideLoading();
            }
        });
    }
}
