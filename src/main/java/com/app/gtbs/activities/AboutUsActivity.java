/*
 * Shows an About Us screen in one pass through onCreate: it sets the layout and titles the toolbar
 * "About Us". It makes any tap on the toolbar act as back. It loads a web page into the web view
 * through Utils.webViewLoad together with the progress bar, and fills the version text from
 * Utils.appVersion.
 */
package com.app.gtbs.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;
import com.app.gtbs.assests.Utils;

public class AboutUsActivity extends BaseActivity {
    Toolbar toolbar;
    TextView txtVersion;
    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        toolbar = findViewById(R.id.toolbar);
        TextView actName = findViewById(R.id.act_name);
        actName.setText("About Us");
        // Tapping anywhere on the toolbar, not only a navigation icon, runs the same back handling
        // as the system back button.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             onBackPressed();
            }
        });
        webView = findViewById(R.id.webView);
        txtVersion = findViewById(R.id.txtVersion);
        progressBar = findViewById(R.id.progressBar);

        Utils.webViewLoad(webView, "https://www.vendor.example/about.aspx",progressBar);
        txtVersion.setText(Utils.appVersion(this));
    }
}
