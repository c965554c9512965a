/*
 * Shows a vertical feed of posts in an ExoPlayerRecyclerView, fetched from the social-activity
 * endpoint of the shared Retrofit client. getNews runs from onActivityCreated, from every onResume
 * and from swipe-to-refresh, and each successful answer rebuilds mediaObjectList and installs a
 * fresh MediaRecyclerAdapter over it. Playback is started once per fragment instance through a
 * posted playVideo call, paused in onPause and released in onDestroy. The recycler view and the
 * adapter share the list by reference, and it is only cleared and refilled inside the response
 * callback, right before both are handed it again.
 */
package com.app.gtbs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.gtbs.R;
import com.app.gtbs.activities.AddSocialActivity;
import com.app.gtbs.exoplayer.adapter.MediaRecyclerAdapter;
import com.app.gtbs.exoplayer.exoui.ExoPlayerRecyclerView;
import com.app.gtbs.modals.whatsnewModal.Datum;
import com.app.gtbs.modals.whatsnewModal.WhatsNewsModal;
import com.app.gtbs.network.RetrofitClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends Fragment {
    private static final String TAG = "NewsFragment";

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    ExoPlayerRecyclerView exoPlayerRecyclerView;
    MediaRecyclerAdapter mediaRecyclerAdapter;
    SwipeRefreshLayout swipeContainer;
    FloatingActionButton fbAddSocial;
    View view;
    boolean flag = true;
    /**
     * Holds only posts whose image URL is non-null and non-empty; the same instance goes to
     * setMediaObjects and to the adapter.
     */
    private ArrayList<Datum> mediaObjectList = new ArrayList<>();
    /**
     * Guards the initial playVideo post; it is never set back, so a view recreated for the same
     * fragment instance does not schedule it again.
     */
    private boolean firstTime = true;

    public NewsFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news, container, false);
        fbAddSocial = view.findViewById(R.id.fbAddSocial);
        exoPlayerRecyclerView = view.findViewById(R.id.exoPlayerRecyclerView);
        swipeContainer = view.findViewById(R.id.swipeContainer);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here, before the first fetch, so the adapter attached in the response has a vertical
        // layout to use.
        exoPlayerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        getNews();
        if (firstTime) {
            // Posting to the main looper defers playVideo(false) until the current lifecycle work
            // has finished; since getNews is asynchronous, the posted call can run before any rows
            // exist.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    exoPlayerRecyclerView.playVideo(false);
                }
            });
            firstTime = false;
        }
        fbAddSocial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddSocialActivity.class).putExtra("come_from","News"));
            }
        });
        // Pulling down shows the spinner and refetches; the spinner is turned off in onResponse.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeContainer.setRefreshing(true);
                getNews();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with the call in onActivityCreated, the first display starts two requests; each
        // response clears and refills the same list, so the last one to arrive decides what is
        // shown.
        getNews();
    }


    public void getNews() {
        // The two string arguments are passed as they stand; Retrofit runs the request off the
        // main thread and delivers these callbacks on the main thread on Android, which is what
        // lets them touch views directly.
        RetrofitClient.getInstance().getApi().getSocialActivity("GTBS57101INDIA", "All").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The answer can arrive after the fragment has been detached; this check keeps
                // getActivity and getContext from being used when they may be null while the
                // adapter and Glide are built.
                if (!isAdded()) {
                    return;
                }
                // Done before checking success so the refresh spinner stops for both successful
                // and error responses.
                swipeContainer.setRefreshing(false);
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body());
                    WhatsNewsModal whatsNewsModal = new Gson().fromJson(response.body(), WhatsNewsModal.class);
                    Log.i(TAG, "size: " + whatsNewsModal.getData().size());
                    // Clearing first keeps repeated fetches from duplicating posts; for example,
                    // 10 posts in the answer with 3 lacking an image URL leave 7 in the list.
                    mediaObjectList.clear();
                    for(int i=0;i<whatsNewsModal.getData().size();i++){
                        if(whatsNewsModal.getData().get(i).getImagesurl()!=null &&!whatsNewsModal.getData().get(i).getImagesurl().isEmpty() ){
                            mediaObjectList.add(whatsNewsModal.getData().get(i));
                        }
                    }
                    Log.i(TAG, "size: " + whatsNewsModal.getData().size());
                    exoPlayerRecyclerView.setMediaObjects(mediaObjectList);
                    // A new adapter is built on every successful fetch instead of notifying the
                    // previous one.
                    mediaRecyclerAdapter = new MediaRecyclerAdapter(getActivity(), mediaObjectList, initGlide());
                    exoPlayerRecyclerView.setAdapter(mediaRecyclerAdapter);
                } else {
                    Toast.makeText(getContext(), "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Same detach guard as in onResponse, since the toast needs a live context.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getContext(), "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Glide.with(this) ties image loading to this fragment's lifecycle; the RequestOptions are
     * empty, so Glide's own defaults apply.
     */
    private RequestManager initGlide() {
        RequestOptions options = new RequestOptions();
        return Glide.with(this).setDefaultRequestOptions(options);
    }


    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onCreateView assigned the view.
        if (exoPlayerRecyclerView != null) {
            exoPlayerRecyclerView.releasePlayer();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing before super.onPause stops playback as the fragment leaves the foreground;
        // onResume then refetches and rebuilds the adapter.
        if (exoPlayerRecyclerView != null) {
            exoPlayerRecyclerView.onPausePlayer();
        }
        super.onPause();

    }
}
