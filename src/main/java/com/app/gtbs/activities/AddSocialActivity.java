/*
 * Lets a user write a social post with a title and description, attach one camera photo, gallery
 * image or video, and submit it. The image and video tiles set action and open pickers after
 * permission checks, and onActivityResult stores the chosen file's local path in uploadFilePath.
 * validate then uploads that file with uploadMediaThenPost. Its multipart body reports progress
 * back through the UploadCallbacks methods. Only a 200 answer leads to addSocialActivity, which
 * creates the post pointing at the uploaded file. action, uploadFilePath and the loading view are
 * the state these steps share, so a pick must come before submit.
 */
package com.app.gtbs.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;
import com.app.gtbs.assests.FilePath;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.network.ProgressRequestBody;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSocialActivity extends BaseActivity implements ProgressRequestBody.UploadCallbacks {
    /**
     * Request codes for the camera and gallery pickers; onActivityResult tells their results apart
     * by these values, while the video chooser uses 100.
     */
    private static final int PICK_IMAGE_CAMERA_ONE = 1880, PICK_IMAGE_GALLERY_ONE = 1881;
    private static final String TAG = "AddSocialActivity";
    /**
     * Used only for the camera runtime prompt; permission replies are not delivered to
     * onActivityResult, so sharing the value 100 with the video chooser does not mix the two
     * results.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    Button btn_submit;
    TextView videoTxt;
    EditText edtDescription, edtAddedBy, edtTitle, edtLink;
    LinearLayout txtImgOne, txtVideo;
    ImageView imgOne;
    Bitmap bitmapImgOne;
    String userId;
    /**
     * Checked by validate alongside uploadFilePath and sent as the image field when no upload is
     * made; nothing in this class assigns it after this initial value.
     */
    String imgString = "";
    TextView txtDocument, txtUploadingStatus;
    /**
     * comeFrom is read from the come_from extra and only decides edtLink visibility; action
     * records the last media tile tapped and is what gets sent as the post's category.
     */
    String comeFrom = "News", action = "News";
    /**
     * Local path of the file to upload, set in onActivityResult; it stays empty until a pick
     * succeeds, and validate treats empty as no media chosen.
     */
    String uploadFilePath = "";
    RelativeLayout rootView;
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_social);

        toolbar = findViewById(R.id.toolbar);
        TextView act_name = findViewById(R.id.act_name);
        act_name.setText("Post Social Activity");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setProgressbar();
        hideLoading();
        // Without extras comeFrom keeps its default "News".
        if (getIntent().getExtras() != null) {
            comeFrom = getIntent().getExtras().getString("come_from");
        }
        userId = PreferenceHelper.getStringPreference(AddSocialActivity.this, "user_id");

        txtDocument = findViewById(R.id.txtDocument);
        txtUploadingStatus = findViewById(R.id.txtUploadingStatus);
        edtDescription = findViewById(R.id.edtDescription);
        edtTitle = findViewById(R.id.edtTitle);
        edtLink = findViewById(R.id.edtLink);

        txtImgOne = findViewById(R.id.txtImgOne);
        txtVideo = findViewById(R.id.txtVideo);
        imgOne = findViewById(R.id.imgOne);
        btn_submit = findViewById(R.id.btn_submit);
        videoTxt = findViewById(R.id.videoTxt);
        rootView = findViewById(R.id.rootView);

        // edtLink is hidden in every case, so the user cannot type a link on this screen.
        edtLink.setVisibility(View.GONE);
        if (comeFrom.equalsIgnoreCase("Videos"))
            edtLink.setVisibility(View.GONE);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });
        txtImgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action = "Image";
                // selectImage opens only when camera permission is already held; otherwise this
                // tap just raises the system prompt.
                if (AddSocialActivity.this.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //otherwise, ask for permission
                    AddSocialActivity.this.requestPermissions(new String[]{android.Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
                } else {
                    selectImage();
                }
            }
        });

        txtVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video chooser needs the storage permissions first, so the request goes
                // through requestMultiplePermissions.
                action = "Videos";
                requestMultiplePermissions();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: empty title, then empty description, then
     * no media at all. Only the failing field is marked, and nothing is sent until all three pass.
     */
    private void validate() {
        if (edtTitle.getText().toString().isEmpty()) {
            edtTitle.setError("Title");
            edtTitle.setFocusable(true);
        } else if (edtDescription.getText().toString().isEmpty()) {
            edtDescription.setError("Description");
            edtDescription.setFocusable(true);
        } else if (imgString.equalsIgnoreCase("") && uploadFilePath.equalsIgnoreCase(""))
            Utils.showSnackbar(rootView, "Add Image or Video");
        else {
            // Both "Image" and "Videos" upload the file at uploadFilePath first. The post is created only
            // after that upload returns 200, so a failed upload never creates a post. Any other
            // action, including the initial "News", posts straight away with imgString as the
            // image field.
            if (action.equalsIgnoreCase("Videos") || action.equalsIgnoreCase("Image")) {
                showLoading();
                uploadMediaThenPost(uploadFilePath);
            } else {
                showLoading();
                addSocialActivity(action, edtDescription.getText().toString(), edtTitle.getText().toString(), imgString, edtLink.getText().toString(), userId);
            }

        }
    }

    /**
     * Creates the post on the server. The first argument is the post category, which both callers
     * pass as action, and post_image is either imgString or the URL of an uploaded file. Both
     * outcomes hide the loading view the caller showed; only a successful HTTP response shows the
     * approval dialog.
     */
    private void addSocialActivity(String comeFrom,
                                   String post_description,
                                   String post_title,
                                   String post_image,
                                   String url,
                                   String user_id) {
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getAddSocialActivity("YOUR_MAIN_ID", comeFrom, post_title, post_description, post_image, url, user_id);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: " + response);
                hideLoading();
                if (response.isSuccessful()) {
                    Utils.showAlertDialog(AddSocialActivity.this, "Congratulation", "Thanks for posting, we will  approve your posting as soon as possible");
                } else {
                    Utils.showSnackbar(rootView, "UNSUCCESSFULLY");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The toast shows the Call object's text, not the error in t.
                Toast.makeText(AddSocialActivity.this, call + "", Toast.LENGTH_SHORT).show();
                Log.i(TAG, "onFailure: " + call);
                hideLoading();
            }
        });
    }


    /**
     * Checks the camera permission again through PackageManager, then offers three choices. A
     * chosen picker's result comes back to onActivityResult under its request code, and Cancel
     * only closes the dialog. Any exception thrown here shows the same permission error toast.
     */
    public void selectImage() {

        try {
            PackageManager pm = AddSocialActivity.this.getPackageManager();
            int hasPerm = pm.checkPermission(android.Manifest.permission.CAMERA, AddSocialActivity.this.getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Options are matched by their label text, so renaming an entry in options
                        // needs the same change in these comparisons.
                        if (options[item].equals("Take Photo")) {
                            dialog.dismiss();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, PICK_IMAGE_CAMERA_ONE);

                        } else if (options[item].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, PICK_IMAGE_GALLERY_ONE);

                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            } else
                Toast.makeText(AddSocialActivity.this, "Camera Permission error", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Toast.makeText(AddSocialActivity.this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_CAMERA_ONE && resultCode == RESULT_OK) {
            bitmapImgOne = (Bitmap) data.getExtras().get("data");
            imgOne.setImageBitmap(bitmapImgOne);
            // The camera result carries only a small bitmap in the "data" extra, not a file. The
            // bitmap is written into MediaStore through getImageUri so that FilePath can turn the
            // new Uri into a path for the upload. Each capture therefore adds a new image to the
            // device gallery, or to the app's cache where the gallery insert fails.
            uploadFilePath = FilePath.getPath(AddSocialActivity.this, getImageUri(this, bitmapImgOne));

        } else if (requestCode == PICK_IMAGE_GALLERY_ONE && resultCode == RESULT_OK) {
            try {
                // The full image is loaded only for the preview; the upload uses the path from
                // FilePath. If reading fails, the preview and uploadFilePath keep their earlier
                // values.
                bitmapImgOne = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                imgOne.setImageBitmap(bitmapImgOne);
                uploadFilePath = FilePath.getPath(AddSocialActivity.this, data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // A picker can return RESULT_OK with no Intent. In that case uploadFilePath keeps its
                // previous value and the label is not changed.
                if (data == null) {
                    //no data present
                    return;
                }

                Uri selectedfile = data.getData();
                // The label only shows that a choice was made; the file name is not displayed.
                videoTxt.setText("Selected");
                uploadFilePath = FilePath.getPath(AddSocialActivity.this, selectedfile);

            }
        }

    }

    /**
     * Asks for any app that can return an openable video, under a chooser titled "Select Resume".
     * If no app can handle it, the exception is caught and nothing happens, so uploadFilePath
     * keeps its earlier value.
     */
    private void showFileChooser() {
        Intent intent = new Intent();
        //restricts the selection to video files
        intent.setType("video/*");
        //allows to select data and return it
        intent.setAction(Intent.ACTION_GET_CONTENT);
        //starts new activity to select file and return data
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Select Resume"),
                    100);
        } catch (ActivityNotFoundException ex) {

        }
    }

    /**
     * Sends a multipart form with two parts: "upload_file" carries the file bytes and "filename"
     * carries the name as plain text. ProgressRequestBody is given this activity as its callback
     * target, so the status line and submit button follow the upload. Only a code of exactly 200
     * goes on to create the post, which then hides the loading view. Any other code or a network
     * failure hides it with no message and creates no post.
     */
    public void uploadMediaThenPost(String path) {
        File file = new File(path);
        ProgressRequestBody fileBody = new ProgressRequestBody(file, this);
        final MultipartBody.Part fileUpload = MultipartBody.Part.createFormData("upload_file", file.getName(), fileBody);
        RequestBody filename = RequestBody.create(MediaType.parse("text/plain"), file.getName());


        // Example: a path ending in clip.mp4 gives videoFillName "clip.mp4", and the post's image
        // field becomes BASE_URL + "Callfile/clip.mp4".
        final String videoFillName = file.getName();
        Call<ResponseBody> uploadCall = RetrofitClient.getInstance().getApi().uploadNewVideoImage(fileUpload, filename);
        uploadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i(TAG, "onResponse: " + response.code());

                if (response.code() == 200) {
                    // The post's image field is the backend's Callfile/ path plus the local file
                    // name. That name is the same one sent as the multipart file name and the
                    // "filename" part, so all three must stay the same string.
                    addSocialActivity(action, edtDescription.getText().toString(), edtTitle.getText().toString(), RetrofitClient.BASE_URL + "Callfile/" + videoFillName, edtLink.getText().toString(), userId);

                } else {
                    hideLoading();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i(TAG, "error: " + t);
                hideLoading();
            }
        });
    }

    /**
     * Resolves a content Uri to a file path by reading the DATA column of the query's first row.
     * When the query returns no cursor, the Uri's own path is returned instead.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        }
    }


    /**
     * Dexter runs one check for both storage permissions. The file chooser opens only when every
     * permission is granted. A permanent denial only tells the user, since asking again would get
     * the same denial at once.
     */
    private void requestMultiplePermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    // If some permissions are denied but none permanently, nothing happens, and
                    // the user has to tap the video tile again.
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            showFileChooser();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            Toast.makeText(AddSocialActivity.this, "Allow the storage permission in Settings to choose a video", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight on to the system prompt without showing any rationale
                        // first.
                        token.continuePermissionRequest();
                    }
                }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * This sends the same multipart shape as uploadMediaThenPost, but to uploadImage. It only shows
     * the response code and creates no post.
     */
    public void uploadWithProgressBar(String path) {
        File file = new File(path);
        ProgressRequestBody fileBody = new ProgressRequestBody(file, this);
        final MultipartBody.Part fileUpload = MultipartBody.Part.createFormData("upload_file", file.getName(), fileBody);
        RequestBody filename = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        Call<ResponseBody> uploadCall = RetrofitClient.getInstance().getApi().uploadImage(fileUpload, filename);
        // Only the HTTP code is shown. The loading view is left alone, and a failure only prints a
        // stack trace, though the progress callbacks below still update the status line.
        uploadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Toast.makeText(getApplicationContext(), response.code() + " ", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Called by ProgressRequestBody as the body is written; the value is shown as given, for
     * example 45 shows "Uploading 45%".
     */
    @Override
    public void onProgressUpdate(int percentage) {
        txtUploadingStatus.setText("Uploading " + percentage + "%");

    }

    /**
     * Red text marks the failure, and the submit button returns so the user can try the upload
     * again.
     */
    @Override
    public void onError() {
        txtUploadingStatus.setText("Uploaded Failed!");
        txtUploadingStatus.setTextColor(Color.RED);
        btn_submit.setVisibility(View.VISIBLE);

    }

    /**
     * Ends the upload display and shows the submit button again; the post itself is created
     * separately, once the server answers 200.
     */
    @Override
    public void onFinish() {
        txtUploadingStatus.setText("Uploaded Successfully");
        btn_submit.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE, not GONE, hides submit while keeping its layout space, so the button cannot start
     * a second submit during the upload.
     */
    @Override
    public void uploadStart() {
        txtUploadingStatus.setVisibility(View.VISIBLE);
        txtUploadingStatus.setText("Uploading 0%");
        btn_submit.setVisibility(View.INVISIBLE);

    }

    /**
     * The return value is the content Uri of a new MediaStore entry titled "Title", built from the
     * bitmap passed in. Where the gallery insert gives no entry (storage write permission not
     * granted), the JPEG is kept in the app's cache and that file's Uri is returned.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The JPEG bytes made here are used only by the cache fallback; insertImage stores the
        // bitmap it is given on its own.
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        if (path == null) {
            // The current time in milliseconds names the file, so each fallback capture gets its
            // own file in the cache directory.
            File file = new File(inContext.getCacheDir(), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bytes.writeTo(out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If the write failed, this Uri is still returned, pointing at a missing or partial
            // file.
            return Uri.fromFile(file);
        }
        return Uri.parse(path);
    }


}
