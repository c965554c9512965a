/*
 * Hosts a two-tab subscription screen. onCreate sets the layout and title, makes a toolbar tap act
 * as back, links the tab layout to the view pager, then fills the pager. setupViewPager builds a
 * Pager adapter on the support fragment manager that holds the active-plan fragment and then the
 * inactive-plan fragment, which gives the tab order and titles.
 */
package com.app.gtbs.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.app.gtbs.R;
import com.app.gtbs.adapters.Pager;
import com.app.gtbs.fragments.ActivePlanFragment;
import com.app.gtbs.fragments.InActivePlanFragment;
import com.google.android.material.tabs.TabLayout;

public class ActiveInActivePlanActvity extends AppCompatActivity {
    Toolbar toolbar;
    TabLayout tabPlans;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_in_active_plan_actvity);

        toolbar = findViewById(R.id.toolbar);
        TextView actName = findViewById(R.id.act_name);
        actName.setText("Manage Subscription");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tabPlans = findViewById(R.id.tabSocial);
        pager = findViewById(R.id.pager);
        // The tabs are linked before the pager has an adapter; the tab layout then builds its tabs
        // from the adapter's page titles once setupViewPager attaches it.
        tabPlans.setupWithViewPager(pager);
        // Fixed mode spreads the two tabs across the full width instead of letting them scroll.
        tabPlans.setTabMode(TabLayout.MODE_FIXED);
        setupViewPager(pager);
    }

    private void setupViewPager(ViewPager viewPager) {
        Pager adapter = new Pager(getSupportFragmentManager());
        adapter.addFragment(ActivePlanFragment.newInstance(), "Active Plan");
        adapter.addFragment(InActivePlanFragment.newInstance(), "InActive Plan");

        viewPager.setAdapter(adapter);
    }
}
