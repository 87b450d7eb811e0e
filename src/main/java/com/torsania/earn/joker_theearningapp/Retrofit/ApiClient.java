/*
 * Builds the Retrofit client that every API call goes through, with Gson converting the replies
 * and BASE_URL as the root.
 */
package com.torsania.earn.joker_theearningapp.Retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    // Where the web service runs: set by the start and by tests, or with -Dapi.base.url=...
    public static String BASE_URL = System.getProperty("api.base.url", "http://localhost:8080/");

    /**
     * Each call builds a new instance, so a change to BASE_URL applies from the next call on.
     */
    public static Retrofit getApiClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
