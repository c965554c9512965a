/*
 * Lists and posts comments for one news item, which arrives as a serialized Datum under the "data"
 * extra. onCreate reads the user id and name from preferences, then getCommentList fetches the
 * comments over Retrofit and parses the JsonObject into CommentsModal with Gson. Posting goes
 * through getAddComment, which on success fetches the list again and clears the input.
 * postCommentsDialog is a separate static helper that shows a feedback dialog and checks its text
 * field.
 */
package com.app.gtbs.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.CommentsAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.modals.commentsModal.CommentsModal;
import com.app.gtbs.modals.whatsnewModal.Datum;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentActivity extends BaseActivity {

    private static final String TAG = "CommentActivity";
    Toolbar toolbar;
    RecyclerView rvComment;
    TextView postComment;
    EditText addComment;
    /**
     * Id of the item whose comments are shown; the list request and every new comment use it.
     */
    String newsrId;
    LinearLayout lytNoData;
    String userId, name;
    Datum datum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        toolbar = findViewById(R.id.toolbar);
        TextView tvActName = findViewById(R.id.act_name);
        tvActName.setText("Comments");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setProgressbar();

        userId = PreferenceHelper.getStringPreference(CommentActivity.this, "user_id");
        name = PreferenceHelper.getStringPreference(CommentActivity.this, "Fullname");


        if (this.getIntent().getExtras() != null) {
            // The extra must be a serialized Datum, because its id is the key for every later
            // request.
            datum = (Datum) this.getIntent().getExtras().getSerializable("data");
            newsrId = datum.getId();
            // The request starts before the views below are looked up. This works because the
            // Retrofit callback runs on the main thread only after onCreate returns, by which time
            // the fields are assigned.
            getCommentList(newsrId);

        }

        rvComment = findViewById(R.id.rvComment);
        addComment = findViewById(R.id.addComment);
        lytNoData = findViewById(R.id.lytNoData);
        postComment = findViewById(R.id.postComment);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(CommentActivity.this, 1);
        rvComment.setLayoutManager(gridLayoutManager);

        postComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty text shows an error instead of posting, while text made only of spaces is
                // still sent.
                if (!addComment.getText().toString().isEmpty() && !addComment.getText().toString().equalsIgnoreCase("")) {
                    // Both callbacks of getAddComment hide this loading indicator again.
                    showLoading();
                    getAddComment(name, newsrId, addComment.getText().toString());

                } else {
                    addComment.setError("Add a comment");
                    addComment.setFocusable(true);
                }

            }
        });

    }

    /**
     * Requests the comments for one item id and switches between the list and the no-data layout
     * according to the parsed result.
     */
    private void getCommentList(String newsID) {
        RetrofitClient.getInstance().getApi().getCommentList("YOUR_APP_KEY", userId, newsID)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        hideLoading();
                        if (response.isSuccessful()) {
                            Log.i(TAG, "onResponse: " + String.valueOf(response.body()));
                            Gson gson = new Gson();
                            // Gson maps the JsonObject tree straight onto CommentsModal, so field
                            // names in the response must match that model.
                            CommentsModal commentsModal = gson.fromJson(response.body(), CommentsModal.class);
                            // The first entry's status flag decides whether the whole list is
                            // shown. An empty data array shows the no-data layout.
                            Boolean status = !commentsModal.getData().isEmpty() && commentsModal.getData().get(0).isStatus();
                            if (status) {
                                CommentsAdapter commentsAdapter = new CommentsAdapter(CommentActivity.this, commentsModal.getData());
                                rvComment.setAdapter(commentsAdapter);
                                lytNoData.setVisibility(View.GONE);
                                rvComment.setVisibility(View.VISIBLE);
                                // Calling notifyDataSetChanged right after setAdapter makes sure
                                // the newly set data is drawn.
                                commentsAdapter.notifyDataSetChanged();
                            } else {
                                rvComment.setVisibility(View.GONE);
                                lytNoData.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // Any non-2xx code shows the no-data layout together with a toast, for
                            // example "Response code500" for HTTP 500.
                            lytNoData.setVisibility(View.VISIBLE);
                            rvComment.setVisibility(View.GONE);
                            Toast.makeText(CommentActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                    }
                });
    }

    /**
     * The name and newsrId parameters shadow the fields of the same name, while userId is still
     * read from the field.
     */
    private void getAddComment(String name, String newsrId, String comment) {
        RetrofitClient.getInstance().getApi().getAddComment("YOUR_APP_KEY", userId, name, newsrId, comment)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        hideLoading();
                        if (response.isSuccessful()) {
                            Log.i(TAG, "onResponse: " + String.valueOf(response.body()));
                            // The list is fetched again so the new comment appears as the server
                            // returns it. The input is cleared only on success, so the typed text
                            // stays if the request fails.
                            getCommentList(newsrId);
                            addComment.setText("");
                        } else {
                            Toast.makeText(CommentActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        hideLoading();
                    }
                });
    }

    /**
     * Static, so the dialog depends only on the context passed in and never on this activity's
     * fields.
     */
    public static void postCommentsDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        // A transparent window background lets the dialog layout's own shape show instead of the
        // theme's window background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_comment_post_dialoge);

        TextView btnSubmitFeedback = dialog.findViewById(R.id.btn_login_dialog);
        EditText edtFeedbackdescription = dialog.findViewById(R.id.edtFeedbackdescription);
        ImageView imgCross = dialog.findViewById(R.id.imgCross);

        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnSubmitFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a non-empty description this click does nothing further, and the dialog
                // closes only through the cross image.
                if (edtFeedbackdescription.getText().toString().isEmpty() || edtFeedbackdescription.getText().toString().equalsIgnoreCase("")) {
                    edtFeedbackdescription.setError("Give your feedback description");
                    edtFeedbackdescription.setFocusable(true);
                }
            }
        });


        dialog.show();


    }


}
