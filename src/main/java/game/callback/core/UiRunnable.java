/*
 * Starts CallNameActivity from NativeBridge's activity and passes it the script's raw parameter
 * string and the callback id, so the page screen can answer that callback later.
 */
package game.callback.core;

import android.content.Intent;

import com.cymero.vaeklv.NativeBridge;
import com.fenrozo.teenap.CallNameActivity;

import game.config.core.JsonKeys;
import game.text.core.ResourceStrings;

/**
 * Opens the web-page screen with the script's parameters and callback id.
 */
public class UiRunnable implements Runnable {

    public final String paramStr;
    public final int callbackId;

    public UiRunnable(String paramStr, int callbackId) {
        this.paramStr = paramStr;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        Intent intent = new Intent(NativeBridge.activity, CallNameActivity.class);
        intent.putExtra("paramStr", paramStr);
        // This extra's key comes from JsonKeys through ResourceStrings.get, while the parameter
        // key above is a plain literal. The reading side has to use both keys exactly as written
        // here.
        intent.putExtra(ResourceStrings.get(JsonKeys.callbackIdKey), callbackId);
        NativeBridge.activity.startActivity(intent);
    }
}
