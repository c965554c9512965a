package com.app.gtbs.assests;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.ActivityCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.app.gtbs.R;

/**
 * Static helpers that check whether biometric or fingerprint login can be used.
 */
public class BiometricUtils {

    private static final String TAG = "BiometricUtils";
    /**
     * Validate that Biometric is available.
     *
     * @param activity      The receiver activity
     * @return true if the device can authenticate with biometrics
     */
    public static boolean checkBiomatric(@NonNull Activity activity,View view) {
        // The no-argument canAuthenticate() is used; any status not listed below, such as an
        // update being required, falls through to false without a snackbar.
        switch (BiometricManager.from(activity).canAuthenticate()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                Log.i(TAG, "checkBiomatric: Success");
                return true;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                // view is the anchor for the snackbar and must be attached to a window.
                Utils.showSnackbar(view,"BIOMETRIC ERROR NO HARDWARE");
                return false;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Log.i(TAG, "checkBiomatric: Error ERROR_HW_UNAVAILABLE");
                Utils.showSnackbar(view,"BIOMETRIC ERROR HW UNAVAILABLE");
                return false;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Utils.showSnackbar(view,"BIOMETRIC ERROR NONE ENROLLED");
                return false;
        }

        return false;
    }

    public static BiometricPrompt.PromptInfo biomatricDialog(Activity activity){
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.biometric_prompt_title))
                .setSubtitle(activity.getString(R.string.biometric_prompt_title_sub))
                .setDeviceCredentialAllowed(true)
                .build();
    }

    /**
     * True from API 28, the level where the platform BiometricPrompt is available.
     */
    public static boolean isBiometricPromptEnabled() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);
    }

    /**
     * Check if Android SDK is recent enough to support Touch ID / Fingerprint.
     *
     * @return true if SDK is at least API 23
     */
    public static boolean isSdkVersionSupported() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }

    /**
     * Check if hardware is present.
     *
     * @param context .
     * @return true if fingerprint hardware is present
     */
    public static boolean isHardwareSupported(Context context) {
        // FingerprintManagerCompat reports no hardware below API 23.
        FingerprintManagerCompat fingerprintManager =
                FingerprintManagerCompat.from(context);

        return fingerprintManager.isHardwareDetected();
    }

    /**
     * Check if fingerprint is available.
     *
     * @param context .
     * @return true if at least one fingerprint is enrolled
     */
    public static boolean isFingerprintAvailable(Context context) {
        FingerprintManagerCompat fingerprintManager =
                FingerprintManagerCompat.from(context);

        return fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Check if Android OS permission is granted
     *
     * @param context .
     * @return true if Android OS permission is granted
     */
    public static boolean isPermissionGranted(Context context) {
        // USE_FINGERPRINT must be declared in the manifest for this to return true.
        return ActivityCompat.checkSelfPermission(context,
                Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED;
    }

}
