/*
 * Share screen whose one tappable text sends a plain-text message through the system share
 * chooser. The message joins a short app description with the store listing address, built from
 * the fixed package id. The toolbar returns to the previous screen.
 */
package com.app.gtbs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;

public class ShareActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txtShare;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_share);

        toolbar=findViewById(R.id.toolbar);
        TextView name=findViewById(R.id.act_name);
        name.setText("Share");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        txtShare=findViewById(R.id.txtShare);

        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception thrown while building or starting the share intent is caught and
                // ignored, so a failure leaves the screen unchanged.
                try {
                    // ACTION_SEND with type text/plain offers every app that accepts text.
                    // Wrapping it in createChooser titled "choose one" always shows a picker
                    // instead of going straight to a default app.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "GTBS");
                    String shareMessage = "GTBS (Garments Technology Business Solution), an App that bring changes in the way you work in Apparel Industry, Non-Apparel Industry, .\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.app.gtbs" + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });
    }
}
