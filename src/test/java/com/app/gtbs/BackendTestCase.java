package com.app.gtbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.activities.MainCategory;
import com.app.gtbs.activities.OTPVerifyActivity;
import com.app.gtbs.activities.ProfileActivity;
import com.app.gtbs.assests.PreferenceHelper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Starts the backend stand-in once per test JVM, points the app's RetrofitClient at it, and waits
 * on the main looper for the app's answers.
 */
public abstract class BackendTestCase {

    protected static BackendServer server;

    private static final AtomicInteger NUMBERS = new AtomicInteger();

    /** The endpoint that the stand-in fails, and how: an HTTP status, or 0 for a dropped connection. */
    private static volatile String faultyEndpoint;
    private static volatile int faultStatus;

    protected static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("gtbs.base_url", "http://127.0.0.1:" + server.port() + "/");
            routeThroughFaults(server);
        }
        return server;
    }

    /** Puts a switch before the stand-in's own routing that fails the faulty endpoint (see {@link #fault}). */
    private static void routeThroughFaults(BackendServer server) {
        try {
            Field field = BackendServer.class.getDeclaredField("http");
            field.setAccessible(true);
            Method serve = BackendServer.class.getDeclaredMethod("serve", HttpExchange.class);
            serve.setAccessible(true);
            HttpServer http = (HttpServer) field.get(server);
            http.removeContext("/");
            http.createContext("/", exchange -> {
                if (exchange.getRequestURI().getPath().equalsIgnoreCase("/CRMApps/" + faultyEndpoint + ".ashx")) {
                    if (faultStatus != 0) {
                        exchange.sendResponseHeaders(faultStatus, -1);
                    }
                    exchange.close();
                    return;
                }
                try {
                    serve.invoke(server, exchange);
                } catch (ReflectiveOperationException e) {
                    throw new IOException(e);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * From now until the test ends, the stand-in answers the endpoint (Api.java's "CRMApps/Name.ashx"
     * gives "Name") with the HTTP status, or with a dropped connection, as a network failure, for 0.
     */
    protected static void fault(String endpoint, int status) {
        faultStatus = status;
        faultyEndpoint = endpoint;
    }

    @Before
    public void startApp() {
        faultyEndpoint = null;
        server();
        startProviders();
    }

    /**
     * Starts the libraries' content providers, as the app's process start does on a phone
     * (FirebaseApp keeps its first start for the whole JVM).
     */
    public static void startProviders() {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.app.gtbs.firebaseinitprovider");
        }
        Robolectric.setupContentProvider(PicassoProvider.class, "com.app.gtbs.com.squareup.picasso");
    }

    /** Sends a form to the stand-in directly, for data that another screen would enter. */
    protected static void post(String endpoint, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/CRMApps/" + endpoint + ".ashx")
                .post(form.build()).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    /** Runs the main looper until the condition holds, as a user waits for the screen. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Takes a photo of one colour for an image slot, through the slot's option dialog. */
    protected static void photo(Activity form, int slot, int colour) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(slot).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of the TextView of that id under the view. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Whether a TextView under the view (a snackbar's or a dialog's too) shows exactly the text. */
    protected static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the screen's loading spinner (a view that BaseActivity lays over its content) shows. */
    protected static boolean loading(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ProgressBar && content.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** The list of that id on the screen, once it has rows; laid out tall enough for all of them. */
    protected static RecyclerView shown(Activity screen, int id) {
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = screen.findViewById(id)) != null && list[0].getAdapter() != null
                && list[0].getAdapter().getItemCount() > 0);
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 20000);
        return list[0];
    }

    /** A phone number that no other test of this JVM signs in with. */
    protected static String newNumber() {
        return String.valueOf(5550110000L + NUMBERS.incrementAndGet());
    }

    /** How many lines of the stand-in's log hold the text. */
    protected static int count(String text) {
        return (int) server.log().stream().filter(line -> line.contains(text)).count();
    }

    /** Starts the activity that the manifest's launcher intent names, as the home screen does. */
    @SuppressWarnings("unchecked")
    protected static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        assertNotNull("no launcher activity", info);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        launcher.setClassName(context, info.activityInfo.name);
        return Robolectric.buildActivity(type, launcher).setup();
    }

    /**
     * The next screen of the app that the activity starts, once the stand-in has answered (Play
     * services' pickers, which the login screen starts too, are passed over).
     */
    protected static Intent nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().startsWith("com.app.gtbs.")) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Starts the screen that an intent of the app names, as the system does. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The code that the stand-in's SMS gateway logged for the number. */
    protected static String loggedCode(String mobile) {
        String code = null;
        for (String line : server.log()) {
            Matcher m = Pattern.compile("OTP (\\d{4}) for " + mobile).matcher(line);
            if (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }

    /**
     * Types the number on the launcher's login screen (signed out first, as the logout entries do)
     * and opens the code screen it starts.
     */
    protected static OTPVerifyActivity requestCode(String mobile) throws Exception {
        PreferenceHelper.clearAllPreferences(RuntimeEnvironment.getApplication());
        Activity login = launch().get();
        ((EditText) login.findViewById(R.id.edt_mobileNumber)).setText(mobile);
        login.findViewById(R.id.btn_login).performClick();
        return open(nextScreen(login));
    }

    protected static Intent enterCode(OTPVerifyActivity otp, String code) {
        ((EditText) otp.findViewById(R.id.edt_Otp)).setText(code);
        otp.findViewById(R.id.btn_next).performClick();
        return nextScreen(otp);
    }

    /** Signs the number in with the logged code; returns the screen that sign-in opens. */
    protected static Intent signIn(String mobile) throws Exception {
        OTPVerifyActivity otp = requestCode(mobile);
        return enterCode(otp, loggedCode(mobile));
    }

    /** Fills in and sends the new user's profile screen. */
    protected static ProfileActivity profile(Intent intent, String name, String email) {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        ((EditText) profile.findViewById(R.id.edt_fullName)).setText(name);
        ((EditText) profile.findViewById(R.id.edt_email)).setText(email);
        ((EditText) profile.findViewById(R.id.edt_address)).setText("Pune");
        profile.findViewById(R.id.btn_submit).performClick();
        return profile;
    }

    /** A new user signs in with the number, fills in the profile and reaches the platforms screen. */
    protected static MainCategory platforms(String mobile) throws Exception {
        ProfileActivity profile = profile(signIn(mobile), "Asha Rao", "asha@example.com");
        MainCategory platforms = open(nextScreen(profile));
        RecyclerView list = platforms.findViewById(R.id.rylMainCategory);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return platforms;
    }

    /** Taps the platform tile of that name; returns the screen that the tap opens. */
    protected static Intent choosePlatform(MainCategory platforms, String name) {
        RecyclerView list = platforms.findViewById(R.id.rylMainCategory);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (((TextView) row.itemView.findViewById(R.id.txtCategoryName)).getText().toString().equalsIgnoreCase(name)) {
                row.itemView.performClick();
                return nextScreen(platforms);
            }
        }
        throw new AssertionError("no platform " + name);
    }
}
