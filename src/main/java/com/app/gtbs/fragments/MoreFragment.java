/*
 * Builds the "More" screen, which shows the app version, opens help, terms, privacy and social
 * pages, toggles fingerprint login and logs the user out. Every text click target goes to the
 * single onClick, which switches on the view id. Each web page opens in PrivacyActivity, with the
 * address in the "come_from" extra and the title in the "toolbar" extra. The fingerprint switch
 * state is stored as the "isfingerprintenable" flag through PreferenceHelper, and logout clears
 * preferences before opening LoginActivity.
 */
package com.app.gtbs.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.gtbs.R;
import com.app.gtbs.activities.HelpandSupportActivity;
import com.app.gtbs.activities.LoginActivity;
import com.app.gtbs.activities.PrivacyActivity;
import com.app.gtbs.assests.BiometricUtils;
import com.app.gtbs.assests.PreferenceHelper;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class MoreFragment extends Fragment implements View.OnClickListener {
    TextView txtLogout, txtVersion, lytHelp, txtTearmService, txtPrivacyPolicy, txtInstagram, txtFacebook, txtTwitter, txtYouTube;
    SwitchMaterial switchFingerPrint;
    View view;

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_more, container, false);
        txtLogout = view.findViewById(R.id.txtLogout);
        txtVersion = view.findViewById(R.id.txtVersion);
        lytHelp = view.findViewById(R.id.lytHelp);
        switchFingerPrint = view.findViewById(R.id.switchFingerPrint);
        txtTearmService = view.findViewById(R.id.txtTearmService);
        txtPrivacyPolicy = view.findViewById(R.id.txtPrivacyPolicy);
        txtInstagram = view.findViewById(R.id.txtInstagram);
        txtFacebook = view.findViewById(R.id.txtFacebook);
        txtTwitter = view.findViewById(R.id.txtTwitter);
        txtYouTube = view.findViewById(R.id.txtYouTube);
        try {
            // Reads the versionName of this app's own package; a flags value of 0 asks for no
            // extra package details.
            String versionName = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
            txtVersion.setText("version " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // All eight click targets share this fragment's onClick.
        txtLogout.setOnClickListener(this);
        lytHelp.setOnClickListener(this);
        txtPrivacyPolicy.setOnClickListener(this);
        txtTearmService.setOnClickListener(this);
        txtInstagram.setOnClickListener(this);
        txtFacebook.setOnClickListener(this);
        txtYouTube.setOnClickListener(this);
        txtTwitter.setOnClickListener(this);


        // The saved state is applied before the change listener is set, so restoring a checked
        // switch does not run the biometric check again.
        if (PreferenceHelper.isGetSession(getActivity(), "isfingerprintenable")) {
            switchFingerPrint.setChecked(PreferenceHelper.isGetSession(getActivity(), "isfingerprintenable"));
        }
        switchFingerPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (b) {
                    // Turning the switch on stores true only when BiometricUtils.checkBiomatric
                    // returns true for this activity and view.
                    if (BiometricUtils.checkBiomatric(getActivity(), view)) {
                        PreferenceHelper.setSession(getActivity(), "isfingerprintenable", b);
                    } else {
                        // Unchecking from inside the listener calls it again with false, which
                        // lands in the outer else branch. There the second setChecked(false)
                        // changes nothing, so no further callback fires, and false is saved.
                        switchFingerPrint.setChecked(false);
                        PreferenceHelper.setSession(getActivity(), "isfingerprintenable", false);
                    }
                } else {
                    // Turning the switch off saves false; the switch is already off here, so this
                    // setChecked fires no further callback.
                    switchFingerPrint.setChecked(false);
                    PreferenceHelper.setSession(getActivity(), "isfingerprintenable", false);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtLogout:
                // Logout asks for confirmation first; nothing is cleared until the dialog's YES
                // button is pressed.
                showAlertDialog(getContext(), getString(R.string.logout), "Confirm Logout");
                break;
            case R.id.lytHelp:
                startActivity(new Intent(getActivity(), HelpandSupportActivity.class));
                break;

            case R.id.txtTearmService:
                // This case and the five web cases below differ only in the address and the
                // toolbar title handed to PrivacyActivity.
                startActivity(new Intent(getActivity(), PrivacyActivity.class)
                        .putExtra("come_from", "https://www.company.example/TermConditions.aspx").putExtra("toolbar", "Terms and Conditions"));

                break;
            case R.id.txtPrivacyPolicy:
                startActivity(new Intent(getActivity(), PrivacyActivity.class)
                        .putExtra("come_from", "https://www.company.example/PrivacyPolicy.aspx").putExtra("toolbar", "Privacy"));
                break;

            case R.id.txtInstagram:
                startActivity(new Intent(getActivity(), PrivacyActivity.class)
                        .putExtra("come_from", "https://www.instagram.com/examplecompany").putExtra("toolbar", "Instagram"));
                break;
            case R.id.txtFacebook:
                startActivity(new Intent(getActivity(), PrivacyActivity.class)
                        .putExtra("come_from", "https://www.facebook.com/examplecompany").putExtra("toolbar", "Facebook"));
                break;
            case R.id.txtTwitter:
                startActivity(new Intent(getActivity(), PrivacyActivity.class)
                        .putExtra("come_from", "https://twitter.com/examplecompany").putExtra("toolbar", "Twitter"));
                break;
            case R.id.txtYouTube:
                startActivity(new Intent(getActivity(), PrivacyActivity.class)
                        .putExtra("come_from", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID").putExtra("toolbar", "You Tube"));
                break;
        }

    }

    public void showAlertDialog(Context context, String title, String msg) {
        // Uses the app's AlertDialogTheme style; the title and message come from the caller.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(title);
        builder.setMessage(msg);

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the stored preferences before LoginActivity starts, so the login screen
                // opens without the saved values.
                PreferenceHelper.clearAllPreferences(context);
                startActivity(new Intent(context, LoginActivity.class));
                // finishAffinity finishes the current activity and those below it in the task with
                // the same affinity, so Back from the login screen does not return here.
                getActivity().finishAffinity();
                dialog.dismiss();

            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // NO only closes the dialog and changes nothing.
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
