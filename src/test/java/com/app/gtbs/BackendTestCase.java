package com.app.gtbs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Starts the backend stand-in once per test JVM, points the app's RetrofitClient at it, and waits
 * on the main looper for the app's answers.
 */
public abstract class BackendTestCase {

    protected static BackendServer server;

    protected static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("gtbs.base_url", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    @Before
    public void startApp() {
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
}
