/*
 * Starts the app-wide services when the process begins and forwards the script layer's events to
 * AppsFlyer. onCreate stores the instance in a static field, registers the conversion listener,
 * starts tracking and then initializes the SDK core. reportEvent reads that static instance and
 * tracks each event against the activity that setActivity last stored, which stays null until
 * setActivity is called.
 */
package co.mobiwise;

import android.app.Application;

import app.attribution.ConversionListener;
import app.attribution.TrackingRequestLogger;
import app.core.Sdk;

import co.evrivel.MainActivity;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's Application: starts attribution and the SDK core, and tracks the page's events for the
 * game's activity.
 */
public class AfApplication extends Application {

    /**
     * Set in onCreate and read by reportEvent, so it is null until the Application has been
     * created.
     */
    public static AfApplication instance;
    public MainActivity activity;

    public static AfApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppsFlyerLib.getInstance().registerConversionListener(this, new ConversionListener(this));
        AppsFlyerLib.getInstance().startTracking(this, new TrackingRequestLogger());
        Sdk.sdkInitialize(this, null);
    }

    public void setActivity(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Tracks the event with the JSON object's entries as its values.
     */
    public static void reportEvent(String event, String json) throws JSONException {
        // Each top-level key becomes one map entry and keeps its JSON type:
        // {"level":3,"mode":"hard"} gives level → 3 and mode → "hard". Malformed text throws
        // JSONException before anything is tracked.
        JSONObject jsonObject = new JSONObject(json);
        Map<String, Object> values = new HashMap<>();
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()) {
            String key = it.next();
            values.put(key, jsonObject.get(key));
        }
        AppsFlyerLib.getInstance().trackEvent(instance.activity, event, values);
    }
}
