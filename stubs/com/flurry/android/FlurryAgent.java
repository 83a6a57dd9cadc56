/*
 * Stand-in for the Flurry analytics SDK, which can't be had here. It writes each call to the log
 * and sends nothing anywhere.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private FlurryAgent() {
    }

    /** Kept for the callers; the stand-in always logs, as the log is its only record. */
    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String apiKey) {
        Log.i(TAG, "init " + apiKey);
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, "event " + eventId);
    }
}
