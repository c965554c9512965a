/*
 * Shows a vertical list of video posts fetched from a remote endpoint and drives inline playback
 * through an ExoPlayerRecyclerView. onCreate sets the layout manager, starts the asynchronous
 * fetch and queues a first playVideo call. When the answer arrives, the parsed items are appended
 * to one list, which is handed both to the recycler view and to a new MediaRecyclerAdapter, so
 * both read the same instance. onPause and onDestroy forward to the player so playback stops and
 * resources are released with the screen.
 */
package com.app.gtbs.exoplayer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.gtbs.R;
import com.app.gtbs.exoplayer.adapter.MediaRecyclerAdapter;
import com.app.gtbs.exoplayer.exoui.ExoPlayerRecyclerView;
import com.app.gtbs.modals.whatsnewModal.Datum;
import com.app.gtbs.modals.whatsnewModal.WhatsNewsModal;
import com.app.gtbs.network.RetrofitClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExoRecyclerActivity extends AppCompatActivity {

    private static final String TAG = "ExoRecyclerActivity";

    /**
     * Shared by reference with the recycler view and the adapter; onResponse appends to it, so a
     * second fetch would add to the items already there.
     */
    private ArrayList<Datum> mediaObjectList = new ArrayList<>();
    ExoPlayerRecyclerView exoPlayerRecyclerView;
    /**
     * Starts true and is cleared right after the first automatic playback is queued in onCreate.
     */
    private boolean firstTime = true;

    MediaRecyclerAdapter mediaRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_recycler);
        exoPlayerRecyclerView = findViewById(R.id.exoPlayerRecyclerView);

        exoPlayerRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        getNews();

        if (firstTime) { // Start playback automatically when the activity is first created.
            // Posting to the main looper runs playVideo(false) after the current main-thread
            // message, so after onCreate has returned; the fetch is answered separately, so the
            // list can still be empty when this runs.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    exoPlayerRecyclerView.playVideo(false);
                }
            });

            firstTime = false;
        }
    }

    /**
     * Glide.with(this) ties image loads to this activity's lifecycle; the options are left at
     * their defaults, and the adapter receives the result.
     */
    private RequestManager initGlide() {
        RequestOptions options = new RequestOptions();

        return Glide.with(this)
                .setDefaultRequestOptions(options);
    }

    @Override
    protected void onDestroy() {
        if (exoPlayerRecyclerView != null)
            exoPlayerRecyclerView.releasePlayer();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (exoPlayerRecyclerView != null)
            exoPlayerRecyclerView.onPausePlayer();

        super.onPause();
    }

    public void getNews() {

        // Retrofit on Android delivers these callbacks on the main thread, so the views below can
        // be updated directly.
        RetrofitClient.getInstance().getApi().getSocialActivity("GTBS57101INDIA", "Videos").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The user may have left the screen before the answer came: its player is released.
                if (isDestroyed()) {
                    return;
                }
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body());
                    // The raw JsonObject is converted again with Gson into the typed model.
                    WhatsNewsModal home = new Gson().fromJson(response.body(), WhatsNewsModal.class);

                    mediaObjectList.addAll(home.getData());

                    Log.i(TAG, "size: " + home.getData().size());

                    // The media list is set on the player view before the adapter is attached;
                    // each successful answer builds and attaches a fresh adapter.
                    exoPlayerRecyclerView.setMediaObjects(mediaObjectList);
                    mediaRecyclerAdapter = new MediaRecyclerAdapter(ExoRecyclerActivity.this, mediaObjectList, initGlide());
                    exoPlayerRecyclerView.setAdapter(mediaRecyclerAdapter);
                } else {
                    // Non-2xx answers only show the HTTP status code; the list stays as it was.
                    Toast.makeText(ExoRecyclerActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(ExoRecyclerActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
