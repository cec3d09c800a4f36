package com.appsflyer;

/**
 * Stand-in for the AppsFlyer SDK's tracking request listener: the methods the app implements.
 */
public interface AppsFlyerTrackingRequestListener {

    void onTrackingRequestSuccess();

    void onTrackingRequestFailure(String error);
}
