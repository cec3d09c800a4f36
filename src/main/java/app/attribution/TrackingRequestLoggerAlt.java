/*
 * Behaves like TrackingRequestLogger: each tracking request's success, or its failure message,
 * becomes one debug log line.
 */
package app.attribution;

import android.util.Log;

import com.appsflyer.AppsFlyerTrackingRequestListener;

public final class TrackingRequestLoggerAlt implements AppsFlyerTrackingRequestListener {

    @Override
    public void onTrackingRequestFailure(String s) {
        Log.d("AppsFlyer_5.4.6", "onTrackingRequestFailure: " + s);
    }

    @Override
    public void onTrackingRequestSuccess() {
        Log.d("AppsFlyer_5.4.6", "onTrackingRequestSuccess");
    }
}
