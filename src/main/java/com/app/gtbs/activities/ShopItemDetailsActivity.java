/*
 * Product detail screen for a shop item passed in as a serializable Datum under "data". It builds
 * an image slider from up to five image fields and fills in name, description and brand. The offer
 * price then decides between a priced layout and a quote-request layout. The buy button's label
 * set there decides later where a tap leads, and add-to-cart posts the item through the Retrofit
 * API. datum and uerid are shared by the click handlers and addToCart, so both are set in onCreate
 * before any tap can happen.
 */
package com.app.gtbs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.shopModal.Datum;
import com.app.gtbs.network.RetrofitClient;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopItemDetailsActivity extends BaseActivity {
    private static final String TAG ="ShopItemDetailsActivity" ;
    Toolbar toolbar;
    ImageSlider imageSlider;
    TextView itemTitle,txtItemPrice ,txtItemDetails,itemBrand,txtDiscount,txtDesShare,txtItemDiscountPrice,txtPsize;
    LinearLayout lytPrice;
    Button btnAddCart,btnBuyNow;
    Datum datum;
    String uerid;
    View viewBreak;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_shop_item_details);
        toolbar=findViewById(R.id.toolbar);
        TextView name=findViewById(R.id.act_name);
        name.setText("Item Details");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setProgressbar();
        hideLoading();



        // The logged-in user id is read once here and reused by addToCart for every request.
        uerid= PreferenceHelper.getStringPreference(ShopItemDetailsActivity.this,"user_id");

        imageSlider=findViewById(R.id.image_slider);
        itemTitle=findViewById(R.id.itemTitle);
        txtItemPrice=findViewById(R.id.txtItemPrice);
        txtItemDetails=findViewById(R.id.txtItemDetails);
        itemBrand=findViewById(R.id.itemBrand);
        btnAddCart=findViewById(R.id.btnAddCart);
        btnBuyNow=findViewById(R.id.btnBuyNow);
        txtDiscount=findViewById(R.id.txtDiscount);
        txtDesShare=findViewById(R.id.txtDesShare);
        txtItemDiscountPrice=findViewById(R.id.txtItemDiscountPrice);
        viewBreak=findViewById(R.id.viewBreak);
        lytPrice=findViewById(R.id.lytPrice);
        txtPsize=findViewById(R.id.txtPsize);


        List<SlideModel> list=new ArrayList<>();
        if (getIntent().getExtras() != null) {


            datum= (Datum) getIntent().getExtras().getSerializable("data");
            // Joins the five image fields with commas so that one split yields all of them. A null
            // field becomes the text "null"; an empty field leaves an empty piece.
            String get_all_image = datum.getProductImages1() + "," +
                    datum.getProductImages2()+ "," +
                    datum.getProductImages3()+ "," +
                    datum.getProductImages4() + "," +
                    datum.getProductImages5();
            try {
                Log.i(TAG, "onCreate: " + get_all_image);
                // split drops trailing empty strings, so "a.png,b.jpeg,,," gives two entries.
                // Empty pieces in the middle remain and are skipped by the check below.
                String[] get_images = get_all_image.split(",");
                Log.i(TAG, "onCreate: " + get_images);
                // A length of zero happens when every image field is empty, since the joined text
                // is then only commas. In that case the slider is never given a list.
                if (get_images.length > 0) {
                    // only non-empty .jpeg/.png entries go into the slider
                    for (int i = 0; i < get_images.length; i++) {


                        // An entry such as "x.jpg" or the text "null" contains neither extension,
                        // so it is dropped.
                        if (get_images[i].equalsIgnoreCase("")) {
                        }else   if (get_images[i].contains(".jpeg")||
                                get_images[i].contains(".png") ){
                            list.add(new SlideModel(get_images[i], ScaleTypes.CENTER_INSIDE));

                        }
                    }
                    imageSlider.setImageList(list, ScaleTypes.FIT);
                }
            } catch (Exception e) {
                // fillInStackTrace only records the trace. The error is otherwise ignored, and the
                // screen continues without slider images.
                e.fillInStackTrace();
            }


            // Once data is present, the product name replaces the "Item Details" toolbar title set
            // earlier.
            name.setText(datum.getProductName());
            itemTitle.setText(""+datum.getProductName());
            // Html.fromHtml turns the stored HTML description into styled text. Concatenating it
            // with "" then converts that to a plain string.
            txtItemDetails.setText(""+ Html.fromHtml(datum.getProductDetails()));
            itemBrand.setText(""+datum.getProductBrand());


        // An offer price of "0", empty, or a single space marks an item with no listed price. The
        // price views are hidden, cart, price row and size are removed, and the buy button becomes
        // a quote request. INVISIBLE keeps a view's space in the layout, while GONE removes it.
        if(datum.getProductOfferPrice().equalsIgnoreCase("0")||
                datum.getProductOfferPrice().equalsIgnoreCase("")||
                datum.getProductOfferPrice().equalsIgnoreCase(" ")){
            txtDiscount.setVisibility(View.INVISIBLE);
            txtItemDiscountPrice.setVisibility(View.INVISIBLE);
            txtItemPrice.setVisibility(View.INVISIBLE);
            viewBreak.setVisibility(View.INVISIBLE);

            btnAddCart.setVisibility(View.GONE);
            lytPrice.setVisibility(View.GONE);
            txtPsize.setVisibility(View.GONE);
            btnBuyNow.setText("Request a quote");

        }else{
                // Otherwise the prices and size are written out. For example, an offer price of
                // 450 shows "₹ 450", and a percentage of 10 shows "10% Off".
                txtDiscount.setText("₹ "+datum.getProductOfferPrice());
                txtItemDiscountPrice.setText(datum.getProductPercentageOff() + "% Off");
                txtItemPrice.setText("₹ " +datum.getProductBestPrice());
                txtPsize.setText(""+datum.getPsize());

        }

        }

        txtDesShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shares the name, brand and best price as one text; Utils.appShareLink decides
                // how it is sent.
                Utils.appShareLink(ShopItemDetailsActivity.this,
                        datum.getProductName()+" "+ datum.getProductBrand()+"\n "
                                +datum.getProductBestPrice()

                );

            }
        });

        btnAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCart();

            }
        });

        btnBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The branch depends on the label set in onCreate, so this text must match it
                // exactly. A quote request opens help and support; otherwise the cart opens.
                if(btnBuyNow.getText().toString().equalsIgnoreCase("Request a quote")){
                    startActivity(new Intent(ShopItemDetailsActivity.this, HelpandSupportActivity.class));

                }else{
                    startActivity(new Intent(ShopItemDetailsActivity.this, CartActivity.class));

                }

            }
        });
    }

    private void addToCart(){
        // Sends an "ADD" action with the current user id, the product id and the product's own
        // userid field.
        RetrofitClient.getInstance().getApi()
                .getAddToCart("YOUR_API_KEY",uerid,datum.getProductId(),"ADD",datum.getUserid())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.i(TAG, "onResponse: "+response.body());

                        // Only HTTP 200 is handled. The first element of the "data" array carries
                        // a Status flag and an APIMessage, and both branches show that message as
                        // a toast.
                        if(response.code()==200) {
                            JsonArray data = response.body().getAsJsonArray("data");
                            if(data.get(0).getAsJsonObject().get("Status").getAsBoolean()){
                                Toast.makeText(ShopItemDetailsActivity.this,""+data.get(0).getAsJsonObject().get("APIMessage"),Toast.LENGTH_SHORT).show();

                            }else{
                                Toast.makeText(ShopItemDetailsActivity.this,""+data.get(0).getAsJsonObject().get("APIMessage"),Toast.LENGTH_SHORT).show();


                            }
                        }
                    }

                    // A network failure is ignored and shows no message.
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                    }
                });
    }
}
