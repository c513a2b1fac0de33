/*
 * Static entry point only; it keeps no fields, so repeated or early calls change nothing.
 */
package app.ui;

import android.content.Context;

/**
 * Called by MainActivity before it builds its list. Nothing in this app needs setting up there, so
 * initialize does nothing.
 */
public final class SessionHelper {
    public static void initialize(Context context) {
    }
}
