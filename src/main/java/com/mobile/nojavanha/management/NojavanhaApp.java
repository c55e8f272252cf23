/*
 * Sets up app-wide state when the process starts. onCreate stores the application context and the
 * main shared preferences, and builds one OkHttpClient. It then wraps that client in a Retrofit
 * Services instance that converts JSON with the shared Gson, registers the fonts and starts Fresco
 * on the same client. The static getters return null until onCreate has run, and each step in
 * onCreate uses what an earlier step set.
 */
package com.mobile.nojavanha.management;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.mobile.lib.text.Typefaces;
import com.mobile.nojavanha.repository.remote.Services;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NojavanhaApp extends Application {

    private static OkHttpClient okHttpClient;
    private static Services services;
    /**
     * Read once when the class loads; a nojavanha.baseUrl system property overrides the default.
     */
    public static final String BASE_URL = System.getProperty("nojavanha.baseUrl", "https://www.nojavanha.com");
    private static Retrofit retrofit;

    private static Context appContext;
    private static SharedPreferences sharedPreferences;
    public static final String MAIN_SHARED_PREFERENCES = "MainSharedPreferences";

    private void initHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // bodies and headers may carry tokens and credentials, so log them only in debug
        interceptor.setLevel(Configuration.IS_DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // Read and connect both time out after 60 seconds, and Fresco image loads share these
            // limits.
            builder.addInterceptor(interceptor).readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS);

            builder.networkInterceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                    Request original = chain.request();

                    Request.Builder requestBuilder = original.newBuilder();

                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }
            });

            okHttpClient = builder.build();

        } catch (Exception e) {
            // Any builder failure aborts app start with an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Must run after initHttpClient, since it passes okHttpClient to Retrofit.
     */
    public static void createService() {
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonSettings.getGson()))
                .build();

        services = retrofit.create(Services.class);
    }

    public static Context getContext() {
        return appContext;
    }

    public static Services getServices() {
        return services;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();
        // MODE_PRIVATE keeps the file readable only by this app; AccountManager stores the user
        // document here.
        sharedPreferences = getSharedPreferences(MAIN_SHARED_PREFERENCES, Context.MODE_PRIVATE);

        initHttpClient();
        createService();
        // FontFamily.toString reads a string resource through appContext, so the context must be
        // set above first.
        Typefaces.setDefaultFont(getApplicationContext(), Configuration.FontFamily.DEFAULT.toString());
        Typefaces.setFont(getApplicationContext(), Configuration.FontFamily.MEDIUM.toString());

        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory.newBuilder(appContext, okHttpClient)
                .setDownsampleEnabled(true)
                .build();

        Fresco.initialize(appContext, config);
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

}
