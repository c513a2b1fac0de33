/*
 * The base URL lives in a static field, so it is set once per process and read by every
 * HistoryClientBuilder.
 */
package com.velraRel.marathi;

import android.app.Application;

import app.ui.HistoryClientBuilder;

/**
 * Gives the API client its base URL (the server_url setting) before any screen builds one.
 */
public class MarathiApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        HistoryClientBuilder.baseUrl = getString(R.string.server_url);
    }
}
