/*
 * Holds the static base URL and turns it into a Retrofit ApiService. getClient and build both
 * return the same builder, so they only chain, and each create call makes a new Retrofit.
 */
package app.ui;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService client: Retrofit with the Gson converter. The base URL is the string
 * resource server_url, copied into baseUrl by MarathiApp when the app starts.
 */
public final class HistoryClientBuilder {
    public static String baseUrl;

    public HistoryClientBuilder getClient() {
        return this;
    }

    public HistoryClientBuilder build() {
        return this;
    }

    public ApiService create() {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }
}
