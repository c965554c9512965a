/*
 * Builds a tabbed screen whose pages are child fragments of this one. The view is inflated once
 * and reused, while onActivityCreated installs a fresh Pager holding new page fragments each time
 * it runs.
 */
package com.app.gtbs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.gtbs.R;
import com.app.gtbs.adapters.Pager;
import com.google.android.material.tabs.TabLayout;

/**
 * Hosts the News, Video, What's new and Deal with us pages as tabs over a ViewPager.
 */
public class PostFragment extends Fragment {

    public static PostFragment newInstance() {
        return new PostFragment();
    }
    View view;
    TabLayout tabSocial;
    ViewPager pager;

    public PostFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view keeps the tabs-to-pager link from being set up more than once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_post, container, false);
            tabSocial = view.findViewById(R.id.tabSocial);
            pager = view.findViewById(R.id.pager);
            tabSocial.setupWithViewPager(pager);
        }


        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViewPager(pager);
    }

    private void setupViewPager(ViewPager ViewPager) {
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity; the order of addFragment calls sets the tab order.
        Pager adapter = new Pager(getChildFragmentManager());
        adapter.addFragment(NewsFragment.newInstance(), "News");
        adapter.addFragment(VideoFragment.newInstance(), "Video");
        adapter.addFragment(WhatNewsFragment.newInstance(), "What's new");
        adapter.addFragment(DealWithUsFragment.newInstance(), "Deal with us");

        ViewPager.setAdapter(adapter);
    }

}
