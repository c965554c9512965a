/*
 * Groups static helpers that keep no state of their own except RANDOM and the shared
 * mainCategoryId. Dates are parsed by parseServerDay and printed by formatServerDate, which the
 * three server-date formatters and the plan checks share. Every share, dial and mail helper builds
 * an Intent and starts it through startIntent. The feedback dialog collects input and hands it to
 * postFeedback for the network request.
 */
package com.app.gtbs.assests;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.gtbs.R;
import com.app.gtbs.network.RetrofitClient;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helpers shared by the activities, fragments and adapters: messages and dialogs, input
 * checks, dates in the server's format, images, intents for calls, mail and sharing.
 */
public class Utils {

    private static final String TAG = "Utils";

    /** Request codes that BusinessProfileActivity reads in onActivityResult. */
    private static final int PICK_IMAGE_CAMERA = 1888;
    private static final int PICK_IMAGE_GALLERY = 1889;

    /** The server's dates: "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss". */
    private static final String SERVER_DATE = "yyyy-MM-dd";
    /**
     * Display dates use Locale.US, so the month abbreviation stays in English whatever the device
     * language.
     */
    private static final String DISPLAY_DATE = "dd MMM yyyy";

    /**
     * One Random serves both the OTP and the order-id helpers.
     */
    private static final Random RANDOM = new Random();

    /** The main category last chosen on the platform screen (CategoryAdapter). */
    public static String mainCategoryId;

    // ---------------------------------------------------------------- messages and dialogs

    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The OK button only dismisses the dialog; retrying is left to the caller.
     */
    public static void displayAlert(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("No internet connection")
                .setMessage("Check your internet connection and try again.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Title and message are shown as given, with a single OK button that only closes the dialog.
     */
    public static void showAlertDialog(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * A rating and a comment, sent to the server's feedback handler for the signed-in user.
     */
    public static void openFeedbackDialog(final Context context) {
        // The view is inflated with a null parent because the dialog takes it as its content view.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_feedback_dialog, null);
        final RatingBar ratingBar = view.findViewById(R.id.feedbackRatingBar);
        final EditText edtFeedbackComment = view.findViewById(R.id.edtFeedbackComment);
        Button btnSendFeedback = view.findViewById(R.id.btnSendFeedback);
        Button btnCancelFeedback = view.findViewById(R.id.btnCancelFeedback);

        // The dialog is built with create rather than show, so the button listeners below can
        // refer to it before it appears.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Feedback")
                .setView(view)
                .create();

        btnCancelFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSendFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty comment keeps the dialog open with an error on the field; a zero rating
                // is accepted.
                if (edtFeedbackComment.getText().toString().isEmpty()) {
                    edtFeedbackComment.setError("Give your feedback description");
                    edtFeedbackComment.requestFocus();
                    return;
                }
                // The rating is truncated to a whole number, e.g. 3.5 stars sends 3.
                int rating = (int) ratingBar.getRating();
                String comment = edtFeedbackComment.getText().toString();
                // The user id is read from the user_id preference at send time.
                String userId = PreferenceHelper.getStringPreference(context, "user_id");
                // The dialog closes before the request, so the outcome is reported by a Toast on
                // the given context.
                dialog.dismiss();
                postFeedback(context, userId, rating, comment);
            }
        });

        dialog.show();
    }

    private static void postFeedback(final Context context, String userId, int rating, String comment) {
        // The request runs asynchronously, and both callbacks run on the main thread, where the
        // Toasts are shown.
        Call<JsonObject> call = RetrofitClient.getInstance().getApi()
                .getPostFeedback("YOUR_API_KEY", userId, rating, comment);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: " + String.valueOf(response.body()));
                // A success that carries a data array shows the first entry's APIMessage; an empty
                // array or a missing message shows nothing.
                if (response.isSuccessful() && response.body() != null && response.body().has("data")) {
                    JsonArray jsonArray = response.body().getAsJsonArray("data");
                    if (jsonArray.size() > 0 && jsonArray.get(0).getAsJsonObject().has("APIMessage")) {
                        Toast.makeText(context, jsonArray.get(0).getAsJsonObject().get("APIMessage").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-success status, or a success without a body or without data, reports
                    // the status code.
                    Toast.makeText(context, "Response code " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i(TAG, "onFailure: " + t.getMessage());
                Toast.makeText(context, "Feedback not sent", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // ---------------------------------------------------------------- checks

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isValidMail(String email) {
        // Null counts as invalid rather than raising an error; the whole string must match the
        // platform's email pattern.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A mobile number is 10 digits. */
    public static boolean isValidMobile(String mobile) {
        // matches requires the whole string, so a leading +91, spaces or 11 digits all fail.
        return mobile != null && mobile.matches("[0-9]{10}");
    }

    // ---------------------------------------------------------------- ids and numbers

    public static String generate4DigitOTP() {
        // nextInt(10000) gives 0 to 9999 and %04d pads it, e.g. 42 becomes "0042".
        return String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
    }

    public static String generateUniqueID() {
        // The id is ORD, then the current milliseconds, then three padded random digits, e.g. 7
        // gives the suffix "007". Two ids made in the same millisecond can differ only in that
        // suffix.
        return "ORD" + System.currentTimeMillis() + String.format(Locale.US, "%03d", RANDOM.nextInt(1000));
    }

    /** The 18% GST on an amount, in rupees rounded to the paisa. */
    public static Double Calculate_GST(Double amount) {
        // Multiplying by 18 and dividing the rounded result by 100 gives 18% rounded to two
        // decimals, e.g. 99.99 gives 1799.82, rounded to 1800, so 18.0.
        return Math.round(amount * 18.0) / 100.0;
    }

    public static String twoDigit(Double value) {
        // Locale.US keeps a dot as the decimal separator, e.g. 3.456 gives "3.46".
        return String.format(Locale.US, "%.2f", value);
    }

    /** The percentage off from the rake (list) price to the selling price, rounded. */
    public static long offerPercentageOffRakePriceToSellingPrice(double rakePrice, double sellingPrice) {
        // A zero rake price would divide by zero, so it gives 0.
        if (rakePrice == 0) {
            return 0;
        }
        // For example, rake 200 and selling 150 give 50 * 100 / 200 = 25; a selling price above
        // the rake gives a negative result.
        return Math.round((rakePrice - sellingPrice) * 100.0 / rakePrice);
    }

    // ---------------------------------------------------------------- dates

    /** Today as the server writes dates: "yyyy-MM-dd". */
    public static String getCurrentdateForGTBS() {
        // Locale.US keeps Western digits in the date string the server reads.
        return new SimpleDateFormat(SERVER_DATE, Locale.US).format(new Date());
    }

    /** Whole days from the first date to the second (negative once the second has passed). */
    public static long getDaysBetweenDates(String fromDate, String toDate) {
        Date from = parseServerDay(fromDate);
        Date to = parseServerDay(toDate);
        if (from == null || to == null) {
            return 0;
        }
        // Both days are midnights, so the difference is whole days except across a daylight-saving
        // change; rounding turns 23 or 25 hours into 1 day. An unreadable date gives 0.
        return Math.round((to.getTime() - from.getTime()) / (24.0 * 60 * 60 * 1000));
    }

    /** 1 while the plan is current (its expiry is today or later), otherwise 0. */
    public static long getCurrentDateTimeForPlan(String expiryDate) {
        Date expiry = parseServerDay(expiryDate);
        if (expiry == null) {
            return 0;
        }
        // Today goes through the same parse so that both sides are midnights. An expiry equal to
        // today is not before it and gives 1; an unreadable expiry gives 0.
        Date today = parseServerDay(getCurrentdateForGTBS());
        return expiry.before(today) ? 0 : 1;
    }

    /**
     * The three server-date formatters are the same call under different names.
     */
    public static String getCurrentByNameDateOfPlanDate(String serverDate) {
        return formatServerDate(serverDate);
    }

    public static String getDateAnotherString(String serverDate) {
        return formatServerDate(serverDate);
    }

    public static String getDateString(String serverDate) {
        return formatServerDate(serverDate);
    }

    /** Today with the month's name, e.g. "18 Dec 2026". */
    public static String getCurrentByNameDate() {
        return new SimpleDateFormat(DISPLAY_DATE, Locale.US).format(new Date());
    }

    public static String getCurrentTime() {
        // The pattern hh with a gives 12-hour time with AM or PM.
        return new SimpleDateFormat("hh:mm a", Locale.US).format(new Date());
    }

    /**
     * The day of a server date at midnight. "yyyy-MM-dd" reads the date part of both forms, since
     * a time after it is left unread.
     */
    private static Date parseServerDay(String serverDate) {
        if (serverDate == null || serverDate.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE, Locale.US);
        // Non-lenient parsing rejects impossible fields, such as month 13, instead of rolling them
        // over; spaces around the text are trimmed first.
        format.setLenient(false);
        try {
            return format.parse(serverDate.trim());
        } catch (ParseException e) {
            Log.i(TAG, "parseServerDay: " + serverDate);
            return null;
        }
    }

    /** A server date as "18 Dec 2026"; text that is not a server date is shown as it is. */
    private static String formatServerDate(String serverDate) {
        Date date = parseServerDay(serverDate);
        if (date == null) {
            // Null becomes an empty string, so the result is never null.
            return serverDate == null ? "" : serverDate;
        }
        return new SimpleDateFormat(DISPLAY_DATE, Locale.US).format(date);
    }

    // ---------------------------------------------------------------- spinners

    public static void setSpinnerValue(String value, Spinner spinner, ArrayAdapter<CharSequence> adapter) {
        // getPosition gives -1 for a value the adapter lacks, and the spinner then keeps its
        // current selection.
        int position = adapter.getPosition(value);
        if (position >= 0) {
            spinner.setSelection(position);
        }
    }

    public static void setSpinnerStringValue(String value, Spinner spinner, ArrayAdapter<String> adapter) {
        int position = adapter.getPosition(value);
        if (position >= 0) {
            spinner.setSelection(position);
        }
    }

    // ---------------------------------------------------------------- images

    /** Offers the camera (result 1888, a "data" Bitmap) or the gallery (result 1889, a Uri). */
    public static void selectImage(final Activity activity) {
        // The option index decides the action, so the order of this array matters.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        new AlertDialog.Builder(activity)
                .setTitle("Select Option")
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        dialog.dismiss();
                        // The third option, Cancel, only dismisses the dialog.
                        if (item == 0) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            activity.startActivityForResult(intent, PICK_IMAGE_CAMERA);
                        } else if (item == 1) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            activity.startActivityForResult(intent, PICK_IMAGE_GALLERY);
                        }
                    }
                })
                .show();
    }

    /** A JPEG of the bitmap in Base64; no bitmap gives "". */
    public static String base64Bitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // JPEG quality is 90; NO_WRAP leaves out line breaks so the text can be sent as one field.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /** The bitmap of Base64 image data, or null when the text holds no image. */
    public static Bitmap base64TOImage(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            // Malformed Base64 throws IllegalArgumentException and gives null; valid Base64 that
            // is not an image makes decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "base64TOImage: " + e.getMessage());
            return null;
        }
    }

    public static void photoLoading(String url, ImageView imageView) {
        // A blank address gets the placeholder directly instead of going to Picasso; a failed load
        // also ends in the placeholder.
        if (url == null || url.trim().isEmpty()) {
            imageView.setImageResource(R.drawable.placeholder);
            return;
        }
        Picasso.get().load(url).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(imageView);
    }

    // ---------------------------------------------------------------- web and app

    public static void webViewLoad(WebView webView, String url, final ProgressBar progressBar) {
        // JavaScript is enabled for every page this WebView loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        // The bar is also shown before loadUrl, so it is up before onPageStarted arrives;
        // onPageFinished hides it.
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    /** The app's versionName, as the server's version check compares it. */
    public static String versionNameCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, "versionNameCode: " + e.getMessage());
            // A missing package gives an empty string instead of throwing, so appVersion then
            // reads "Version ".
            return "";
        }
    }

    public static String appVersion(Context context) {
        return "Version " + versionNameCode(context);
    }

    // ---------------------------------------------------------------- calls and mail

    public static void callPhoneNumber(Context context, String number) {
        // Opens the dialer with the number filled in rather than placing the call.
        dialNumber(context, number);
    }

    public static void dialNumber(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        startIntent(context, intent);
    }

    public static void mailTo(Context context) {
        // A mailto: Uri without an address leaves the recipient to the user.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        startIntent(context, Intent.createChooser(intent, "Send mail"));
    }

    // ---------------------------------------------------------------- sharing

    /** Shares the app; an empty subject or text gives the app's own. */
    public static void appShare(Context context, String subject, String text) {
        String appName = context.getString(R.string.app_name);
        // For example, a null subject becomes the app name and an empty text becomes "Download
        // the" plus the app name plus "app"; the store link is appended in every case.
        String shareSubject = subject == null || subject.isEmpty() ? appName : subject;
        String shareText = text == null || text.isEmpty() ? "Download the " + appName + " app" : text;
        shareText(context, shareSubject, shareText + "\n" + appLink(context));
    }

    public static void appShareLink(Context context, String text) {
        // Shares the text as given under the app name, with no store link added.
        shareText(context, context.getString(R.string.app_name), text);
    }

    public static void appShareLead(Context context, com.app.gtbs.modals.leadBuyerModals.Datum datum) {
        // The lead's company, place, contact and website go into one text followed by the store
        // link, and the company name is the subject.
        String text = datum.getCompanyName() + "\n"
                + datum.getCity() + ", " + datum.getState() + "\n"
                + "Contact: " + datum.getContactNo() + "\n"
                + "Website: " + datum.getWebsite() + "\n\n"
                + appLink(context);
        shareText(context, datum.getCompanyName(), text);
    }

    /**
     * Same layout as appShareLead, but led by the person's name.
     */
    public static void appShareSellerLead(Context context, com.app.gtbs.modals.getSellerLeadModal.Datum datum) {
        String text = datum.getPersoneName() + "\n"
                + datum.getCity() + ", " + datum.getState() + "\n"
                + "Contact: " + datum.getContactNo() + "\n"
                + "Website: " + datum.getWebsite() + "\n\n"
                + appLink(context);
        shareText(context, datum.getPersoneName(), text);
    }

    public static void appShareOldSellMachine(Context context, com.app.gtbs.modals.oldNewMachineModal.Datum datum) {
        // Adds the machine's description, price, quantity, contact, address and image address to
        // its title.
        String text = datum.getTitle() + "\n"
                + datum.getDescriptions() + "\n"
                + "Price: " + datum.getPrice() + "   Qty: " + datum.getQty() + "\n"
                + "Contact: " + datum.getContactPerson() + ", " + datum.getContactNo() + "\n"
                + datum.getAddress() + ", " + datum.getState() + "\n"
                + datum.getImagesurl() + "\n\n"
                + appLink(context);
        shareText(context, datum.getTitle(), text);
    }

    public static void appShareSearchEmp(Context context, com.app.gtbs.modals.searchedEmpModal.Datum datum) {
        // The shared text lists position, company, experience, qualification, place and contact,
        // and the position is also the subject.
        String text = "Position: " + datum.getPostOfRequirment() + "\n"
                + datum.getCompanyName() + "\n"
                + "Experience: " + datum.getExprience() + "\n"
                + "Qualification: " + datum.getHighest_qualification() + "\n"
                + datum.getLocationOfYourCompanyCity() + ", " + datum.getLocationOfYourCompanyState() + "\n"
                + "Contact: " + datum.getMobileNo() + ", " + datum.getEmail() + "\n\n"
                + appLink(context);
        shareText(context, datum.getPostOfRequirment(), text);
    }

    private static String appLink(Context context) {
        // The store address is built from the package name, so it follows the installed app's id.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    private static void shareText(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser makes the system ask every time instead of using a default app.
        startIntent(context, Intent.createChooser(intent, "Share via"));
    }

    private static void startIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app can open this", Toast.LENGTH_SHORT).show();
        }
    }
}
