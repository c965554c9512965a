/*
 * Hosts two tabs, "Message" and "Call", as pages of a ViewPager whose tabs are linked to a
 * TabLayout.
 */
package com.app.gtbs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.gtbs.R;
import com.app.gtbs.adapters.Pager;
import com.google.android.material.tabs.TabLayout;

public class MessageFragment extends Fragment {
    TabLayout tabSocial;
    ViewPager pager;
    View view;

    public static MessageFragment getInstance() {
        return new MessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, container, false);
        tabSocial = view.findViewById(R.id.tabSocial);
        pager = view.findViewById(R.id.pager);
        // The TabLayout is linked before the pager has an adapter; it builds its tabs from the
        // adapter's page titles once setupViewPager sets one.
        tabSocial.setupWithViewPager(pager);

        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupViewPager(pager);

    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        Pager adapter = new Pager(getChildFragmentManager());
        adapter.addFragment(MessageChatFragment.newInstance(), "Message");
        adapter.addFragment(CallFragment.newInstance(), "Call");
        viewPager.setAdapter(adapter);

    }
}
