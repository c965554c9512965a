/*
 * Shows the activity_buyer_chat layout and adds no behavior beyond its AppCompatActivity base.
 */
package com.app.gtbs.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.gtbs.R;

public class BuyerChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_chat);
    }
}
