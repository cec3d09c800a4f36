package app.core;

import android.util.Log;

/**
 * Stand-in for the Facebook SDK core's user settings: logs the flags that the start set.
 */
public final class UserSettings {

    public static void logState() {
        Log.i(Sdk.TAG, "settings core=" + Sdk.coreFlagEnabled + " log=" + Sdk.logFlagEnabled);
    }
}
