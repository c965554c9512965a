/*
 * Shows the details of one seller lead chosen on an earlier screen. onCreate takes the Datum
 * passed under the "data" extra and keeps its id, then looks up the layout views and sets their
 * click handlers. Its last step calls getSellerLeadDetails with that id. The network callback
 * fills the banner, logo and text views from the first entry of the returned data, and it
 * dismisses the progress indicator whether or not the HTTP call succeeded. The request is started
 * last because its callback writes into view fields that must already be looked up.
 */
package com.app.gtbs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.getSellerLeadModal.Datum;
import com.app.gtbs.modals.sellerLeadDetailsModal.SellerLeadDetailModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadSellerDetailActivity extends BaseActivity {
    Toolbar toolbar;
    ImageView imgService;
    ImageView imgBanner;
    Button btn_msg;
    Button btn_callme;
    TextView txtTitle,txtViewmore,txtEast,txtOtherMobileNo,txtMobileNo;
    TextView txtNoEmp,txtProductSpecific,txtDeliveryTime,txtMinimumOrder,txtLeadDescription,txtCmpName,txtLeaderAddress,txtWebsite,txtDelivery,txtDesShare;
    /**
     * Lead passed in through the intent; its id is the key sent with the detail request.
     */
    Datum sellerDatum;
    String serivceId,userid;
    LinearLayout lytViewMore;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_seller_detail);
        toolbar=findViewById(R.id.toolbar);
        TextView txtActName=findViewById(R.id.act_name);
        txtActName.setText("Lead Detail");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        // Prepares the progress indicator that the request callbacks later dismiss with
        // hideLoading.
        setProgressbar();
        userid= PreferenceHelper.getStringPreference(this,"user_id");
        // The extra under "data" must be a serializable Datum, since it is cast directly; without
        // extras serivceId stays null.
        if(getIntent().getExtras()!=null){
            sellerDatum=(Datum)getIntent().getExtras().getSerializable("data");
            serivceId= sellerDatum.getId();
        }


        btn_callme=findViewById(R.id.btn_callme);
        imgBanner=findViewById(R.id.imgBanner);
        btn_msg=findViewById(R.id.btn_msg);
        txtTitle=findViewById(R.id.txtTitle);
        txtViewmore=findViewById(R.id.txtViewmore);

        txtEast=findViewById(R.id.txtEast);
        txtNoEmp=findViewById(R.id.txtNoEmp);
        txtProductSpecific=findViewById(R.id.txtProductSpecific);
        txtDeliveryTime=findViewById(R.id.txtDeliveryTime);
        txtMinimumOrder=findViewById(R.id.txtMinimumOrder);
        txtLeadDescription=findViewById(R.id.txtLeadDescription);
        txtMobileNo=findViewById(R.id.txtMobileNo);
        txtOtherMobileNo=findViewById(R.id.txtOtherMobileNo);
        txtCmpName=findViewById(R.id.txtCmpName);
        txtLeaderAddress=findViewById(R.id.txtLeaderAddress);
        txtWebsite=findViewById(R.id.txtWebsite);
        imgService=findViewById(R.id.imgService);
        txtDelivery=findViewById(R.id.txtDelivery);
        txtDesShare=findViewById(R.id.txtDesShare);
        lytViewMore=findViewById(R.id.lytViewMore);
        // Toggles the extra details section: each tap flips lytViewMore between VISIBLE and GONE
        // and changes the link label in the same branch.
        txtViewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lytViewMore.getVisibility()==View.VISIBLE){
                    txtViewmore.setText("view less");
                    lytViewMore.setVisibility(View.GONE);
                }else{
                    txtViewmore.setText("view more");
                    lytViewMore.setVisibility(View.VISIBLE);
                }

            }
        });
        btn_callme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callPhoneNumber(LeadSellerDetailActivity.this, sellerDatum.getContactNo());
            }
        });
        // Sharing goes through Utils.appShare with this activity as the context.
        txtDesShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.appShare(LeadSellerDetailActivity.this,"","");

            }
        });

        btn_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreferenceHelper.getStringPreference(LeadSellerDetailActivity.this, "ContactNo").equalsIgnoreCase(sellerDatum.getContactNo())) {
                    startActivity(new Intent(LeadSellerDetailActivity.this, ChatActivity.class).putExtra("sender_mobile",
                            Long.parseLong(sellerDatum.getContactNo())).putExtra("sender_name", sellerDatum.getPersoneName()));
                } else {
                    Toast.makeText(LeadSellerDetailActivity.this, "Your Posted.", Toast.LENGTH_SHORT).show();
                }
            }
        });

       // The request runs asynchronously, so the views keep their layout defaults until the
       // callback fills them.
       getSellerLeadDetails(serivceId);
    }


    /**
     * Fetches one lead's details by id with Retrofit. The body arrives as a raw JsonObject and is
     * mapped with Gson to SellerLeadDetailModal before any view is touched.
     */
    private void getSellerLeadDetails(String id) {
        RetrofitClient.getInstance().getApi().getSellerLeadDetail("YOUR_API_KEY", id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.isSuccessful()){
                    SellerLeadDetailModal modal=new Gson().fromJson(response.body(),SellerLeadDetailModal.class);
                    // Only the first element of the data list is read, and the views are filled
                    // only when there is one and its status flag is true; otherwise they stay as
                    // laid out.
                    if(!modal.getData().isEmpty() && modal.getData().get(0).isStatus()){
                        // Picasso loads both images asynchronously, showing the placeholder
                        // drawable while loading and the same drawable if the load fails.
                        Picasso.get().load(modal.getData().get(0).getProductServicesImg1()).placeholder(R.drawable.logo_for_placeholder).error(R.drawable.logo_for_placeholder).into(imgBanner);
                        Picasso.get().load(modal.getData().get(0).getCompanylogo()).placeholder(R.drawable.logo_for_placeholder).error(R.drawable.logo_for_placeholder).into(imgService);
                        txtTitle.setText(modal.getData().get(0).getCompanyName());
                        txtCmpName.setText(modal.getData().get(0).getCompanyName());
                        txtLeaderAddress.setText(modal.getData().get(0).getAddress());
                        txtWebsite.setText(modal.getData().get(0).getWebsite());
                        // Detail values get a leading ": " separator; for example, a minimum order
                        // of 10 displays as ": 10".
                        txtProductSpecific.setText(": "+modal.getData().get(0).getProductServicesSpecifircation());
                        txtDeliveryTime.setText(": "+modal.getData().get(0).getDelivaryTime());
                        txtDelivery.setText(": "+modal.getData().get(0).getDelivaryLocation());
                        txtMinimumOrder.setText(": "+modal.getData().get(0).getMimumorder());
                        txtMobileNo.setText(": "+modal.getData().get(0).getContactNo());




                    }

                }
                // Reached for any HTTP result, successful or not, so the indicator is dismissed
                // even when nothing was filled in.
                hideLoading();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network or conversion failure only dismisses the indicator, and the screen
                // keeps its defaults.
                hideLoading();

            }
        });
    }
}
