/*
 * Charges a payment through Razorpay Checkout and then records it with the app's server. onCreate
 * reads the payment details from the "data" extra, converts the amount to paise and opens checkout
 * at once, with the loader up meanwhile. On success the full record, including contractor and
 * invoice fields, is posted to the pay endpoint, and a true Status shows a thank-you dialog whose
 * two actions both return to the category screen. On a payment error a message is shown and the
 * screen closes.
 */
package com.app.gtbs.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.modals.payDirectModal.PayDirectModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayDIrectGateWayActivity extends BaseActivity implements PaymentResultListener {
    private static final String TAG = "PayDIrectGateWayActivit";
    /**
     * Payment details from the intent; onPaymentSuccess reads them again, so they must be set
     * before checkout reports back.
     */
    PayDirectModal payDirectModal;
    Checkout checkout;
    String userId, token;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_d_irect_gate_way);
        // Preloads checkout resources ahead of the open call in startPayment.
        Checkout.preload(getApplicationContext());
        setProgressbar();
        showLoading();
        userId = PreferenceHelper.getStringPreference(PayDIrectGateWayActivity.this, "user_id");
        token = PreferenceHelper.getStringPreference(PayDIrectGateWayActivity.this, "token");
        if (getIntent().getExtras() != null) {
            payDirectModal = (PayDirectModal) getIntent().getExtras().get("data");
            // Amount is passed to Razorpay in whole paise
            String paisa = String.valueOf(Math.round(Double.parseDouble(payDirectModal.getAmout()) * 100));

            // Checkout starts immediately. Without extras nothing starts and the loader stays
            // visible.
            startPayment(payDirectModal.getMobileNumber(), payDirectModal.getOrderId(), paisa);
            Log.i(TAG, "onCreate: " + payDirectModal.getAmout());
        }
    }

    /**
     * Ignores the payment id Razorpay returns and posts the stored details instead; the loader
     * shown in onCreate is hidden only when this call answers.
     */
    @Override
    public void onPaymentSuccess(String s) {

        payToGtbs(payDirectModal.getFullName(), payDirectModal.getEmailId(), payDirectModal.getMobileNumber(), payDirectModal.getRemark(), Double.valueOf(payDirectModal.getAmout()),
                payDirectModal.getContractorFullName(), payDirectModal.getContractorNumber(), payDirectModal.getContractorEmailid(), payDirectModal.getContractorAddress(),
                payDirectModal.getInvoiceNumber(), payDirectModal.getInvoiceDate(), payDirectModal.getInvoiceUrl(), payDirectModal.getOrderId());
    }

    @Override
    public void onPaymentError(int i, String s) {

        hideLoading();
        Log.e(TAG, "onPaymentError: " + s + " " + i);

        // Four error codes get a specific toast; any other code shows none, and every error path
        // ends in finish.
        if (i == Checkout.NETWORK_ERROR) {
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();

        } else if (i == Checkout.PAYMENT_CANCELED) {
            Toast.makeText(this, "Payment Cancel", Toast.LENGTH_SHORT).show();


        } else if (i == Checkout.INVALID_OPTIONS) {

            Toast.makeText(this, "Invalid option", Toast.LENGTH_SHORT).show();
        } else if (i == Checkout.TLS_ERROR) {
            Toast.makeText(this, "TLS Error", Toast.LENGTH_SHORT).show();
        }
        finish();
    }


    /**
     * The customer's mobile number fills the name field and the order id goes into the
     * description; amt must already be in paise. Any exception while building options or opening
     * checkout is only logged, which leaves the loader up.
     */
    public void startPayment(String mobileNumber, String orderId, String amt) {
        /*
          You need to pass current activity in order to let Razorpay create CheckoutActivity
         */
        this.checkout = new Checkout();
        checkout.setKeyID("rzp_live_XXXXXXXXXXXXXX");
        checkout.setImage(R.drawable.logo);

        try {

            JSONObject options = new JSONObject();
            options.put("name", mobileNumber);
            options.put("description", "Reference No. #" + orderId);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            options.put("amount", amt);

            checkout.open(this, options);
        } catch (Exception e) {
            Log.e(TAG, "Error in starting Razorpay Checkout", e);
        }

    }

    private void payToGtbs(String fullName, String emailId, String mobileNumber, String remark, Double amout,
                           String contractorFullName, String contractorNumber, String contractorEmailid, String contractorAddress,
                           String invoiceNumber, String invoiceDate, String invoiceUrl, String orderId) {
        // userId and token come from the preferences read in onCreate; amout travels as the parsed
        // rupee value, not paise.
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getPayToGTBS("GTBS57101INDIA", userId, fullName, emailId, mobileNumber, remark, amout,
                contractorFullName, contractorNumber, contractorEmailid, contractorAddress,
                invoiceNumber, invoiceDate, invoiceUrl, orderId, token);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                Log.i(TAG, "onResponse: " + response);
                if (response.isSuccessful()) {
                    JsonObject jsonObject = response.body();
                    JsonArray jsonElements = jsonObject.get("data").getAsJsonArray();
                    // Only data[0].Status decides the outcome; a false Status or an unsuccessful
                    // HTTP code just hides the loader with no message.
                    JsonObject dataObject = (JsonObject) jsonElements.get(0);

                    if ((dataObject.get("Status").getAsBoolean()) == true) {


                        showDialogForMsg(PayDIrectGateWayActivity.this, "Thanks", "ok");

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Toast.makeText(PayDIrectGateWayActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds a dialog with a transparent background. The message embeds title after a fixed
     * receipt line, and action becomes the button text.
     */
    public void showDialogForMsg(Context context, String title, String action) {

        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_alert_for_pay_dialog);
        TextView btn_login_dialog = dialog.findViewById(R.id.btn_login_dialog);
        TextView txt_msg = dialog.findViewById(R.id.txt_msg);
        TextView txt_title = dialog.findViewById(R.id.txt_title);
        ImageView imgCross = dialog.findViewById(R.id.imgCross);
        txt_msg.setText("Your payment has received by GTBS" + " \n" + title);
        txt_msg.setTextColor(context.getResources().getColor(R.color.black));
        btn_login_dialog.setText(action);
        txt_title.setText(title);

        // The cross and the button do the same thing: the dialog closes, the category screen
        // opens, and finishAffinity clears the payment screens beneath it.
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(PayDIrectGateWayActivity.this, MainCategory.class);
                startActivity(intent);
                finishAffinity();

            }
        });


        btn_login_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(PayDIrectGateWayActivity.this, MainCategory.class);
                startActivity(intent);
                finishAffinity();

            }
        });
        dialog.show();

    }


}
