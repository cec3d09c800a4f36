/*
 * Answers one script callback with the Play install referrer. When the client's setup finishes,
 * the referrer is read only on an OK response and an empty string is kept otherwise. The result is
 * sent through NativeBridge and the connection is ended, so the client is used for a single read.
 */
package game.callback.core;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.cymero.vaeklv.NativeBridge;

/**
 * Sends the install referrer to the script's callback, or "" when it can't be read, then ends the
 * connection.
 */
public class ReferrerListener implements InstallReferrerStateListener {

    public final InstallReferrerClient referrerClient;
    public final int callbackId;

    public ReferrerListener(InstallReferrerClient referrerClient, int callbackId) {
        this.referrerClient = referrerClient;
        this.callbackId = callbackId;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        String referrer = "";
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                referrer = referrerClient.getInstallReferrer().getInstallReferrer();
            } catch (RemoteException e) {
                // A failed read keeps the empty string, so the callback is still answered.
                e.printStackTrace();
            }
        }
        NativeBridge.sendCallback(callbackId, referrer);
        referrerClient.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
