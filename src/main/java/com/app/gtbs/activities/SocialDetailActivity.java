/*
 * Shows a news or social item passed as a serializable Datum under "data". Its title goes into the
 * toolbar at text size 13, and its link is loaded into a WebView through Utils.webViewLoad
 * together with the progress bar. The toolbar returns to the previous screen.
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
import com.app.gtbs.modals.whatsnewModal.Datum;

public class SocialDetailActivity extends BaseActivity {
    Toolbar toolbar;
    WebView webView;
    ProgressBar progressBar;
    Datum datum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_social_detail);
        toolbar=findViewById(R.id.toolbar);
        TextView name=findViewById(R.id.act_name);
        name.setTextSize(13);
        if (getIntent().getExtras() != null) {
            // The datum assigned here is read again at the end of onCreate for the link.
            datum= (Datum) getIntent().getExtras().getSerializable("data");
            name.setText(datum.getTitle());
        }

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        progressBar=findViewById(R.id.progressBar);

        webView=findViewById(R.id.webView);
        // Hands the WebView, the item's link and the progress bar to Utils.webViewLoad, which
        // performs the load.
        Utils.webViewLoad(webView,datum.getLink(),progressBar);
    }
}
