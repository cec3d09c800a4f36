package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK's entry point. No attribution server is here: tracked events are
 * written to the log with their values, the request listener is told that no server answered, and
 * the conversion listener hears that attribution failed.
 */
public final class AppsFlyerLib {

    public static final String TAG = "AppsFlyerLib";
    public static final String NO_SERVER = "no attribution server";

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener conversionListener;
    private AppsFlyerTrackingRequestListener requestListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        conversionListener = listener;
    }

    public void startTracking(Application application, AppsFlyerTrackingRequestListener listener) {
        requestListener = listener;
        Log.i(TAG, "startTracking " + application.getPackageName());
        if (conversionListener != null) {
            conversionListener.onAttributionFailure(NO_SERVER);
        }
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "trackEvent " + eventName + " " + eventValues);
        if (requestListener != null) {
            requestListener.onTrackingRequestFailure(NO_SERVER);
        }
    }
}
