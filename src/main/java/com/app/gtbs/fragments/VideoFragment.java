/*
 * Loads the social posts of type "Videos" once the activity exists, and hands the whole data list
 * to VideoNewsAdapter in a vertical list. Both callbacks check isAdded first, so nothing touches
 * views or context after the fragment has left. An unsuccessful HTTP code shows as a toast with
 * the code, and a network failure shows a general toast.
 */
package com.app.gtbs.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.VideoNewsAdapter;
import com.app.gtbs.modals.whatsnewModal.WhatsNewsModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The "Video" page of PostFragment's tabs: the "Videos" social posts, each played in its row by
 * VideoNewsAdapter.
 */
public class VideoFragment extends Fragment {
    private static final String TAG = "VideoFragment";
    /**
     * The inflated root is kept as a field; recyclerVideo is looked up from it in onCreateView.
     */
    View view;
    RecyclerView recyclerVideo;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video, container, false);
        recyclerVideo = view.findViewById(R.id.recyclerVideo);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager is set before the request, so the list can lay out as soon as the
        // adapter is attached.
        recyclerVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        getVideos();
    }

    private void getVideos() {
        // "Videos" picks the post type; the first argument matches the one the shop screens send.
        RetrofitClient.getInstance().getApi().getSocialActivity("GTBS57101INDIA", "Videos").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!isAdded()) {
                    return;
                }
                // isSuccessful accepts any 2xx code, not only 200.
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body());
                    WhatsNewsModal whatsNewsModal = new Gson().fromJson(response.body(), WhatsNewsModal.class);
                    // The whole data list goes to the adapter unfiltered, in server order.
                    recyclerVideo.setAdapter(new VideoNewsAdapter(getContext(), whatsNewsModal.getData()));
                } else {
                    // A code of 500 shows as "Response code500".
                    Toast.makeText(getContext(), "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Without this check, a failure arriving after the fragment left would have no
                // context for the toast.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getContext(), "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
