/*
 * Receives attribution callbacks, logging deep-link attribution attributes and attribution
 * failures at debug level while ignoring conversion data results.
 */
package app.attribution;

import android.util.Log;

import co.mobiwise.AfApplication;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

public class ConversionListener implements AppsFlyerConversionListener {

    public final AfApplication application;

    public ConversionListener(AfApplication af) {
        this.application = af;
    }

    // Do nothing
    @Override
    public void onConversionDataSuccess(Map<String, Object> map) {

    }

    @Override
    public void onConversionDataFail(String s) {

    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {
        // Each key is logged with its value looked up again from the map, one line per attribute;
        // an empty map logs nothing.
        for (String attrName : map.keySet()) {
            Log.d("LOG_TAG", "attribute: " + attrName + " = " + map.get(attrName));
        }
    }

    @Override
    public void onAttributionFailure(String s) {
        Log.d("LOG_TAG", "error onAttributionFailure : " + s);
    }
}
