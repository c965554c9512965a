/*
 * Shows one lead passed in through the intent and lets the viewer call or message it. onCreate
 * reads the lead's service id from the "data" extra, wires the views and click handlers, then
 * starts two asynchronous requests. getProfileData fills the viewer's own profile fields, while
 * getLeadDetails fills the screen and the product fields from the first entry of its response.
 * Tapping the call view sends both groups of fields through getAddSellerLead, and only a
 * successful reply dials leadContactNo. The message view compares the stored ContactNo preference
 * with the lead's number to decide between opening a chat and showing a toast.
 */
package com.app.gtbs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.leadBuyerModals.Datum;
import com.app.gtbs.modals.leadDetailModal.LeadDetailModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadDetailsActivity extends BaseActivity {
    private static final String TAG = "LeadDetailsActivity";
    /**
     * Lead received as the "data" extra. onCreate reads it for the service id, and the message
     * handler reads it again for the contact number and company name.
     */
    Datum datumBuyerModal;

    Toolbar toolbar;
    /**
     * The viewer's profile fields (photo, email, website, address, city, state, pinCode,
     * contactNo, personName) are set by getProfileData. The product fields (productId through
     * sellerId) and leadContactNo are set by getLeadDetails. Each group stays null until its
     * response arrives with a true status.
     */
    String userid, serivceId, contactNo, leadContactNo, email, website, photo,personName,
            address, city, state, pinCode, productId, productServiceName, productServicePrice, productServiceDescription, productServices_img1, product_Services_img2, product_Services_img3, productServicesSpecifircation, deliveryLocation, deliveryTime, MinimumOrder, sellerId;
    TextView txtMobileNo, txtEast, txtNoEmp, txtProductSpecific, txtDeliveryTime, txtDelivery, txtMinimumOrder, txtCmpName,
            txtLeaderAddress, txtWebsite, txtTitle, txtDesShare, txtLeadDescription, txtOtherMobileNo, txtViewmore,txtCallMe,txtMessage;
    LinearLayout lytViewMore;
    String updateDate;

    ImageView imgBanner, imgService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_details);
        this.toolbar = findViewById(R.id.toolbar);
        TextView actionbarTitle = findViewById(R.id.act_name);
        actionbarTitle.setText("Lead Detail");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // This indicator is hidden by both lead-details callbacks, not by the profile callbacks.
        setProgressbar();
        showLoading();
        // The same stored id goes to the profile request and later becomes the userid argument of
        // getAddSellerLead.
        userid = PreferenceHelper.getStringPreference(this, "user_id");
        // Without extras serivceId stays null, and that null is what getLeadDetails is called with
        // below.
        if (getIntent().getExtras() != null) {
            datumBuyerModal = (Datum) getIntent().getExtras().getSerializable("data");
            serivceId = datumBuyerModal.getSeriviceId();
        }
        txtCallMe = findViewById(R.id.txtCallMe);
        imgBanner = findViewById(R.id.imgBanner);
        txtMessage = findViewById(R.id.txtMessage);
        txtTitle = findViewById(R.id.txtTitle);
        txtViewmore = findViewById(R.id.txtViewmore);
        txtEast = findViewById(R.id.txtEast);
        txtNoEmp = findViewById(R.id.txtNoEmp);
        txtProductSpecific = findViewById(R.id.txtProductSpecific);
        txtDeliveryTime = findViewById(R.id.txtDeliveryTime);
        txtMinimumOrder = findViewById(R.id.txtMinimumOrder);
        txtLeadDescription = findViewById(R.id.txtLeadDescription);
        txtMobileNo = findViewById(R.id.txtMobileNo);
        txtOtherMobileNo = findViewById(R.id.txtOtherMobileNo);
        txtCmpName = findViewById(R.id.txtCmpName);
        txtLeaderAddress = findViewById(R.id.txtLeaderAddress);
        txtWebsite = findViewById(R.id.txtWebsite);
        imgService = findViewById(R.id.imgService);
        txtDelivery = findViewById(R.id.txtDelivery);
        txtDesShare = findViewById(R.id.txtDesShare);
        lytViewMore = findViewById(R.id.lytViewMore);
        // Each tap flips lytViewMore between VISIBLE and GONE and changes the label text to match
        // the branch taken.
        txtViewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lytViewMore.getVisibility() == View.VISIBLE) {
                    txtViewmore.setText("view less");
                    lytViewMore.setVisibility(View.GONE);
                } else {
                    txtViewmore.setText("view more");
                    lytViewMore.setVisibility(View.VISIBLE);
                }
            }
        });

        // The loading shown here is hidden by getAddSellerLead's callbacks. The phone call itself
        // starts only after that request succeeds.
        txtCallMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
               // These values are the fields as they stand at the moment of the tap. Any field
               // whose response has not arrived yet is still null.
               getAddSellerLead(personName,photo,email,website,userid,address,city,state,pinCode,contactNo,productId,productServiceName,productServicePrice,productServiceDescription,productServices_img1,
                       product_Services_img2,product_Services_img3,productServicesSpecifircation,deliveryLocation,deliveryTime,MinimumOrder,sellerId);

            }
        });
        txtDesShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.appShare(LeadDetailsActivity.this, "", "");
            }
        });

        txtMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This local contactNo shadows the field of the same name. It comes from the
                // stored "ContactNo" preference, not from the profile response.
                String contactNo = PreferenceHelper.getStringPreference(LeadDetailsActivity.this,"ContactNo");
                // The case-insensitive match treats the lead as the viewer's own, which gives a
                // toast instead of a chat. Otherwise the lead's number is parsed with
                // Long.parseLong for "sender_mobile", so it must hold only digits and an optional
                // sign; for example "9876543210" becomes 9876543210L, while a value such as "+91
                // 98765" throws NumberFormatException.
                if (!contactNo.equalsIgnoreCase(datumBuyerModal.getContactNo())){
                    Intent intent = new Intent(LeadDetailsActivity.this,ChatActivity.class);
                    intent.putExtra("sender_mobile",Long.parseLong(datumBuyerModal.getContactNo()));
                    intent.putExtra("sender_name",datumBuyerModal.getCompanyName());
                    startActivity(intent);
                }else {
                    Toast.makeText(LeadDetailsActivity.this, "This is your details", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Both requests run at the same time: the profile gives the user's own contactNo, the lead
        // its leadContactNo.
        getProfileData(userid);
        getLeadDetails(serivceId);
    }

    /**
     * Fetches the lead by service id and maps the raw JSON body onto LeadDetailModal with Gson. On
     * success it fills both the views and the product fields that the call-me request later sends.
     */
    private void getLeadDetails(String serviceId) {
        String key = "YOUR_API_KEY";
        RetrofitClient.getInstance().getApi().getLeadDetails(key, serviceId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    LeadDetailModal LeadDetailModal = gson.fromJson(response.body(), LeadDetailModal.class);
                    // Only the first element of data is read. The whole block depends on the
                    // Status flag, so a false status or an empty list leaves the screen and the
                    // request fields unchanged.
                    if (!LeadDetailModal.getData().isEmpty() && LeadDetailModal.getData().get(0).isStatus()) {
                        // An image is requested only for a non-null, non-empty URL; otherwise the
                        // view keeps its layout image. While loading, and if loading fails,
                        // Picasso shows the placeholder logo.
                        if (LeadDetailModal.getData().get(0).getCompanylogo() != null && !LeadDetailModal.getData().get(0).getCompanylogo().equalsIgnoreCase("")) {
                            Picasso.get().load(LeadDetailModal.getData().get(0).getCompanylogo())
                                    .placeholder(R.drawable.logo_for_placeholder)
                                    .error(R.drawable.logo_for_placeholder).into(imgService);
                        }
                        if (LeadDetailModal.getData().get(0).getProductServicesImg1() != null && !LeadDetailModal.getData().get(0).getProductServicesImg1().equalsIgnoreCase("")) {
                            Picasso.get().load(LeadDetailModal.getData().get(0).getProductServicesImg1())
                                    .placeholder(R.drawable.logo_for_placeholder)
                                    .error(R.drawable.logo_for_placeholder).into(imgBanner);
                        }
                        txtTitle.setText(LeadDetailModal.getData().get(0).getPrimaryBusiness());
                        txtCmpName.setText(LeadDetailModal.getData().get(0).getCompanyName());
                        // Text is built by concatenation, so a missing value shows as the word
                        // null, for example ": null" in txtNoEmp.
                        txtLeaderAddress.setText("  " + LeadDetailModal.getData().get(0).getAddress());
                        txtWebsite.setText("  " + LeadDetailModal.getData().get(0).getWebsite());
                        txtEast.setText(": " + LeadDetailModal.getData().get(0).getPrimaryBusiness());
                        txtNoEmp.setText(": " + LeadDetailModal.getData().get(0).getNoofEmployee());
                        txtProductSpecific.setText(": " + LeadDetailModal.getData().get(0).getProductServicesSpecifircation());
                        txtDeliveryTime.setText(": " + LeadDetailModal.getData().get(0).getDelivaryTime());
                        txtDelivery.setText(": " + LeadDetailModal.getData().get(0).getDelivaryLocation());
                        txtMinimumOrder.setText(": " + LeadDetailModal.getData().get(0).getMimumorder());
                        txtMobileNo.setText(": " + LeadDetailModal.getData().get(0).getContactNo());
                        txtLeadDescription.setText(LeadDetailModal.getData().get(0).getProductServicesDescription());

                        // These fields are read only when the call view is tapped. leadContactNo
                        // is read later still, inside the add-seller-lead success callback, as the
                        // number to dial.
                        leadContactNo = LeadDetailModal.getData().get(0).getContactNo();
                        productId = LeadDetailModal.getData().get(0).getId();
                        productServiceName = LeadDetailModal.getData().get(0).getProductServicesName();
                        productServicePrice = LeadDetailModal.getData().get(0).getProductServicesPrice();
                        productServiceDescription = LeadDetailModal.getData().get(0).getProductServicesDescription();
                        productServices_img1 = LeadDetailModal.getData().get(0).getProductServicesImg1();
                        product_Services_img2 = LeadDetailModal.getData().get(0).getProductServicesImg2();
                        product_Services_img3 = LeadDetailModal.getData().get(0).getProductServicesImg3();
                        productServicesSpecifircation = LeadDetailModal.getData().get(0).getProductServicesSpecifircation();
                        deliveryLocation = LeadDetailModal.getData().get(0).getDelivaryLocation();
                        deliveryTime = LeadDetailModal.getData().get(0).getDelivaryTime();
                        MinimumOrder = LeadDetailModal.getData().get(0).getMimumorder();
                        sellerId = LeadDetailModal.getData().get(0).getSellerid();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Reads the profile by hand from the raw JsonObject instead of a model class. Keys are looked
     * up exactly as written, so the lowercase "address" differs in case from the other keys.
     */
    private void getProfileData(String userId) {
        String key = "YOUR_API_KEY";
        RetrofitClient.getInstance().getApi().getProfile(key, userId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {

                    // Only the first element of the "data" array is used.
                    JsonArray dataArray = response.body().get("data").getAsJsonArray();
                    JsonObject dataObj = (JsonObject) dataArray.get(0);
                    Log.i(TAG, "onResponse: " + dataObj);

                    //Getting API status
                    boolean status = dataObj.get("Status").getAsBoolean();
                    // On a false status a toast shows APIMessage and the profile fields stay as
                    // they were, null on first load.
                    if (status) {
                        photo = dataObj.get("ProfilePicture").getAsString();
                        email = dataObj.get("Email").getAsString();
                        website = dataObj.get("Website").getAsString();
                        address = dataObj.get("address").getAsString();
                        city = dataObj.get("City").getAsString();
                        state = dataObj.get("State").getAsString();
                        pinCode = dataObj.get("Zip").getAsString();
                        contactNo = dataObj.get("ContactNo").getAsString();
                        personName = dataObj.get("Fullname").getAsString();

                    } else {
                        //Message for API status false
                        Toast.makeText(LeadDetailsActivity.this, ""+dataObj.get("APIMessage").getAsString(), Toast.LENGTH_SHORT).show();
                    }

                } else {

                    // The code is appended with no space, so a 500 reply shows "Response code500".
                    Toast.makeText(LeadDetailsActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failed profile request is only logged; no toast is shown and the loading
                // indicator is not touched here.
                Log.i(TAG, "onFailure: " + call.toString());
            }
        });
    }

    /**
     * Forwards its 22 values, plus the key, to the API method by position. Any change to this
     * parameter list must keep the same order as the call below.
     */
    private void getAddSellerLead(String personName, String photo, String email, String website, String userid, String address, String city, String state, String pinCode,
                                  String contactNo, String productId, String productServiceName, String productServicePrice, String productServiceDescription, String productServices_img1,
                                  String product_Services_img2, String product_Services_img3, String productServicesSpecifircation, String deliveryLocation, String deliveryTime,
                                  String minimumOrder, String sellerId) {

        String key = "YOUR_API_KEY";
        RetrofitClient.getInstance().getApi().getAddSellerLead(key, personName, photo, email, website, userid, address, city, state, pinCode,contactNo, productId, productServiceName,
                productServicePrice, productServiceDescription, productServices_img1, product_Services_img2, product_Services_img3, productServicesSpecifircation, deliveryLocation,
                deliveryTime, minimumOrder, sellerId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // The body is logged before the success check, so an unsuccessful reply logs null
                // here.
                Log.i(TAG, "onResponse: " + response.body());
                hideLoading();
                if (response.isSuccessful()) {
                    // Dials the leadContactNo field as it stands when the reply arrives. The
                    // contactNo parameter is the viewer's own number and is only sent to the
                    // server.
                    Utils.callPhoneNumber(LeadDetailsActivity.this,leadContactNo);

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure the loading indicator is hidden and no call is placed.
                Log.i(TAG, "onResponse: " + call);
                hideLoading();
            }
        });

    }

}
