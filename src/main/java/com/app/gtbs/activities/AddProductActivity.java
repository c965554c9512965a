/*
 * Shows a form for creating a shop product or, when launched with a product under the "data"
 * extra, editing that product, and sends the form to the server through the Retrofit API. onCreate
 * binds the views, fills the fields in edit mode, then loads categories and brands. Choosing a
 * category loads its sub-categories, and in edit mode each list selects the stored name again when
 * it arrives. Image slots are filled through a camera-or-gallery dialog whose result comes back in
 * onActivityResult and is kept as one Bitmap per slot. On submit, valid checks the fields in a
 * fixed order and, once all pass, encodes the five bitmaps and starts either the add or the update
 * request, depending on action.
 */
package com.app.gtbs.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.brandModal.BrandModal;
import com.app.gtbs.modals.brandModal.Datum;
import com.app.gtbs.modals.measureModal.MeasureModal;
import com.app.gtbs.modals.shopCatModal.ShopCatModal;
import com.app.gtbs.modals.shopSubCatModal.ShopSubCatModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener for the submit button and the five image-slot containers,
 * and onClick routes taps by view id.
 */
public class AddProductActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes come in camera/gallery pairs per image slot, camera even and gallery odd. For
     * example, slot two starts the camera with 1882 and the gallery with 1883. onActivityResult
     * matches these exact values to find the slot and the source, so every code must stay unique.
     * MY_CAMERA_PERMISSION_CODE tags the runtime camera permission request.
     */
    private static final int PICK_IMAGE_CAMERA_ONE = 1880, PICK_IMAGE_CAMERA_TWO = 1882, PICK_IMAGE_CAMERA_THREE = 1884, PICK_IMAGE_CAMERA_FOUR = 1886, PICK_IMAGE_CAMERA_FIVE = 1888, PICK_IMAGE_GALLERY_ONE = 1881, PICK_IMAGE_GALLERY_TWO = 1883,
            PICK_IMAGE_GALLERY_THREE = 1885, PICK_IMAGE_GALLERY_FOUR = 1887, PICK_IMAGE_GALLERY_FIVE = 1889, MY_CAMERA_PERMISSION_CODE = 100;

    Spinner spMeasurementModal;
    ImageView imgOne, imgTwo, imgThree, imgFour, imgFive;
    LinearLayout txtImgOne, txtImgTwo, txtImgThree, txtImgFour, txtImgFive;
    Toolbar toolbar;
    EditText edt_productCode;
    Button btn_submit;
    RelativeLayout rootView;
    /**
     * The spinner listeners write the selected category, sub-category and brand names and ids, and
     * valid reads them. upstrCategory and upstrSubCategory hold the names of the product being
     * edited so the lists can select them again once loaded. action starts as "add product",
     * becomes "update" in edit mode, and is also the submit button's label.
     */
    String userId, strCategory, strSubCategory, strCategoryId, strSubCategoryId, strBrand, strBrandId, action = "add product", strMeasuremnt, upstrCategory, upstrSubCategory;
    CheckBox chkTermCondition;
    ArrayAdapter<Datum> brandAdapter;
    Spinner spBrand, spCategory, spsubCategory;
    ArrayAdapter<com.app.gtbs.modals.measureModal.Datum> measuremntAdapter;
    /**
     * Each list backs the adapter of its spinner, so a spinner position is also an index into that
     * list. The category and sub-category lists carry a "Select" placeholder at index 0.
     */
    List<com.app.gtbs.modals.shopCatModal.Datum> shopcategoryList = new ArrayList<>();
    ArrayAdapter<com.app.gtbs.modals.shopCatModal.Datum> shopCatAdapter;
    List<com.app.gtbs.modals.measureModal.Datum> measumentDatumList = new ArrayList<>();
    List<Datum> brandList = new ArrayList<>();
    ArrayAdapter<com.app.gtbs.modals.shopSubCatModal.Datum> shopSubCatAdapter;
    List<com.app.gtbs.modals.shopSubCatModal.Datum> shopSubcategoryList = new ArrayList<>();

    private static final String TAG = "AddProductActivity";
    EditText edt_BestPrice,edt_OfferPrice, edt_PercentageOff, edt_ProductDeliveryCharges, edtServieDescription, edt_productName;

    /**
     * One bitmap per image slot, set from the picker result or, in edit mode, from the product's
     * thumbnail strings. valid encodes all five on submit.
     */
    Bitmap bitmapImgOne, bitmapTwo, bitmapImgThree, bitmapImgFour, bitmapImgFive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        rootView = findViewById(R.id.rootView);
        toolbar = findViewById(R.id.toolbar);
        TextView act_name = findViewById(R.id.act_name);
        act_name.setText("Add Products");
        // The whole toolbar, not just a navigation icon, acts as a back button.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The stored user id is sent with the brand request and with both submit requests.
        userId = PreferenceHelper.getStringPreference(AddProductActivity.this, "user_id");
        // The progress indicator is prepared and hidden at once, so the form stays usable while
        // the lists load. showLoading is called again only when a submission starts.
        setProgressbar();
        hideLoading();

        edt_productCode = findViewById(R.id.edt_productCode);
        spBrand = findViewById(R.id.spBrand);
        edt_BestPrice = findViewById(R.id.edt_BestPrice);
        edt_OfferPrice = findViewById(R.id.edt_OfferPrice);
        edt_PercentageOff = findViewById(R.id.edt_PercentageOff);
        edt_ProductDeliveryCharges = findViewById(R.id.edt_ProductDeliveryCharges);
        edtServieDescription = findViewById(R.id.edtServieDescription);
        edt_productName = findViewById(R.id.edt_productName);
        spCategory = findViewById(R.id.spCategory);
        spsubCategory = findViewById(R.id.spsubCategory);
        btn_submit = findViewById(R.id.btn_submit);
        txtImgOne = findViewById(R.id.txtImgOne);
        txtImgTwo = findViewById(R.id.txtImgTwo);
        txtImgThree = findViewById(R.id.txtImgThree);
        txtImgFour = findViewById(R.id.txtImgFour);
        txtImgFive = findViewById(R.id.txtImgFive);
        imgOne = findViewById(R.id.imgOne);
        imgTwo = findViewById(R.id.imgTwo);
        imgThree = findViewById(R.id.imgThree);
        imgFour = findViewById(R.id.imgFour);
        imgFive = findViewById(R.id.imgFive);
        chkTermCondition = findViewById(R.id.chkTermCondition);
        spMeasurementModal = findViewById(R.id.spMeasurementModal);

        // Only these six views use the activity's onClick. The image views themselves only display
        // the chosen pictures.
        btn_submit.setOnClickListener(this);
        txtImgOne.setOnClickListener(this);
        txtImgTwo.setOnClickListener(this);
        txtImgThree.setOnClickListener(this);
        txtImgFour.setOnClickListener(this);
        txtImgFive.setOnClickListener(this);

        // Any extras at all switch the screen to edit mode. The code then expects a product under
        // "data" and reads it with a direct cast.
        if (getIntent().getExtras() != null) {
            com.app.gtbs.modals.shopModal.Datum datum = (com.app.gtbs.modals.shopModal.Datum) getIntent().getExtras().get("data");
            edt_productCode.setText(datum.getProductCode());
            edt_productName.setText(datum.getProductName());
            edt_BestPrice.setText(datum.getProductBestPrice());
            edt_OfferPrice.setText(datum.getProductOfferPrice());
            edt_PercentageOff.setText(datum.getProductPercentageOff());
            edt_ProductDeliveryCharges.setText(datum.getProductDileverycharges());
            edtServieDescription.setText(datum.getProductDetails());
            // Category and sub-category are kept as names, not ids, because the spinners are
            // matched by name once their lists arrive from the server.
            upstrCategory = datum.getProductCategory();
            upstrSubCategory = datum.getSubProductCategory();

            Utils.photoLoading(datum.getProductImages1(), imgOne);
            Utils.photoLoading(datum.getProductImages2(), imgTwo);
            Utils.photoLoading(datum.getProductImages3(), imgThree);
            Utils.photoLoading(datum.getProductImages4(), imgFour);
            Utils.photoLoading(datum.getProductImages5(), imgFive);

            // The thumbnail strings are decoded into the slot bitmaps, so an image the user does
            // not replace is still encoded and sent with the update.
            bitmapImgOne = Utils.base64TOImage(datum.getProductThumbImages1());
            bitmapTwo = Utils.base64TOImage(datum.getProductThumbImages2());
            bitmapImgThree = Utils.base64TOImage(datum.getProductThumbImages3());
            bitmapImgFour = Utils.base64TOImage(datum.getProductThumbImages4());
            bitmapImgFive = Utils.base64TOImage(datum.getProductThumbImages5());
            // Setting action here, before the button label is set further down, makes the button
            // read "update" in edit mode.
            action = "update";
            // The box is ticked before its listener is attached, so filling in an edited product
            // does not open the terms screen.
            chkTermCondition.setChecked(true);
        }

        // Ticking the box opens the terms screen and unticking does nothing. valid refuses to
        // submit while the box is unticked.
        chkTermCondition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Intent intent = new Intent(AddProductActivity.this, TermsConditionActivity.class);
                    intent.putExtra("comeFrom", "AddProduct");
                    intent.putExtra("data", "https://www.seller.example/SellTermConditions.aspx");
                    startActivity(intent);
                }
            }
        });

        btn_submit.setText(action);

        // Both requests run asynchronously. The category response drives the sub-category request
        // through the selection listener below, so sub-categories are never fetched here directly.
        getShopCategory();
        getBrandList();
        getMeasurementList();

        // The listener is attached after the request is queued. Retrofit delivers the response
        // later on the main thread, so the listener is already in place when the adapter is set
        // and the first selection fires.
        spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection starts a new sub-category request, including the placeholder at
                // position 0 with id "0", and the sub-category list is rebuilt when that request
                // returns.
                strCategoryId = shopcategoryList.get(position).getCatId();
                strCategory = shopcategoryList.get(position).getCatName();
                getSubShopCategory(strCategoryId);
                Log.i(TAG, "onItemSelected: " + strCategoryId + " " + strCategory);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("AAA", "Nothing S0");
            }
        });

        spsubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Indexes into shopSubcategoryList, which must be the same list the current
                // adapter was built on. That list is cleared and refilled on each sub-category
                // response.
                strSubCategoryId = shopSubcategoryList.get(position).getSubCatId();
                strSubCategory = shopSubcategoryList.get(position).getSubCatName();
                Log.i(TAG, "onItemSelected: " + strCategoryId + " " + strCategory);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("AAA", "Nothing S0");
            }
        });

        spBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The brand list has no placeholder. The spinner's automatic first selection
                // therefore fills strBrand with the first real brand as soon as the adapter is
                // set.
                strBrandId = brandList.get(position).getBrandId();
                strBrand = brandList.get(position).getBrandName();
                Log.i(TAG, "onItemSelected: " + strCategoryId + " " + strCategory);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("AAA", "Nothing S0");
            }
        });

        spMeasurementModal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the selected item's toString text rather than an id. This text is what
                // both requests send as the unit.
                strMeasuremnt = parent.getSelectedItem().toString();
                Log.i(TAG, "onItemSelected: " + strMeasuremnt);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("AAA", "Nothing S0");
            }
        });

        Log.i(TAG, "onCreate: " + Utils.offerPercentageOffRakePriceToSellingPrice(1899.0, 1272.0));

        // Touching the percentage field fills it in from the rake and selling prices
        edt_PercentageOff.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The helper receives the offer price first and the best price second. Going by
                // the toasts, the offer field holds the rake price and the best field holds the
                // selling price. The percentage is computed only when both fields are non-empty;
                // otherwise a toast names whichever price is missing.
                if (edt_OfferPrice.getText().toString() != null && !edt_OfferPrice.getText().toString().equalsIgnoreCase("") && edt_BestPrice.getText().toString() != null && !edt_BestPrice.getText().toString().equalsIgnoreCase("")) {
                    // A price that is not a number (a lone decimal point) asks for both prices.
                    try {
                        edt_PercentageOff.setText("" + Utils.offerPercentageOffRakePriceToSellingPrice(Double.parseDouble(edt_OfferPrice.getText().toString()), Double.parseDouble(edt_BestPrice.getText().toString())));
                    } catch (NumberFormatException e) {
                        Toast.makeText(AddProductActivity.this, "First enter Rake Price and Selling Price", Toast.LENGTH_SHORT).show();
                    }
                } else if (edt_OfferPrice.getText().toString() != null && !edt_OfferPrice.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(AddProductActivity.this, "Enter Selling Price", Toast.LENGTH_SHORT).show();
                } else if (edt_BestPrice.getText().toString() != null && !edt_BestPrice.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(AddProductActivity.this, "Enter Rake Price", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddProductActivity.this, "First enter Rake Price and Selling Price", Toast.LENGTH_SHORT).show();
                }
                // Returning false leaves the touch unconsumed, so the field still takes focus and
                // opens the keyboard after being filled.
                return false;
            }
        });

    }

    /**
     * Checks the fields in a fixed order, reports only the first failure as an inline error or a
     * toast, and returns without sending. The product name is the one text field that is not
     * checked. Only when every check passes are the images encoded, the loading indicator shown,
     * and one of the two requests started, chosen by action.
     */
    private void valid() {
        if (edt_productCode.getText().toString().isEmpty()) {
            edt_productCode.setFocusable(true);
            edt_productCode.setError("Product Code");
        } else if (strCategory == null || strCategory.equalsIgnoreCase("") || strCategoryId.equals("0")) {
            Toast.makeText(AddProductActivity.this, "Select Category", Toast.LENGTH_SHORT).show();
        } else if (strSubCategory == null || strSubCategory.equalsIgnoreCase("") || strSubCategoryId.equals("0")) {
            Toast.makeText(AddProductActivity.this, "Select SubCategory", Toast.LENGTH_SHORT).show();
        } else if (strBrand == null || strBrand.equalsIgnoreCase("")) {
            Toast.makeText(AddProductActivity.this, "Select Brand", Toast.LENGTH_SHORT).show();
        } else if (edt_BestPrice.getText().toString().isEmpty()) {
            edt_BestPrice.setFocusable(true);
            edt_BestPrice.setError("Best Price");
        } else if (strMeasuremnt == null || strMeasuremnt.equalsIgnoreCase("")) {
            Toast.makeText(AddProductActivity.this, "Select Unit Type", Toast.LENGTH_SHORT).show();
        } else if (edt_OfferPrice.getText().toString().isEmpty()) {
            edt_OfferPrice.setFocusable(true);
            edt_OfferPrice.setError("Product Offer Price");
        } else if (edt_PercentageOff.getText().toString().isEmpty()) {
            edt_PercentageOff.setFocusable(true);
            edt_PercentageOff.setError("Product Percentage Off");
        } else if (edt_ProductDeliveryCharges.getText().toString().isEmpty()) {
            edt_ProductDeliveryCharges.setFocusable(true);
            edt_ProductDeliveryCharges.setError("Product Delivery Off");
        } else if (edtServieDescription.getText().toString().isEmpty()) {
            edtServieDescription.setFocusable(true);
            edtServieDescription.setError("Product Description");
        } else if (!chkTermCondition.isChecked()) {
            Toast.makeText(AddProductActivity.this, "Kindly check seller payment conditions.", Toast.LENGTH_SHORT).show();
        } else {
            // These locals shadow the ImageView fields of the same names and hold the encoded
            // string sent for each slot.
            String imgOne, imgTwo, imgThree, imgFour, imgFive;
            imgOne = Utils.base64Bitmap(AddProductActivity.this, bitmapImgOne);
            imgTwo = Utils.base64Bitmap(AddProductActivity.this, bitmapTwo);
            imgThree = Utils.base64Bitmap(AddProductActivity.this, bitmapImgThree);
            imgFour = Utils.base64Bitmap(AddProductActivity.this, bitmapImgFour);
            imgFive = Utils.base64Bitmap(AddProductActivity.this, bitmapImgFive);

            showLoading();

            // The add request gets the unit as an argument, while the update request reads
            // strMeasuremnt from the field itself.
            if (action.equalsIgnoreCase("update")) {
                updateShopProduct(edt_productCode.getText().toString(), strCategory, strSubCategory, strBrand, edt_productName.getText().toString(), edt_BestPrice.getText().toString(), edt_OfferPrice.getText().toString(), edt_PercentageOff.getText().toString(), edt_ProductDeliveryCharges.getText().toString(), edtServieDescription.getText().toString(), imgOne, imgTwo, imgThree, imgFour, imgFive, userId);
            } else {
                postShopProduct(edt_productCode.getText().toString(), strCategory, strSubCategory, strBrand, edt_productName.getText().toString(), edt_BestPrice.getText().toString(), edt_OfferPrice.getText().toString(), edt_PercentageOff.getText().toString(), edt_ProductDeliveryCharges.getText().toString(), edtServieDescription.getText().toString(), imgOne, imgTwo, imgThree, imgFour, imgFive, strMeasuremnt, userId);
            }
        }

    }

    /**
     * Builds the category list as a "Select" placeholder followed by the server's entries,
     * replacing any earlier contents. This happens only on a 200 response. Other codes leave the
     * spinner without an adapter, and a network failure only writes a log line.
     */
    private void getShopCategory() {
        RetrofitClient.getInstance().getApi().getShopCatGet("API_KEY_PLACEHOLDER").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    shopcategoryList.clear();
                    Gson gson = new Gson();
                    ShopCatModal shopCatModal = gson.fromJson(response.body(), ShopCatModal.class);
                    com.app.gtbs.modals.shopCatModal.Datum datum = new com.app.gtbs.modals.shopCatModal.Datum();
                    datum.setCatId("0");
                    datum.setCatName("Select");
                    shopcategoryList.add(0, datum);
                    shopcategoryList.addAll(shopCatModal.getData());
                    shopCatAdapter = new ArrayAdapter<com.app.gtbs.modals.shopCatModal.Datum>(AddProductActivity.this, android.R.layout.simple_spinner_item, shopcategoryList);
                    shopCatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spCategory.setAdapter(shopCatAdapter);

                    // In edit mode the spinner moves to the entry whose name matches the product's
                    // category, ignoring case. The loop does not stop at a match, so the last
                    // match wins, and with no match the placeholder stays selected. The selection
                    // change then triggers the sub-category request.
                    if (action.equalsIgnoreCase("update")) {
                        for (int i = 0; i < shopcategoryList.size(); i++) {
                            if (upstrCategory.equalsIgnoreCase(shopcategoryList.get(i).getCatName())) {
                                spCategory.setSelection(i);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i(TAG, "onFailure: " + call.toString());
            }
        });
    }

    /**
     * Fetches the sub-categories for one category id and rebuilds the spinner. It runs on every
     * category selection, so the list is cleared first to drop the previous category's entries.
     */
    private void getSubShopCategory(String categoryId) {
        RetrofitClient.getInstance().getApi().getShopSubCatGet("API_KEY_PLACEHOLDER", categoryId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    Log.i(TAG, "onResponse: " + response.body());

                    shopSubcategoryList.clear();
                    Gson gson = new Gson();
                    ShopSubCatModal shopSubCatModal = gson.fromJson(response.body(), ShopSubCatModal.class);
                    List<com.app.gtbs.modals.shopSubCatModal.Datum> subCatModalList = shopSubCatModal.getData();
                    // The first element's status decides for the whole response; an empty list
                    // leaves only the placeholder. When it is false, the list is left empty, the
                    // old adapter is told so and the old sub-category is dropped.
                    if (subCatModalList.isEmpty() || subCatModalList.get(0).getStatus()) {
                        com.app.gtbs.modals.shopSubCatModal.Datum datum = new com.app.gtbs.modals.shopSubCatModal.Datum();
                        datum.setSubCatId("0");
                        datum.setSubCatName("Select");
                        shopSubcategoryList.add(0, datum);
                        shopSubcategoryList.addAll(shopSubCatModal.getData());
                        shopSubCatAdapter = new ArrayAdapter<com.app.gtbs.modals.shopSubCatModal.Datum>(AddProductActivity.this, android.R.layout.simple_spinner_item, shopSubcategoryList);
                        shopSubCatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spsubCategory.setAdapter(shopSubCatAdapter);

                        // Matches the edited product's sub-category by name, the same way the
                        // category is matched. This repeats on every sub-category load while
                        // action is "update".
                        if (action.equalsIgnoreCase("update")) {
                            for (int i = 0; i < shopSubcategoryList.size(); i++) {
                                if (upstrSubCategory.equalsIgnoreCase(shopSubcategoryList.get(i).getSubCatName())) {
                                    spsubCategory.setSelection(i);
                                }
                            }
                        }
                    } else {
                        if (shopSubCatAdapter != null) {
                            shopSubCatAdapter.notifyDataSetChanged();
                        }
                        strSubCategory = null;
                        strSubCategoryId = null;
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e(TAG, "onFailure: " + call.toString());
            }
        });
    }

    /**
     * Hides the submit button while the add request is in flight so it cannot be sent twice, and
     * shows it again on any response or failure. The measuring argument is the unit text taken
     * from the spinner.
     */
    private void postShopProduct(String productCode, String category, String subCategory, String brand, String productName, String bestPrice, String OfferPrice, String percentageoff, String deliveryCharges, String description, String imgOne, String imgTwo, String imgThree, String imgFour, String imgFive, String measuring, String userId) {

        btn_submit.setVisibility(View.INVISIBLE);
        RetrofitClient.getInstance().getApi().addShopProducts("API_KEY_PLACEHOLDER", productCode, category, subCategory, brand, productName, bestPrice, OfferPrice, percentageoff, deliveryCharges, description, imgOne, imgTwo, imgThree, imgFour, imgFive, measuring, userId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                btn_submit.setVisibility(View.VISIBLE);

                Log.i(TAG, "onResponse: " + response.body());
                if (response.code() == 200) {
                    hideLoading();
                    // A 200 body is expected to hold a "data" array whose first object carries a
                    // boolean "Status" and an "APIMessage" text.
                    JsonObject object = response.body().get("data").getAsJsonArray().get(0).getAsJsonObject();
                    if (object.get("Status").getAsBoolean()) {
                        // On success the text fields are cleared and the screen closes. The
                        // server's message is shown in both outcomes.
                        edt_BestPrice.setText("");
                        edt_OfferPrice.setText("");
                        edt_PercentageOff.setText("");
                        edt_productName.setText("");
                        edtServieDescription.setText("");
                        edt_productCode.setText("");
                        Utils.showSnackbar(rootView, "" + object.get("APIMessage").getAsString());
                        finish();
                    } else {
                        Utils.showSnackbar(rootView, "" + object.get("APIMessage").getAsString());
                    }
                } else {
                    hideLoading();
                    Utils.showSnackbar(rootView, "Response code" + response.code());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                btn_submit.setVisibility(View.VISIBLE);
                hideLoading();
                Utils.showSnackbar(rootView, "Something wrong");
            }
        });
    }

    /**
     * Follows the same flow as postShopProduct for an existing product. The messages appear as
     * toasts instead of a snackbar, and the form is not cleared before the screen closes.
     */
    private void updateShopProduct(String productCode, String category, String subCategory, String brand, String productName, String bestPrice, String OfferPrice, String percentageoff, String deliveryCharges, String description, String imgOne, String imgTwo, String imgThree, String imgFour, String imgFive, String userId) {
        btn_submit.setVisibility(View.INVISIBLE);
        RetrofitClient.getInstance().getApi().updateShopProducts("API_KEY_PLACEHOLDER", productCode, category, subCategory, brand, productName, bestPrice, OfferPrice, percentageoff, deliveryCharges, description, imgOne, imgTwo, imgThree, imgFour, imgFive, strMeasuremnt, userId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                btn_submit.setVisibility(View.VISIBLE);
                Log.i(TAG, "onResponse: " + response.body());
                if (response.code() == 200) {
                    hideLoading();
                    JsonObject object = response.body().get("data").getAsJsonArray().get(0).getAsJsonObject();
                    if (object.get("Status").getAsBoolean()) {
                        Toast.makeText(AddProductActivity.this, "" + object.get("APIMessage").getAsString(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(AddProductActivity.this, "" + object.get("APIMessage").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    hideLoading();
                    Toast.makeText(AddProductActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                btn_submit.setVisibility(View.VISIBLE);
                hideLoading();
                Toast.makeText(AddProductActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Offers camera or gallery in a dialog, but only when the camera permission is already
     * granted, so even the gallery option depends on it. Otherwise, or if anything throws, it
     * shows a permission toast. The caller's two request codes go to startActivityForResult on the
     * given activity, so the result arrives in that activity's onActivityResult.
     */
    public void selectImage(final Activity activity, final int PICK_IMAGE_CAMERA, final int PICK_IMAGE_GALLERY) {
        try {
            PackageManager pm = activity.getPackageManager();
            int hasPerm = pm.checkPermission(Manifest.permission.CAMERA, activity.getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Choices are matched by their label text, so these labels and the ones in
                        // options must stay identical.
                        if (options[item].equals("Take Photo")) {
                            dialog.dismiss();
                            // Without an output location, the camera app returns only a small
                            // bitmap in the "data" extra, which is what onActivityResult reads.
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            activity.startActivityForResult(takePictureIntent, PICK_IMAGE_CAMERA);
                        } else if (options[item].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            activity.startActivityForResult(pickPhoto, PICK_IMAGE_GALLERY);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            } else
                Toast.makeText(activity, "Camera Permission error", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Toast.makeText(activity, "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * When the camera permission is missing, a tap only requests it and does not open the picker.
     * Each image slot passes its own pair of request codes, and the submit button runs validation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtImgOne:
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
                } else {
                    selectImage(AddProductActivity.this, PICK_IMAGE_CAMERA_ONE, PICK_IMAGE_GALLERY_ONE);
                }
                break;
            case R.id.txtImgTwo:
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
                } else {
                    selectImage(AddProductActivity.this, PICK_IMAGE_CAMERA_TWO, PICK_IMAGE_GALLERY_TWO);
                }
                break;
            case R.id.txtImgThree:
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
                } else {
                    selectImage(AddProductActivity.this, PICK_IMAGE_CAMERA_THREE, PICK_IMAGE_GALLERY_THREE);
                }
                break;
            case R.id.txtImgFour:
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
                } else {
                    selectImage(AddProductActivity.this, PICK_IMAGE_CAMERA_FOUR, PICK_IMAGE_GALLERY_FOUR);
                }
                break;
            case R.id.txtImgFive:
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
                } else {
                    selectImage(AddProductActivity.this, PICK_IMAGE_CAMERA_FIVE, PICK_IMAGE_GALLERY_FIVE);
                }
                break;
            case R.id.btn_submit:
                valid();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch needs the matching request code and RESULT_OK, so a cancelled pick leaves
        // the slot unchanged. Camera results are read from the extras as a Bitmap. Gallery results
        // are loaded from the returned content URI, and a read failure is only printed.
        if (requestCode == PICK_IMAGE_CAMERA_ONE && resultCode == RESULT_OK) {
            bitmapImgOne = (Bitmap) data.getExtras().get("data");
            imgOne.setImageBitmap(bitmapImgOne);
        } else if (requestCode == PICK_IMAGE_GALLERY_ONE && resultCode == RESULT_OK) {
            try {
                bitmapImgOne = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                imgOne.setImageBitmap(bitmapImgOne);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICK_IMAGE_CAMERA_TWO && resultCode == RESULT_OK) {
            bitmapTwo = (Bitmap) data.getExtras().get("data");
            imgTwo.setImageBitmap(bitmapTwo);
        } else if (requestCode == PICK_IMAGE_GALLERY_TWO && resultCode == RESULT_OK) {
            try {
                bitmapTwo = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                imgTwo.setImageBitmap(bitmapTwo);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICK_IMAGE_CAMERA_THREE && resultCode == RESULT_OK) {
            bitmapImgThree = (Bitmap) data.getExtras().get("data");
            imgThree.setImageBitmap(bitmapImgThree);
        } else if (requestCode == PICK_IMAGE_GALLERY_THREE && resultCode == RESULT_OK) {
            try {
                bitmapImgThree = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                imgThree.setImageBitmap(bitmapImgThree);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICK_IMAGE_CAMERA_FOUR && resultCode == RESULT_OK) {
            bitmapImgFour = (Bitmap) data.getExtras().get("data");
            imgFour.setImageBitmap(bitmapImgFour);
        } else if (requestCode == PICK_IMAGE_GALLERY_FOUR && resultCode == RESULT_OK) {
            try {
                bitmapImgFour = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                imgFour.setImageBitmap(bitmapImgFour);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICK_IMAGE_CAMERA_FIVE && resultCode == RESULT_OK) {
            bitmapImgFive = (Bitmap) data.getExtras().get("data");
            imgFive.setImageBitmap(bitmapImgFive);
        } else if (requestCode == PICK_IMAGE_GALLERY_FIVE && resultCode == RESULT_OK) {
            try {
                bitmapImgFive = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                imgFive.setImageBitmap(bitmapImgFive);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the user's brands. The list has no placeholder and is appended to without clearing, so
     * it is meant to run once per screen, from onCreate. The first element's status decides
     * success (an empty list leaves the spinner empty), and on failure that element's message is
     * shown.
     */
    private void getBrandList() {
        RetrofitClient.getInstance().getApi().getBrandGet("API_KEY_PLACEHOLDER", userId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onRespo4nse: " + response.body());
                // Hides the loading indicator on any response, before the status code is checked.
                hideLoading();

                if (response.code() == 200) {
                    Gson gson = new Gson();
                    BrandModal brandModal = gson.fromJson(response.body(), BrandModal.class);
                    List<Datum> dataList = brandModal.getData();
                    if (dataList.isEmpty() || dataList.get(0).getStatus()) {
                        brandList.addAll(brandModal.getData());
                        brandAdapter = new ArrayAdapter<Datum>(AddProductActivity.this, android.R.layout.simple_spinner_item, brandList);
                        brandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spBrand.setAdapter(brandAdapter);

                    } else {
                        Utils.showSnackbar(rootView, "" + dataList.get(0).getAPIMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i(TAG, "onFailure: " + call.toString());
            }
        });
    }

    /**
     * Fills the unit spinner from the server's units; its first selection sets strMeasuremnt.
     */
    private void getMeasurementList() {
        RetrofitClient.getInstance().getApi().getMeasurementItems("API_KEY_PLACEHOLDER").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: " + response.body());
                if (response.code() == 200) {
                    MeasureModal measureModal = new Gson().fromJson(response.body(), MeasureModal.class);
                    measumentDatumList.clear();
                    measumentDatumList.addAll(measureModal.getData());
                    measuremntAdapter = new ArrayAdapter<com.app.gtbs.modals.measureModal.Datum>(AddProductActivity.this, android.R.layout.simple_spinner_item, measumentDatumList);
                    measuremntAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spMeasurementModal.setAdapter(measuremntAdapter);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i(TAG, "onFailure: " + call.toString());
            }
        });
    }
}
