/*
 * Lets the user create a service listing by picking a subcategory and a category from
 * server-filled spinners, filling text fields and up to three images, and posting them. onCreate
 * fetches subcategories only when the launching intent has extras. Picking a subcategory triggers
 * getCategory, which fills the second spinner. Each spinner's listener writes the chosen id and
 * name into the shared str* fields. Images reach their bitmap fields through selectImage and
 * onActivityResult, routed by request code. The submit button runs validation, which reads those
 * shared fields and, when every check passes, hands everything to getAddserviceProfile for the
 * upload.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.app.gtbs.modals.leadCategory.LeadcategoryModal;
import com.app.gtbs.modals.mainCategory.Datum;
import com.app.gtbs.modals.subCategory.SubCategoryModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddServiceActivity extends BaseActivity implements View.OnClickListener {
    Toolbar toolbar;
    TextView txtNavigation;
    RelativeLayout rootView;
    String userId;
    LinearLayout txtImgOne, txtImgTwo, txtImgThree;
    ImageView imgOne, imgTwo, imgThree;
    Button btn_submit;
    EditText edt_productName, edt_delivery_time;
    EditText edt_service_price, edtSpecification, edt_delivery_location, edtServieDescription;
    EditText edt_youtube,edt_min_order;
    /**
     * Written by the spinner listeners and read by validation. "0" marks nothing chosen and
     * matches the id of each spinner's placeholder row, so submission is blocked until a real row
     * is picked.
     */
    String strSubcategoryId="0",strSubcategory="",strCategory="";
    String strCategoryId="0";
    /**
     * Image slots filled by onActivityResult; validation requires only bitmapImgOne.
     */
    Bitmap bitmapTwo, bitmapImgOne, bitmapImgThree;
    /**
     * Request code used when asking for the camera permission from onClick.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;

    /**
     * Each image slot owns one camera and one gallery request code. selectImage starts the picker
     * with the pair, and onActivityResult matches the returned code to the slot, so all six values
     * must stay distinct.
     */
    private static final int PICK_IMAGE_CAMERA_ONE = 1880;
    private static final int PICK_IMAGE_GALLERY_ONE = 1881;

    private static final int PICK_IMAGE_CAMERA_TWO = 1882;
    private static final int PICK_IMAGE_GALLERY_TWO = 1883;

    private static final int PICK_IMAGE_CAMERA_THREE = 1884;
    private static final int PICK_IMAGE_GALLERY_THREE = 1885;
    private static final String TAG = "AddServiceActivity";
    Datum datum;
    String categoryId;
    Spinner spCategory,spsubCategory;
     /**
      * Lists that back the two spinners. After each fetch, index 0 holds a placeholder with id "0"
      * and the server rows follow from index 1, so a spinner position maps straight to a list
      * index in the listeners.
      */
     ArrayAdapter<com.app.gtbs.modals.subCategory.Datum> subCategroydataAdapter;
    ArrayAdapter<com.app.gtbs.modals.leadCategory.Datum>  leadCategroydataAdapter;
    List<com.app.gtbs.modals.subCategory.Datum> subCategoryList=new ArrayList<>();
    List<com.app.gtbs.modals.leadCategory.Datum> categoryList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_service);
        toolbar = findViewById(R.id.toolbar);
          TextView mTitle= findViewById(R.id.act_name);
          mTitle.setText("Add Services");
        // Tapping the toolbar behaves like the back button.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Read once here and sent as the owner of the new service on submit.
        userId = PreferenceHelper.getStringPreference(AddServiceActivity.this, "user_id");
        // The loading indicator is set up and hidden here. validation shows it before the upload,
        // and both upload callbacks hide it again.
        setProgressbar();
         hideLoading();
        rootView = findViewById(R.id.rootView);
        imgOne = findViewById(R.id.imgOne);
        imgTwo = findViewById(R.id.imgTwo);
        imgThree = findViewById(R.id.imgThree);
        txtImgOne = findViewById(R.id.txtImgOne);
        txtImgTwo = findViewById(R.id.txtImgTwo);
        txtImgThree = findViewById(R.id.txtImgThree);
        edtServieDescription = findViewById(R.id.edtServieDescription);
        edt_productName = findViewById(R.id.edt_productName);
        edt_service_price = findViewById(R.id.edt_service_price);
        edtSpecification = findViewById(R.id.edtSpecification);
        edt_delivery_location = findViewById(R.id.edt_delivery_location);
        btn_submit = findViewById(R.id.btn_submit);
        edt_delivery_time = findViewById(R.id.edt_delivery_time);
        edt_youtube = findViewById(R.id.edt_youtube);
        edt_min_order = findViewById(R.id.edt_min_order);
        txtNavigation = findViewById(R.id.txtNavigation);
        spsubCategory = findViewById(R.id.spsubCategory);
        spCategory = findViewById(R.id.spCategory);
        // Subcategories are fetched only when the intent carries extras, always for main category
        // "1". Without extras the subcategory spinner stays empty, strSubcategoryId keeps "0" and
        // validation never gets past "Choose Category".
        if(getIntent().getExtras()!=null) {
            datum = (Datum) getIntent().getExtras().getSerializable("data");
            categoryId = "1";
            getSubCategory(categoryId);
        }
        spsubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
               // The position indexes subCategoryList directly because the adapter is built over
               // that same list. Picking a subcategory reloads the category spinner for it.
               strSubcategoryId=subCategoryList.get(position).getId();
                strSubcategory=subCategoryList.get(position).getSubCategory();
                Log.i(TAG, "onItemSelected: "+categoryId+" "+strSubcategoryId);
                if(strSubcategoryId!="0") {
                    getCategory(categoryId, strSubcategoryId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                // No selection only logs, so the fields keep their last values.
                Log.i( "AAA", "Nothing S0");
            }
        });
        spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Stores the chosen category's id and name for validation and the upload.
                strCategoryId=categoryList.get(position).getId();
                strCategory=categoryList.get(position).getCategory();
                Log.i(TAG, "onItemSelected: "+strCategoryId+" "+strCategory);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                Log.i( "AAA", "Nothing S0");
            }
        });
        btn_submit.setOnClickListener(this);
        txtImgOne.setOnClickListener(this);
        txtImgTwo.setOnClickListener(this);
        txtImgThree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the submit button and the three image slots, told apart by view id.
        switch (v.getId()) {
            case R.id.btn_submit:
                validation();
                break;
            case R.id.txtImgOne:
                // Without camera permission this tap only requests it and does not open the
                // picker. selectImage is reached only on a tap made once the permission is
                // granted.
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
                } else {
                    selectImage(AddServiceActivity.this,  PICK_IMAGE_CAMERA_ONE, PICK_IMAGE_GALLERY_ONE);
                }

                break;
            case R.id.txtImgTwo:
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
                } else {
                    selectImage(AddServiceActivity.this, PICK_IMAGE_CAMERA_TWO,PICK_IMAGE_GALLERY_TWO);
                }

                break;
            case R.id.txtImgThree:
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
                } else {
                    selectImage(AddServiceActivity.this,  PICK_IMAGE_CAMERA_THREE, PICK_IMAGE_GALLERY_THREE);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: subcategory, category,
     * service name, description, then the first image. Price, specification, location, delivery
     * time, minimum order and the YouTube link are not checked and are sent as entered, even when
     * empty.
     */
    private void validation() {
        if (strSubcategoryId.equalsIgnoreCase("0")) {
            Utils.showSnackbar(rootView, "Choose Category");
        } else if (strCategoryId.equalsIgnoreCase("")|| strCategoryId.equalsIgnoreCase("0")) {
            Utils.showSnackbar(rootView, "Choose SubCategory");
        } else if (edt_productName.getText().toString().isEmpty()  || edt_productName.getText().toString().equalsIgnoreCase("")){
            edt_productName.setError("Service Name");
            edt_productName.setFocusable(true);
            return;
        } else if (edtServieDescription.getText().toString().isEmpty()  || edtServieDescription.getText().toString().equalsIgnoreCase("")){
            edtServieDescription.setError("Service Description");
            edtServieDescription.setFocusable(true);
            return;
        } else if (bitmapImgOne == null) {
            Toast.makeText(AddServiceActivity.this, "Capture Image", Toast.LENGTH_SHORT).show();
        } else {
            // The indicator stays visible until a callback in getAddserviceProfile hides it.
            showLoading();
            String productName = edt_productName.getText().toString();
            String description = edtServieDescription.getText().toString();
            String price = edt_service_price.getText().toString();
            String specification = edtSpecification.getText().toString();
            String location = edt_delivery_location.getText().toString();
            String deliveryTime = edt_delivery_time.getText().toString();
            String minOrder = edt_min_order.getText().toString();
            String youtube = edt_youtube.getText().toString();
            // Each slot's bitmap is turned into a base64 string for the request body.
            String imageOne = Utils.base64Bitmap(AddServiceActivity.this, bitmapImgOne);
            String imageTwo = Utils.base64Bitmap(AddServiceActivity.this, bitmapTwo);
            String imageThree = Utils.base64Bitmap(AddServiceActivity.this, bitmapImgThree);


            // The subcategory name goes in the title slot and the category name in the
            // categoryName slot. The ids go in subcategory-then-category order, so keep this order
            // in step with the parameter list of getAddserviceProfile.
            getAddserviceProfile(productName, price, description, youtube, strSubcategory, strCategory,strSubcategoryId,strCategoryId, specification, location, deliveryTime,minOrder, imageOne, imageTwo, imageThree, userId);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is taken only when resultCode is RESULT_OK, so a cancelled pick leaves the
        // slot's previous bitmap and preview in place. Camera results come from
        // ACTION_IMAGE_CAPTURE with no output URI, so the bitmap is the small thumbnail in the
        // "data" extra. Gallery results are decoded at full size from the returned content URI.
        if (requestCode == PICK_IMAGE_CAMERA_ONE && resultCode == RESULT_OK) {
            bitmapImgOne = (Bitmap) data.getExtras().get("data");
            imgOne.setImageBitmap(bitmapImgOne);
        } else if (requestCode == PICK_IMAGE_GALLERY_ONE && resultCode == RESULT_OK) {
            try {
                bitmapImgOne = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                imgOne.setImageBitmap(bitmapImgOne);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICK_IMAGE_CAMERA_TWO && resultCode == RESULT_OK) {
            bitmapTwo = (Bitmap) data.getExtras().get("data");
            imgTwo.setImageBitmap(bitmapTwo);
        } else if (requestCode == PICK_IMAGE_GALLERY_TWO && resultCode == RESULT_OK) {
            try {
                bitmapTwo = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                imgTwo.setImageBitmap(bitmapTwo);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICK_IMAGE_CAMERA_THREE && resultCode == RESULT_OK) {
            bitmapImgThree = (Bitmap) data.getExtras().get("data");
            imgThree.setImageBitmap(bitmapImgThree);
        } else if (requestCode == PICK_IMAGE_GALLERY_THREE && resultCode == RESULT_OK) {
            try {
                bitmapImgThree = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                imgThree.setImageBitmap(bitmapImgThree);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks the camera permission again through PackageManager and, when it is granted, shows a
     * three-option dialog. The chosen option starts the camera or the gallery with the caller's
     * request code for that slot. Options are matched by their label text, so the labels in the
     * array and in the comparisons must stay identical. A missing permission and any exception end
     * in the same toast.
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
                    public void onClick(DialogInterface dialog, int which) {
                        if (options[which].equals("Take Photo")) {
                            dialog.dismiss();
                            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            activity.startActivityForResult(takePicture, PICK_IMAGE_CAMERA);
                        } else if (options[which].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            activity.startActivityForResult(pickPhoto, PICK_IMAGE_GALLERY);
                        } else if (options[which].equals("Cancel")) {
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
     * Uploads the listing asynchronously through Retrofit. getAddService receives the arguments in
     * a different order than they arrive here: specification and the three images come before
     * youtube. A change to either parameter list must be mirrored in this call.
     */
    private void getAddserviceProfile(String productName, String price, String description, String youtube, String title, String categoryName,String categoryId,String subCategoryId, String specification, String location, String deliveryTime,String minOrder, String imageOne, String imageTwo, String imageThree, String userId) {


        RetrofitClient.getInstance()
                .getApi()
                .getAddService("YOUR_DEVELOPER_ID", productName, price, description, specification, imageOne, imageTwo, imageThree, youtube, title, categoryName, categoryId, subCategoryId, location, deliveryTime, minOrder, userId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Hidden first, so every outcome of a received response clears the indicator.
                hideLoading();
                Log.e("AddServiceActivity", "onResponse: " + response);
                if (response.isSuccessful()) {
                    Log.e("AddServiceActivity", "onResponse: " + response);
                    try {
                        // Expects a body whose "data" array holds, at index 0, an object with a
                        // boolean "Status" and a string "APIMessage". A null body, an empty array
                        // or a missing key throws and is swallowed by the catch, which leaves the
                        // screen open with no message.
                        JsonArray array = response.body().get("data").getAsJsonArray();
                        JsonObject jsonObject = (JsonObject) array.get(0);
                        // On success the server message is shown and the screen closes. Otherwise
                        // the message is shown and the form stays open for correction.
                        if (jsonObject.get("Status").getAsBoolean()) {
                            Utils.showSnackbar(rootView, jsonObject.get("APIMessage").getAsString());
                            finish();
                        } else {
                            Utils.showSnackbar(rootView, jsonObject.get("APIMessage").getAsString());
                        }
                    }catch (Exception e){
                        e.fillInStackTrace();
                    }
                } else {
                    // A non-2xx reply shows only its HTTP status code.
                    Utils.showSnackbar(rootView, "Response code " + response.code());
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failure: the indicator is hidden and the form keeps its
                // contents for a retry.
                Log.e("AddServiceActivity", "onFailure: " + call.toString());
                hideLoading();
                Toast.makeText(AddServiceActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }



    /**
     * Fetches the subcategories of the given main category and rebuilds the subcategory spinner.
     * The list is cleared, a placeholder with id "0" goes in at index 0, and the server rows are
     * appended after it. A fresh adapter is set on every successful fetch.
     */
    private void getSubCategory(String categoryId) {

        RetrofitClient.getInstance().getApi().getSubcategory("YOUR_DEVELOPER_ID", categoryId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body());
                    subCategoryList.clear();
                    Gson gson = new Gson();
                    SubCategoryModal modal = gson.fromJson(response.body(), SubCategoryModal.class);
                    // placeholder entry shown first in the spinner
                    com.app.gtbs.modals.subCategory.Datum mTempData = new com.app.gtbs.modals.subCategory.Datum();
                    mTempData.setId("0");
                    mTempData.setSubCategory("Choose Category");
                    mTempData.setStatus(true);
                    mTempData.setMainCategoryid("1");
                    mTempData.setMainCategory("Buyer");
                    subCategoryList.add(0,mTempData);
                    // Inserting at index 1 keeps the placeholder as the first row.
                    subCategoryList.addAll(1,modal.getData());

                    subCategroydataAdapter = new ArrayAdapter<com.app.gtbs.modals.subCategory.Datum>(AddServiceActivity.this, android.R.layout.simple_spinner_item, subCategoryList );
                    subCategroydataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spsubCategory.setAdapter(subCategroydataAdapter);
                } else {
                    // On an error reply the list and spinner keep what they held before.
                    Toast.makeText(AddServiceActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(AddServiceActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fetches the categories for the main category and the chosen subcategory, and rebuilds
     * spCategory the same way as getSubCategory. The placeholder is tied to the given subcategory
     * id. It runs again on each subcategory selection, so the category spinner shows the last
     * response received.
     */
    private void getCategory(String categoryId, String subCategoryId) {

        RetrofitClient.getInstance().getApi().getCategory("YOUR_DEVELOPER_ID", categoryId, subCategoryId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body());
                    categoryList.clear();
                    Gson gson = new Gson();
                    LeadcategoryModal modal = gson.fromJson(response.body(), LeadcategoryModal.class);
                    // placeholder entry shown first in the spinner
                    com.app.gtbs.modals.leadCategory.Datum mTempData = new com.app.gtbs.modals.leadCategory.Datum();
                    // Id "0" makes validation reject this row with "Choose SubCategory" until a
                    // real category is picked.
                    mTempData.setId("0");
                    mTempData.setMainCategoryid("2");
                    mTempData.setMainCategory("Seller");
                    mTempData.setSubCategoryid(subCategoryId);
                    mTempData.setCategory("Choose SubCategory");

                    categoryList.add(0,mTempData);
                    // Server rows follow the placeholder, so positions in spCategory line up with
                    // categoryList.
                    categoryList.addAll(1,modal.getData());

                    leadCategroydataAdapter = new ArrayAdapter<com.app.gtbs.modals.leadCategory.Datum>(AddServiceActivity.this, android.R.layout.simple_spinner_item, categoryList );
                    leadCategroydataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spCategory.setAdapter(leadCategroydataAdapter);
                } else {
                    Toast.makeText(AddServiceActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failed request leaves the previous category list and selection in place.
                Toast.makeText(AddServiceActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

}
