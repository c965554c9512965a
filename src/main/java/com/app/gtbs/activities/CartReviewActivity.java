/*
 * Checkout screen. It shows the subtotal, delivery and total received from the cart screen,
 * collects a delivery address, and takes payment through Razorpay Checkout. When the pay button
 * passes validate, startPayment opens Checkout. Razorpay then calls onPaymentSuccess or
 * onPaymentError on this activity, since it is the PaymentResultListener. On success, payToGtbs
 * sends one confirmation request per cart item, all with the same orderID. Each confirmed response
 * opens the thank-you dialog, which returns to MainCategory and clears the stack. The spinner
 * listener keeps the state field current, and both validate and the success path read it.
 */
package com.app.gtbs.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.cartItemsModal.CartItemsModal;
import com.app.gtbs.modals.cartTotalAmount.CartTotalAmountModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartReviewActivity extends BaseActivity implements PaymentResultListener {
    Toolbar toolbar;
    CartTotalAmountModal cartTotalAmountModal;
    CheckBox chkRefundPolicy;
    TextView txtSubTotal, txtDeliveryCharges, txtTotalAmount,txtTermAndCondition;
    private static final String TAG = "CartReviewActivity";
    /**
     * orderID is created once when the screen opens. It is used in the payment description and in
     * every item's confirmation request.
     */
    String emailid, orderID, token, orderName, contactNo,state;
    String userId;
    Button btn_paynow;
    Checkout checkout;
    EditText edt_address, edt_city, edt_pin;
    CartItemsModal cartItemsModal;
    String amont;
    Spinner spState;
    ArrayAdapter<CharSequence> adapter;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_review);

        toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.act_name)).setText("Order Review");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setProgressbar();
        // Hides the indicator at once, so it starts hidden; it is shown again only when payment
        // begins.
        hideLoading();


        // The keys match the extras that the cart screen puts before starting this activity.
        if (getIntent().getExtras() != null) {
            cartTotalAmountModal = (CartTotalAmountModal) getIntent().getExtras().get("data");
            cartItemsModal = (CartItemsModal) getIntent().getExtras().get("datat_cartItemsModal");
        }

        userId = PreferenceHelper.getStringPreference(this, "user_id");
        token = PreferenceHelper.getStringPreference(this, "token");
        emailid = PreferenceHelper.getStringPreference(this, "Email");
        contactNo = PreferenceHelper.getStringPreference(this, "ContactNo");
        orderName = PreferenceHelper.getStringPreference(this, "Fullname");

        txtSubTotal = findViewById(R.id.txtPlanName);
        txtDeliveryCharges = findViewById(R.id.txtplanLead);
        txtTotalAmount = findViewById(R.id.txtplanValidity);

        edt_address = findViewById(R.id.edt_address);
        edt_city = findViewById(R.id.edt_city);
        edt_pin = findViewById(R.id.edt_pin);
        spState = findViewById(R.id.spState);
        chkRefundPolicy = findViewById(R.id.chkRefundPolicy);
        txtTermAndCondition =findViewById(R.id.txtTermAndCondition);
        txtTermAndCondition.setText(HtmlCompat.fromHtml(("<a href=\"www.google.com\">Terms and Condition</a>"),HtmlCompat.FROM_HTML_MODE_LEGACY));

        // A new id is made each time this activity is created, so reopening the screen gives a
        // fresh order reference.
        orderID = Utils.generateUniqueID();

        // All three figures come from the first entry of the total response.
        txtSubTotal.setText("₹ " + cartTotalAmountModal.getData().get(0).getSumtotal());
        txtDeliveryCharges.setText("₹ " + cartTotalAmountModal.getData().get(0).getDileverycharges());
        txtTotalAmount.setText("₹ " + cartTotalAmountModal.getData().get(0).getTotalamount());
        // The state list is loaded from a resource. Because validate rejects "Select State"
        // ignoring case, an entry with that text counts as no choice.
        adapter = ArrayAdapter.createFromResource(this, R.array.india_states, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spState.setAdapter(adapter);
        btn_paynow = findViewById(R.id.btn_paynow);

        txtTermAndCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CartReviewActivity.this, TermsConditionActivity.class);
                intent.putExtra("comeFrom", "CartReview");
                intent.putExtra("data", "https://www.store.example/SellTermConditions.aspx");
                startActivity(intent);
            }
        });

        // Only checking the box opens the terms page; unchecking does nothing.
        chkRefundPolicy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Intent intent = new Intent(CartReviewActivity.this, TermsConditionActivity.class);
                    intent.putExtra("comeFrom", "CartReview");
                    intent.putExtra("data", "https://www.store.example/SellTermConditions.aspx");
                    startActivity(intent);
                }
            }
        });

        btn_paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    // The indicator stays visible while Checkout is open and is hidden by
                    // onPaymentError or by a confirmation response. The first item's product name
                    // becomes the Checkout title. A total of "499.99" becomes 49999.0 after
                    // multiplying by 100 and rounding.
                    showLoading();

                    // Amount is passed to Razorpay in whole paise
                    startPayment(cartItemsModal.getData().get(0).getProductName(), orderID, (double) Math.round(Double.valueOf(cartTotalAmountModal.getData().get(0).getTotalamount()) * 100));

                }
            }
        });

        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the chosen entry's text; validate and the success path read this value.
                state = (String) adapterView.getItemAtPosition(i);
                Log.i(TAG, "onItemSelected: " + state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.i("AAA", "Nothing S0");
            }
        });

    }

    /**
     * Checks address, city, state and pin in that order and stops at the first failure, marking
     * only that field. With both city and pin empty, only city is flagged. Only emptiness is
     * tested.
     */
    private boolean validate() {
        boolean check = true;
        if (edt_address.getText().toString().isEmpty()) {
            check = false;
            edt_address.setError("Address");
            edt_address.requestFocus();
        } else if (edt_city.getText().toString().isEmpty()) {
            check = false;
            edt_city.setError("City");
            edt_city.requestFocus();
        } else if (state == null || (state.equalsIgnoreCase("Select State"))) {
            check = false;
            Toast.makeText(this, "State", Toast.LENGTH_SHORT).show();
        } else if (edt_pin.getText().toString().isEmpty()) {
            check = false;
            edt_pin.setError("Pin");
            edt_pin.requestFocus();
        }

        return check;
    }

    @Override
    public void onPaymentSuccess(String s) {
        // Sends one request per cart item. Each item's amount is offer price times quantity plus
        // its delivery charge; for example 200 × 2 + 40 gives 440.0, sent as "440.0". The Razorpay
        // payment id in s is not forwarded.
        for (int i = 0; i < cartItemsModal.getData().size(); i++) {
            payToGtbs(orderName, emailid, contactNo, cartItemsModal.getData().get(i).getProductId(),
                    Double.parseDouble(cartItemsModal.getData().get(i).getProductOfferPrice()) * Integer.parseInt(cartItemsModal.getData().get(i).getTotalqty()) + Double.parseDouble(cartItemsModal.getData().get(i).getProductDileverycharges()),
                    orderID, token, cartItemsModal.getData().get(i).getProductOfferPrice(), cartItemsModal.getData().get(i).getProductDileverycharges(),
                    cartItemsModal.getData().get(i).getProductName(), cartItemsModal.getData().get(i).getProductImages1(), edt_address.getText().toString(), edt_city.getText().toString(), state, edt_pin.getText().toString(), cartItemsModal.getData().get(i).getSellerId(), cartItemsModal.getData().get(i).getTotalqty());

        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        // Handles four error codes with a toast; other codes show none. finish runs in every case,
        // which closes this screen and returns to the one below it.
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
        finish();
    }


    public void startPayment(String title, String refNo, Double price) {
        // A new Checkout is built on each call, with the key and logo set before the options are
        // assembled.
        checkout = new Checkout();
        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");
        checkout.setImage(R.drawable.logo);   // app logo
        // Any exception while building the options or opening Checkout is only logged, and no
        // payment callback follows it.
        try {
            // object to create custom payment option
            JSONObject options = new JSONObject();
            options.put("name", title);
            options.put("description", "Reference No. #" + refNo);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            options.put("amount", price); // amount in paise
            checkout.open(this, options);
        } catch (Exception e) {
            Log.e(TAG, "Error in starting Razorpay Checkout", e);
        }
    }


    /**
     * Forwards the values in the order the API method takes them, with userId inserted after the
     * key. totalAmount is converted with String.valueOf, so 440.0 is sent as "440.0".
     */
    private void payToGtbs(String name, String email, String contact, String prodctID, Double totalAmount,String orderId,
                           String Token, String total_amount, String delivery_charges, String productname, String productimage,
                           String Address, String City, String State, String Pincode, String seller_UserId, String quentaty) {
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getSellPaymentsConfirmed(
                "YOUR_API_KEY",
                userId,
                name,
                email,
                contact,
                prodctID,
                String.valueOf(totalAmount),
                orderId,
                Token,
                total_amount,
                delivery_charges,
                productname,
                productimage,
                Address,
                City,
                State,
                Pincode,
                seller_UserId,quentaty
        );
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Every response hides the indicator, so with several items the first reply
                // already hides it.
                hideLoading();
                Log.i(TAG, "onResponse: " + response);

                // Accepts any 2xx status, unlike the exact 200 check on the cart screen. When
                // Status is false, nothing is shown to the user.
                if (response.isSuccessful()) {
                    JsonObject data = response.body();
                    JsonArray data1 = data.get("data").getAsJsonArray();
                    JsonObject obj = data1.get(0).getAsJsonObject();
                    Boolean stateus = obj.get("Status").getAsBoolean();
                    if (stateus) {
                        // Runs once per successful item response, so a cart of n items can open up
                        // to n dialogs.
                        showDialogForMsg(CartReviewActivity.this, "Thanks", "ok");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Toast.makeText(CartReviewActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * msg fills the title and is appended to the fixed message text; btnmsg labels the button.
     */
    public void showDialogForMsg(Context context, String msg, String btnmsg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        // A transparent window background lets the custom layout draw its own shape instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_alert_for_pay_dialog);
        TextView btnok = dialog.findViewById(R.id.btn_login_dialog);
        TextView txt_msg = dialog.findViewById(R.id.txt_msg);
        TextView title = dialog.findViewById(R.id.txt_title);
        ImageView imgCross = dialog.findViewById(R.id.imgCross);
        txt_msg.setText("Your payment has received by Acme \n" + msg);
        txt_msg.setTextColor(context.getResources().getColor(R.color.black));
        btnok.setText(btnmsg);
        title.setText(msg);
        // The cross and the button behave the same. finishAffinity closes this activity and those
        // below it in the task, so Back cannot return to checkout.
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(CartReviewActivity.this, MainCategory.class);
                startActivity(intent);
                finishAffinity();
            }
        });
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(CartReviewActivity.this, MainCategory.class);
                startActivity(intent);

                finishAffinity();
            }
        });

        dialog.show();

    }

}
