package com.app.gtbs.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. The backend's address is the setting "gtbs.base_url" (a
 * system property), so that a build or a test points the app at its server.
 */
public class RetrofitClient {

    public static final String BASE_URL = System.getProperty("gtbs.base_url", "http://127.0.0.1:8080/");

    private static RetrofitClient instance;
    private final Api api;

    private RetrofitClient() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as Retrofit does by itself on a phone.
                .callbackExecutor(mainHandler::post)
                .build();
        api = retrofit.create(Api.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public Api getApi() {
        return api;
    }
}
