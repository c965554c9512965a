/*
 * Displays the fixed fragment_call layout; it keeps no state beyond the inflated view and does no
 * work in its lifecycle callbacks.
 */
package com.app.gtbs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.gtbs.R;

public class CallFragment extends Fragment {
View view;

    public CallFragment() {
        // Required empty public constructor
    }

    public static CallFragment newInstance() {
        return new CallFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated again on every onCreateView and stored in view, so the field always holds the
        // latest layout.
        view=inflater.inflate(R.layout.fragment_call, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
