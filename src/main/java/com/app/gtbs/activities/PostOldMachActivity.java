/*
 * Lets a signed-in user list a used product for sale. The form collects a title, description,
 * price, quantity, one photo, contact details and a state, then sends them in one Retrofit
 * request. A tap on the image area checks camera permission and opens selectImage, whose dialog
 * starts the camera or the gallery. onActivityResult stores the returned picture in bitmapImgOne,
 * and validation needs that picture before it sends anything. validation checks the fields in a
 * fixed order and stops at the first gap; only when all pass does postOldMach encode the image and
 * enqueue the upload, showing the server's Status result as an alert or a snackbar.
 */
package com.app.gtbs.activities;

import android.Manifest;
import android.app.Activity;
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
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;

public class PostOldMachActivity extends BaseActivity {

    private static final String TAG = "PostOldMachActivity";
    /**
     * Request codes that selectImage passes to startActivityForResult; onActivityResult compares
     * against them to tell a camera shot (1880) from a gallery pick (1881).
     */
    private static final int PICK_IMAGE_CAMERA_ONE = 1880, PICK_IMAGE_GALLERY_ONE = 1881;
    /**
     * Code for the runtime camera permission request made when the image area is tapped.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    LinearLayout  txtImgOne;
    RelativeLayout rootView;
    EditText edtTitle,
            edtDescription,
            edtContactNo,
            edPrice,
            edtAddress,
            edtEmail,
            edtContactPersonName,
            edtQty;

    ImageView imgOne;

    Spinner spownerState;
    ArrayAdapter<CharSequence> stateAdapter;
    /**
     * Text of the spinner's current item. The initial value equals the placeholder that validation
     * rejects, so a state must be picked before anything is sent.
     */
    String state = "Select State";

    /**
     * The chosen photo, null until onActivityResult stores one; each new pick replaces the
     * previous one.
     */
    Bitmap bitmapImgOne;
    Button btn_submit;
    Toolbar toolbar;
    /**
     * Read from preferences in onCreate and sent as the owner of the posted item.
     */
    String userId;

    List<String> spSalaryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_old_mach);

        toolbar = findViewById(R.id.toolbar);
        TextView act_name = findViewById(R.id.act_name);
        act_name.setText("Sell Old Products");
        toolbar.setOnClickListener(v -> {
            onBackPressed();
        });

        // Prepares the base activity's loading indicator and hides it; validation shows it before
        // the request and both network callbacks hide it again.
        setProgressbar();
        hideLoading();
        userId = PreferenceHelper.getStringPreference(PostOldMachActivity.this,"user_id");

        txtImgOne = findViewById(R.id.txtImgOne);

        rootView = findViewById(R.id.rootView);
        edtTitle = findViewById(R.id.edtTitle);
        btn_submit = findViewById(R.id.btn_submit);
        edtDescription = findViewById(R.id.edtDescription);
        edtContactNo = findViewById(R.id.edtContactNo);
        edPrice = findViewById(R.id.edPrice);
        edtAddress = findViewById(R.id.edtAddress);
        edtEmail = findViewById(R.id.edtEmail);
        edtContactPersonName = findViewById(R.id.edtContactPersonName);
        spownerState = findViewById(R.id.spownerState);
        imgOne =  findViewById(R.id.imgOne);
        edtQty =  findViewById(R.id.edtQty);

        /*To fill spinner elements from string Array*/
        stateAdapter = ArrayAdapter.createFromResource(this, R.array.india_states,
                android.R.layout.simple_spinner_item);
        // State names come from the india_states array resource; validation compares the selected
        // text against Select State, ignoring case.
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spownerState.setAdapter(stateAdapter);

        // Without camera permission this tap only asks for it; the option dialog opens on a tap
        // made while the permission is held.
        txtImgOne.setOnClickListener(v -> {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
            } else {
                selectImage(PostOldMachActivity.this, PICK_IMAGE_CAMERA_ONE, PICK_IMAGE_GALLERY_ONE);
            }
        });

        // Android also calls onItemSelected for the initial selection, so state follows whatever
        // item the spinner shows.
        spownerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> av, View view, int i, long l) {
                state = (String) av.getItemAtPosition(i);
                Log.i(TAG, "onItemSelected: " + state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> av) {
                Log.i("AAA", "Nothing S0");
            }
        });
        btn_submit.setOnClickListener(v -> {
            validation();
        });
    }
    /**
     * Checks fields in this order: title, description, price, quantity, image, contact person,
     * contact number, email, address, state. The first failure gets an error or a snackbar, and
     * later fields are not checked; for example, with a title but an empty description and price,
     * only the description is marked. Being non-empty is the only test, so any text passes, spaces
     * included.
     */
    private void validation() {
        if (!edtTitle.getText().toString().isEmpty() && !edtTitle.getText().toString().equalsIgnoreCase("") )
        {
            if (!edtDescription.getText().toString().isEmpty() && !edtDescription.getText().toString().equalsIgnoreCase("") )
            {
                if (!edPrice.getText().toString().isEmpty() && !edPrice.getText().toString().equalsIgnoreCase("") )
                {
                    if (!edtQty.getText().toString().isEmpty() && !edtQty.getText().toString().equalsIgnoreCase("") )
                    {
                        // A missing photo is reported by snackbar because it has no text field to
                        // mark.
                        if (bitmapImgOne == null)
                        {
                            Utils.showSnackbar(rootView, "Upload Image");

                        } else
                            {
                            if (!edtContactPersonName.getText().toString().isEmpty() && !edtContactPersonName.getText().toString().equalsIgnoreCase("")) {
                                if (!edtContactNo.getText().toString().isEmpty() && !edtContactNo.getText().toString().equalsIgnoreCase("")) {
                                    if (!edtContactNo.getText().toString().isEmpty() && !edtContactNo.getText().toString().equalsIgnoreCase("")) {
                                        if (!edtEmail.getText().toString().isEmpty() && !edtEmail.getText().toString().equalsIgnoreCase("")) {
                                            if (!edtAddress.getText().toString().isEmpty() && !edtAddress.getText().toString().equalsIgnoreCase("")) {
                                                // Only the placeholder text is rejected; any other
                                                // spinner entry is accepted.
                                                if (state.equalsIgnoreCase("Select State")) {
                                                    Utils.showSnackbar(rootView, "Select State");
                                                } else {
                                                    // Loading stays visible until postOldMach's
                                                    // onResponse or onFailure hides it.
                                                    showLoading();
                                                    String title = edtTitle.getText().toString();
                                                    String descrip = edtDescription.getText().toString();
                                                    String contactno = edtContactNo.getText().toString();
                                                    String price = edPrice.getText().toString();
                                                    String email = edtEmail.getText().toString();
                                                    String address = edtAddress.getText().toString();
                                                    String contPerson = edtContactPersonName.getText().toString();
                                                    // Utils.base64Bitmap turns the bitmap into a string,
                                                    // which is sent in the same request as the text
                                                    // fields.
                                                    String img = Utils.base64Bitmap(this, bitmapImgOne);
                                                    String qty = edtQty.getText().toString();
                                                    postOldMach(title, descrip,price, img, contPerson,contactno,email,address, state, qty);
                                                }
                                            } else {
                                                edtAddress.setError("Address");
                                                edtAddress.setFocusable(true);
                                            }
                                        } else {
                                            edtEmail.setError("Email Id");
                                            edtEmail.setFocusable(true);
                                        }
                                    } else {
                                        edtContactNo.setError("Contact Number");
                                        edtContactNo.setFocusable(true);
                                    }
                                } else {
                                    edtContactNo.setError("Contact Number");
                                    edtContactNo.setFocusable(true);
                                }
                            } else {
                                edtContactPersonName.setError("Contact Person Name");
                                edtContactPersonName.setFocusable(true);
                            }
                        }
                    }else{
                        edtQty.setError("Quantity");
                        edtQty.setFocusable(true);
                    }
                }else{
                    edPrice.setError("Price");
                    edPrice.setFocusable(true);
                }
            } else {
                edtDescription.setError("Service Description");
                edtDescription.setFocusable(true);
            }
        } else {
            edtTitle.setError("Title");
            edtTitle.setFocusable(true);
        }
    }



    /**
     * Sends all fields, the image string and userId in one asynchronous call; Retrofit delivers
     * the callbacks on the main thread, so they can touch views directly.
     */
    private void postOldMach( String title,
                              String descrip,
                              String price,
                              String img,
                              String contPerson,
                              String contactno,
                              String email,
                              String address,
                              String stateOwner,
                              String qty) {
        retrofit2.Call<JsonObject> call = RetrofitClient.getInstance().getApi().getPostOldNewMachine("GTBS57101INDIA",title,descrip,price,img,contPerson,contactno,email,address,stateOwner, userId,qty);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                hideLoading();
                // A non-success HTTP code only hides the loading state; the user sees no message.
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: "+response);
                    // The reply is read as an object with a data array whose first element carries
                    // Status and APIMessage.
                    JsonArray jsonArray = response.body().get("data").getAsJsonArray();
                    JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();
                    // Status true shows the confirmation alert and leaves the form as filled;
                    // false shows the server's APIMessage text in a snackbar.
                    if (jsonObject.get("Status").getAsBoolean()) {
                        Utils.showAlertDialog(PostOldMachActivity.this, "Congratulation", "Your data has been posted successfully");
                    } else {
                        Utils.showSnackbar(rootView,""+ jsonObject.get("APIMessage").getAsString());
                    }

                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                hideLoading();
                // Network or conversion failures are only logged; the user sees the loading state
                // end with no message.
                Log.e(TAG, "onFailure: ", t.fillInStackTrace());
            }
        });
    }
    /**
     * Handles results from the two intents started in selectImage; a result other than RESULT_OK,
     * such as a cancel, keeps the earlier photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_CAMERA_ONE && resultCode == Activity.RESULT_OK) {
            // The camera intent names no output file, so the result carries only the small preview
            // bitmap in the data extra.
            Bundle bundle = data.getExtras();
            bitmapImgOne = (Bitmap) bundle.get("data");
            imgOne.setImageBitmap(bitmapImgOne);
        }
        if(requestCode == PICK_IMAGE_GALLERY_ONE && resultCode == Activity.RESULT_OK){
            try {
                // The gallery result gives a content Uri, and the full image is decoded from it.
                // On IOException the earlier photo and preview stay, and only the stack trace is
                // printed.
                bitmapImgOne = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                imgOne.setImageBitmap(bitmapImgOne);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Shows a three-choice dialog and starts the camera or the gallery with the request code given
     * for each, so results come back to this activity's onActivityResult. The permission is
     * checked again through PackageManager; without it neither choice is offered, the gallery
     * included, and a toast appears instead.
     */
    public void selectImage(Activity activity, int PICK_IMAGE_CAMERA, int
            PICK_IMAGE_GALLERY) {
        try {
            PackageManager pm = activity.getPackageManager();
            int hasPerm = pm.checkPermission(android.Manifest.permission.CAMERA, activity
                    .getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                final CharSequence[] options = {"Take Photo", "Choose From Gallery",
                        "Cancel"};
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog
                        .Builder(activity);
                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Choices are matched by their label text, so renaming a label in options
                        // needs the same change here.
                        if (options[item].equals("Take Photo")) {
                            dialog.dismiss();
                            Intent intent = new
                                    Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            activity.startActivityForResult(intent,
                                    PICK_IMAGE_CAMERA);
                        } else if (options[item].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            Intent pickPhoto = new
                                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            activity.startActivityForResult(pickPhoto,
                                    PICK_IMAGE_GALLERY);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            } else
                Toast.makeText(activity, "Camera Permission error",
                        Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any exception while checking permission or building the dialog is reported with the
            // same toast as a missing permission.
            Toast.makeText(activity, "Camera Permission error",
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
