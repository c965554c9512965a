/*
 * Shows a one-column list of "Whats new" posts fetched from the server, plus a floating button
 * that opens AddSocialActivity with the same "Whats new" text as an extra. onCreateView inflates
 * the layout and keeps references to the list and the button. onActivityCreated, which runs after
 * onCreateView, uses those references to set the layout manager and click handler, then starts the
 * fetch. getWhatsNews queues an asynchronous Retrofit call, parses the JSON body with Gson into
 * WhatsNewsModal and sets a new WhatsNewsAdapter built from its data. A failed call or a
 * non-success code only shows a toast, so the list stays empty.
 */
package com.app.gtbs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.AddSocialActivity;
import com.app.gtbs.adapters.WhatsNewsAdapter;
import com.app.gtbs.modals.whatsnewModal.WhatsNewsModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WhatNewsFragment extends Fragment {

    /**
     * Root of the inflated layout, kept so the views found in onCreateView stay reachable.
     */
    View view;
    private static final String TAG = "WhatNewsFragment";
    RecyclerView recyclerNews;
    FloatingActionButton fbAddSocial;

    public static WhatNewsFragment newInstance() {
        return new WhatNewsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_what_news, container, false);

        recyclerNews = view.findViewById(R.id.recyclerNews);
        fbAddSocial = view.findViewById(R.id.fbAddSocial);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int gridNoOfColums;
        // A GridLayoutManager with one column lays items out as a plain vertical list; raising
        // this number gives a multi-column grid without changing the adapter.
        gridNoOfColums = 1;

        GridLayoutManager manager = new GridLayoutManager(getContext(), gridNoOfColums);
        recyclerNews.setLayoutManager(manager);

        fbAddSocial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "come_from" extra carries the same "Whats new" text that getWhatsNews sends
                // to the server.
                startActivity(new Intent(getActivity(), AddSocialActivity.class).
                        putExtra("come_from","Whats new"));
            }
        });



        getWhatsNews();

    }

    /**
     * Sends a fixed identifier and the "Whats new" text to getSocialActivity and fills the list
     * from the reply.
     */
    private void getWhatsNews() {


        // The call is queued and answered on the main thread; the fragment may be detached by
        // then, so the callbacks return at once when it is no longer added.
        RetrofitClient.getInstance().getApi().getSocialActivity("GTBS57101INDIA","Whats new").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body());
                    // The raw JsonObject body is converted in a second step here, so the
                    // WhatsNewsModal class alone decides which keys are read.
                    WhatsNewsModal whatsNewsModal=new Gson().fromJson(response.body(),WhatsNewsModal.class);
                    WhatsNewsAdapter whatsNewsAdapter=new WhatsNewsAdapter(getContext(), whatsNewsModal.getData());
                    // Each successful reply installs a fresh adapter, replacing whatever list was
                    // shown before.
                    recyclerNews.setAdapter(whatsNewsAdapter);
                } else {
                    // Non-2xx replies show the bare HTTP status appended to the text, for example
                    // "Response code500".
                    Toast.makeText(getContext(), "Response code"+response.code(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Retrofit calls onFailure when no HTTP response was obtained, such as a network
                // error, so no status code is available here.
                Toast.makeText(getContext(), "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }


}
