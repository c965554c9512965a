/*
 * Settings screen for turning fingerprint login on or off, opening the help, privacy and terms
 * pages, showing the installed version, and logging out. The fingerprint switch and the
 * "isfingerprintenable" preference are kept in step: the switch starts from the stored flag, and
 * every change writes the flag back, accepting true only after BiometricUtils.checkBiomatric
 * passes. All tappable text views share the single onClick, which routes by view id. Logout goes
 * through a confirmation dialog that wipes the preferences and restarts at the login screen.
 */
package com.app.gtbs.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;
import com.app.gtbs.assests.BiometricUtils;
import com.app.gtbs.assests.PreferenceHelper;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout rootView;
    SwitchMaterial switchFingerPrint;
    TextView txtLogout;
    TextView lytHelp;
    Toolbar toolbar;
    TextView txtVersion;
    TextView txtPrivacyPolicy,txtTearmService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_setting);
        rootView=findViewById(R.id.rootView);
        toolbar = findViewById(R.id.toolbar);
        TextView name = findViewById(R.id.act_name);
        name.setText("Settings");

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        switchFingerPrint=findViewById(R.id.switchFingerPrint);
        // The switch is changed only when the stored flag is true; otherwise it keeps its default
        // state from the layout.
        if(PreferenceHelper.isGetSession(this,"isfingerprintenable")){
            switchFingerPrint.setChecked(PreferenceHelper.isGetSession(this,"isfingerprintenable"));
        }

        // The listener is attached after the initial setChecked, so seeding the switch from
        // preferences does not run the biometric check or rewrite the preference.
        switchFingerPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                 // When enabling, the device check decides the result, using rootView. On failure
                 // the switch is turned back off and false is stored.
                 if(  BiometricUtils.checkBiomatric(SettingActivity.this,rootView)){
                     PreferenceHelper.setSession(SettingActivity.this,"isfingerprintenable",isChecked);
                 }else{
                     // This setChecked(false) re-enters the listener with isChecked false, which
                     // takes the else branch and stores false again; the repeated write has the
                     // same value.
                     switchFingerPrint.setChecked(false);
                     PreferenceHelper.setSession(SettingActivity.this,"isfingerprintenable",false);
                 }
                }else{
                    // The switch is already unchecked here, so setChecked(false) changes nothing
                    // and does not fire the listener again.
                    switchFingerPrint.setChecked(false);
                    PreferenceHelper.setSession(SettingActivity.this,"isfingerprintenable",false);
                }


            }
        });

        txtLogout=findViewById(R.id.txtLogout);
        lytHelp=findViewById(R.id.lytHelp);
        txtTearmService=findViewById(R.id.txtTearmService);
        txtPrivacyPolicy=findViewById(R.id.txtPrivacyPolicy);

        txtVersion=findViewById(R.id.txtVersion);
        try {
            // Reads this package's version name from the package manager. If the lookup throws,
            // the version view keeps whatever text the layout gave it.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            txtVersion.setText("version "+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        txtLogout.setOnClickListener(this);
        lytHelp.setOnClickListener(this);
        txtPrivacyPolicy.setOnClickListener(this);
        txtTearmService.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes by the clicked view's id; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.lytHelp:
                startActivity(new Intent(this, HelpandSupportActivity.class));
            break;
            case R.id.txtLogout:
                showAlertDialog(this, getString(R.string.logout), "Confirm Logout");
            break;
            case R.id.txtPrivacyPolicy:
                // The privacy and terms entries both open PrivacyActivity and pass the page
                // address as the "come_from" extra and its title as "toolbar".
                startActivity(new Intent(this,PrivacyActivity.class).putExtra("come_from","https://www.appmaker.example/PrivacyPolicy.aspx").putExtra("toolbar","Privacy Policy"));

            break;
            case R.id.txtTearmService:
                startActivity(new Intent(this,PrivacyActivity.class).putExtra("come_from","https://www.appmaker.example/TermConditions.aspx").putExtra("toolbar","Terms and Conditions"));
            break;
        }
    }

    public void showAlertDialog(Context context, String title, String message) {
        // The dialog uses the app's AlertDialogTheme style, with title and message supplied by the
        // caller.
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(context,R.style.AlertDialogTheme);
        myAlertDialog.setTitle(title);
        myAlertDialog.setMessage(message);
        myAlertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Clears every stored preference before leaving. It then starts the login screen,
                // and finishAffinity closes this activity and those beneath it in the task, so
                // Back cannot return to a signed-in screen.
                PreferenceHelper.clearAllPreferences(SettingActivity.this);

                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                finishAffinity();
                arg0.dismiss();

            }
        });
        myAlertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        myAlertDialog.create().show();
    }

}
