package com.rentevex.WebModel;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitClient {
    public static Retrofit retrofit = null;

    /**
     * Builds the shared Retrofit instance on the first call and returns that same instance
     * afterwards.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // Base URL with trailing slash; the "store.url" setting points it elsewhere
            String BASE_URL = System.getProperty("store.url", "https://store.example/");

            // Reads and writes get 90 seconds, three times the connect limit, because multipart
            // uploads and their replies go through this client.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)   // connection timeout
                    .readTimeout(90, TimeUnit.SECONDS)      // waiting for server response
                    .writeTimeout(90, TimeUnit.SECONDS)     // sending data
                    .build();

            // baseUrl must end in "/", or Retrofit's builder throws.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)  // Set the custom client
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
