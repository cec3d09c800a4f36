/*
 * Logs the outcome of each tracking request at debug level, appending the failure message as given
 * when one is reported.
 */
package app.attribution;

import android.util.Log;

import com.appsflyer.AppsFlyerTrackingRequestListener;

public final class TrackingRequestLogger implements AppsFlyerTrackingRequestListener {

    @Override
    public void onTrackingRequestFailure(String s) {
        Log.d("AppsFlyer_5.4.6", "onTrackingRequestFailure: " + s);
    }

    @Override
    public void onTrackingRequestSuccess() {
        Log.d("AppsFlyer_5.4.6", "onTrackingRequestSuccess");
    }
}
