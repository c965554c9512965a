/*
 * Shows a web page in a WebView under a toolbar that goes back when tapped; the address and the
 * toolbar title come from the intent extras come_from and toolbar.
 */
package com.app.gtbs.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;
import com.app.gtbs.assests.Utils;

public class PrivacyActivity extends AppCompatActivity {

    Toolbar toolbar;
    WebView webView;

    ProgressBar progressBar;
    String pageUrl = "https://www.company.example/PrivacyPolicy.aspx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        TextView act_name = findViewById(R.id.act_name);
        toolbar.setOnClickListener(v -> {
            onBackPressed();
        });

        webView = findViewById(R.id.webView);
        // With no extras nothing is loaded. With extras but no come_from key, pageUrl becomes
        // null, and a missing toolbar key shows the text null, since empty string plus null gives
        // that word.
        if (getIntent().getExtras() != null )
        {
            pageUrl = getIntent().getExtras().getString("come_from");
            act_name.setText(""+getIntent().getExtras().getString("toolbar"));
            Utils.webViewLoad(webView, pageUrl, progressBar);
        }
    }




}
