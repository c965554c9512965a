/*
 * Confirms a completed subscription payment and refreshes the user's stored plan expiry dates.
 * onCreate reads the plan Datum and the "grand_total" and "orderId" extras, then fills the
 * confirmation texts from them and from the stored "Email" and "ContactNo" preferences. It then
 * calls checkSubscriptionPlan, whose reply writes expiry dates into preferences and hides the
 * loading indicator shown earlier. The button picks the next screen from the stored "UserType"
 * preference and closes this one.
 */
package com.app.gtbs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.gtbsPlansModal.Datum;
import com.app.gtbs.modals.subscriptionPlan.PlanSubscriptionModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThanksActivity extends BaseActivity {

    private static final String TAG = "ThanksActivity";
    CardView cardThanks;
    TextView txtSmsNotes,txtSubTitleRate,txtPaymentAmt,txtPlandate,txtPaymentConfirmation,btn_login;
    Toolbar toolbar;
    /**
     * Both values come from the launching Intent; total is a numeric string that is parsed with
     * Double.valueOf for display.
     */
    String total,orderId;
    /**
     * The purchased plan, passed on to the lead-category screens when the button is tapped.
     */
    Datum datum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);
        toolbar = findViewById(R.id.toolbar);
        TextView actTitle = findViewById(R.id.act_name);
        actTitle.setText("Thank You");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setProgressbar();
        showLoading();
        if (getIntent().getExtras() != null) {
            datum = (Datum) getIntent().getExtras().getSerializable("data");
            total = getIntent().getExtras().getString("grand_total");
            orderId = getIntent().getExtras().getString("orderId");
        }
        cardThanks = findViewById(R.id.cardThanks);
        txtSmsNotes = findViewById(R.id.txtSmsNotes);
        txtSubTitleRate = findViewById(R.id.txtSubTitleRate);
        txtPaymentAmt = findViewById(R.id.txtPaymentAmt);
        txtPlandate = findViewById(R.id.txtPlandate);
        txtPaymentConfirmation = findViewById(R.id.txtPaymentConfirmation);
        btn_login = findViewById(R.id.btn_login);

        txtPaymentConfirmation.setText(orderId+"");
        // The same amount feeds both txtPaymentAmt and the sentence in txtSubTitleRate, each time
        // formatted by Utils.twoDigit after a rupee sign.
        txtPaymentAmt.setText("₹ "+Utils.twoDigit(Double.valueOf(total)));
        // The plan date shown is today's date from Utils.getCurrentByNameDate, not a value from
        // the intent or the server.
        txtPlandate.setText(Utils.getCurrentByNameDate());
        txtSmsNotes.setText("You would also receive a subscription confirmation mail on your registered email id "+Html.fromHtml("<b> "+PreferenceHelper.getStringPreference(ThanksActivity.this, "Email")+" </b> <font color='blue'>simple</font>")+"and SMS on "+PreferenceHelper.getStringPreference(ThanksActivity.this, "ContactNo"));
        txtSubTitleRate.setText("We have received your ₹ "+Utils.twoDigit(Double.valueOf(total)) +" payment");
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch compares the stored "UserType" ignoring case. seller opens
                // LeadCategorySellerActivity with the plan; buyer opens LeadCategoryActivity with
                // the plan and come_from "thanks_page"; "SHOP WITH GTBS" opens MainCategory; any
                // other value opens EmpJobSearchActivity. finish removes this page so Back does
                // not return to it.
                if (PreferenceHelper.getStringPreference(ThanksActivity.this,"UserType").equalsIgnoreCase("seller")){
                    startActivity(new Intent(ThanksActivity.this, LeadCategorySellerActivity.class).putExtra("data",datum));
                    finish();
                }else if (PreferenceHelper.getStringPreference(ThanksActivity.this,"UserType").equalsIgnoreCase("buyer")){
                    startActivity(new Intent(ThanksActivity.this,LeadCategoryActivity.class).putExtra("data",datum).putExtra("come_from","thanks_page"));
                    finish();
                }else if (PreferenceHelper.getStringPreference(ThanksActivity.this,"UserType").equalsIgnoreCase("SHOP WITH GTBS")){
                    startActivity(new Intent(ThanksActivity.this,MainCategory.class));
                    finish();
                }else {
                    startActivity(new Intent(ThanksActivity.this,EmpJobSearchActivity.class));
                    finish();
                }
            }
        });
        // The loading indicator shown above stays up until this request gets a response.
        checkSubscriptionPlan();
    }

    // Stores the expiry date of each active plan in preferences
    private void checkSubscriptionPlan() {
        String apiKey = "YOUR_API_KEY";
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getCheckSubscription(apiKey,PreferenceHelper.getStringPreference(ThanksActivity.this, "user_id"));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: "+response.body());
                hideLoading();
                if(response.isSuccessful()) {
                    PlanSubscriptionModal subscriptionModal = new Gson().fromJson(response.body(), PlanSubscriptionModal.class);
                    for (int i = 0; i <subscriptionModal.getData().size() ; i++) {
                        // An active entry stores PLANEXPIREDON under a key chosen by its plan
                        // type: Buyer, Seller, "Buyer & Seller" and JobSeeker map to
                        // buyer_subscription, seller_subscription, sellerbuyer_subscription and
                        // employee_subscription. Any other plan type stores nothing.
                        if (subscriptionModal.getData().get(i).isStatus()) {
                            String planFor = subscriptionModal.getData().get(i).getPlanfor();
                            Log.i(TAG, "onResponse: "+planFor);
                            switch (planFor) {
                                case "Buyer":
                                    PreferenceHelper.setStringPreference(ThanksActivity.this,"buyer_subscription",subscriptionModal.getData().get(i).getPLANEXPIREDON());
                                    break;
                                case "Seller":
                                    PreferenceHelper.setStringPreference(ThanksActivity.this,"seller_subscription",subscriptionModal.getData().get(i).getPLANEXPIREDON());
                                    break;
                                case "Buyer & Seller":
                                    PreferenceHelper.setStringPreference(ThanksActivity.this,"sellerbuyer_subscription",subscriptionModal.getData().get(i).getPLANEXPIREDON());
                                    break;
                                case "JobSeeker":
                                    PreferenceHelper.setStringPreference(ThanksActivity.this,"employee_subscription",subscriptionModal.getData().get(i).getPLANEXPIREDON());
                                    break;
                            }
                        } else {
                            // An inactive entry blanks the buyer, seller and combined keys but not
                            // employee_subscription. Because entries are handled in list order, it
                            // also clears a date written by an earlier entry: for [Seller active,
                            // Buyer inactive], seller_subscription ends up empty.
                            PreferenceHelper.setStringPreference(ThanksActivity.this,"buyer_subscription","");
                            PreferenceHelper.setStringPreference(ThanksActivity.this,"seller_subscription","");
                            PreferenceHelper.setStringPreference(ThanksActivity.this,"sellerbuyer_subscription","");
                        }
                    }


                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }
}
