/*
 * Builds and caches one shared Retrofit instance that decodes JSON with Gson over an OkHttp
 * client, and rebuilds both when the application's base URL changes.
 */
package com.zaldeto.arccustomerapp.network.api;

import com.zaldeto.arccustomerapp.application.AppApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitClient {
    public static Retrofit retrofit;
    public static OkHttpClient httpClient ;

    // Rebuilds the client whenever the configured base URL has changed
    public static Retrofit getRetrofit() {
        // Compares the cached URL's string form with the configured one, so any textual
        // difference, even in formatting, triggers a rebuild.
        if(retrofit==null||!retrofit.baseUrl().toString().equals(AppApplication.baseUrl)) {
            httpClient= new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();

            // Retrofit rejects a base URL whose path lacks a trailing slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppApplication.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build();
        }
        return retrofit;
    }
}
