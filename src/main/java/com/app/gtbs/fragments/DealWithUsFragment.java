/*
 * Lists posts of type "Deal with us" in a single column and offers a floating button that opens
 * AddSocialActivity to create one. onCreateView binds the views. onActivityCreated sets the layout
 * manager, wires the button and then fetches the posts. The Retrofit callback builds a
 * WhatsNewsAdapter from the parsed response. Both callbacks return early once the fragment is
 * detached, since getContext() would then give no usable context.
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

public class DealWithUsFragment extends Fragment {
    private static final String TAG = "DealWithUsFragment";
    View view;
    RecyclerView recyclerNews;
    FloatingActionButton fbAddSocial;

    public DealWithUsFragment() {
        // Required empty public constructor
    }

    public static DealWithUsFragment newInstance() {
        return new DealWithUsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated fresh each time, so recyclerNews and fbAddSocial always point at
        // the current view.
        view = inflater.inflate(R.layout.fragment_deal_with_us, container, false);
        recyclerNews = view.findViewById(R.id.recyclerNews);
        fbAddSocial = view.findViewById(R.id.fbAddSocial);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerNews.setLayoutManager(gridLayoutManager);

        fbAddSocial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "come_from" extra tells AddSocialActivity which post type to create; it
                // matches the type passed in getDealWithUsPosts.
                startActivity(new Intent(getActivity(), AddSocialActivity.class).putExtra("come_from","Deal with us"));

            }
        });


        // Called after the layout manager is set, so the adapter attached in the callback has a
        // layout to use.
        getDealWithUsPosts();
    }

    /**
     * Fetches posts of type "Deal with us". Success shows them, an HTTP error shows a toast with
     * the status code, and a network failure shows a generic toast.
     */
    private void getDealWithUsPosts() {
        RetrofitClient.getInstance().getApi().getSocialActivity("GTBS57101INDIA", "Deal with us").enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Guards against a response that arrives after the user has left the screen.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body());
                    // Parses the raw JSON body into WhatsNewsModal, whose data list feeds the
                    // adapter directly.
                    WhatsNewsModal whatsNewsModal = new Gson().fromJson(response.body(), WhatsNewsModal.class);
                    WhatsNewsAdapter whatsNewsAdapter = new WhatsNewsAdapter(getContext(), whatsNewsModal.getData());
                    recyclerNews.setAdapter(whatsNewsAdapter);


                } else {
                    Toast.makeText(getContext(), "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getContext(), "Something wrong", Toast.LENGTH_SHORT).show();

            }
        });

    }
}
