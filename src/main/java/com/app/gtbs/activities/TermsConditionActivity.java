/*
 * Shows a terms-and-conditions page by loading the URL passed in the "data" extra into a WebView,
 * under a toolbar that navigates back when tapped.
 */
package com.app.gtbs.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;

public class TermsConditionActivity extends BaseActivity {
    Toolbar toolbar;
    WebView termWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        //Method For Set Toolbar
        toolbar = findViewById(R.id.toolbar);
        TextView actTitle = findViewById(R.id.act_name);
        actTitle.setText("Terms & Conditions");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //Method For Set ProgressBar
        setProgressbar();
        // No request runs in this screen, so the indicator set up by setProgressbar is hidden at
        // once.
        hideLoading();

        termWebView = findViewById(R.id.termWebView);

        // With no extras nothing is loaded and the WebView stays blank.
        if (getIntent().getExtras() != null) {
            String url = getIntent().getExtras().getString("data");
            termWebView.loadUrl(url);
        }
    }
}
