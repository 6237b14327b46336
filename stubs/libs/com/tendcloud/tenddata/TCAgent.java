/*
 * Stand-in for TalkingData analytics (com.tendcloud.tenddata.TCAgent): only the members this app
 * calls, written from its callers. Nothing is sent anywhere: the events it is given are kept in
 * memory, in EVENTS, so a run can see them.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TCAgent {
    private static final String TAG = "TCAgent";

    /** Whether the SDK writes its log. */
    public static boolean LOG_ON = true;

    /** The event ids given to onEvent, in order. */
    public static final List<String> EVENTS = new ArrayList<>();

    public static void init(Context context, String appId, String channelId) {
        if (LOG_ON) {
            Log.d(TAG, "init " + appId + " " + channelId);
        }
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        // Crashes are not reported: the stand-in sends nothing.
    }

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
        if (LOG_ON) {
            Log.d(TAG, "onEvent " + eventId);
        }
    }
}
