/*
 * Stand-in for the analytics service's agent, which no registry serves.
 * Events go to the log; online parameters are what the map below holds:
 * nothing, unless a test puts a value there.
 */
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class ConfigHelper {

    public static final HashMap<String, String> params = new HashMap<>();

    public static void onEvent(Context context, String event) {
        Log.i("ConfigHelper", event);
    }

    public static String getConfigParam(Context context, String key) {
        return params.get(key);
    }
}
