/*
 * Turns a Facebook share outcome into the JSON answer for the script callback waiting in
 * AppConfig.shareCallbackId, and also builds the code-and-message object that LoginCallback uses.
 * The codes are 0 for success, 1 for cancel and 2 for error, and the id is reset to 0 after the
 * answer goes through NativeBridge.
 */
package com.fbcallbacks;

import com.cymero.vaeklv.NativeBridge;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.rensano.FaceBookCb;

import game.config.core.AppConfig;
import game.config.core.JsonKeys;
import game.text.core.ResourceStrings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the script's share callback: code 0 on success, 1 on cancel, 2 with the error's message.
 */
public class ShareCallback implements FacebookCallback<Sharer.Result> {

    public final FaceBookCb facebookCb;

    public ShareCallback(FaceBookCb facebookCb) {
        this.facebookCb = facebookCb;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        answer(result(0, null));
    }

    @Override
    public void onCancel() {
        answer(result(1, null));
    }

    @Override
    public void onError(FacebookException error) {
        answer(result(2, error.getMessage()));
    }

    /**
     * The answer's JSON: the code, and the message when there is one.
     */
    static JSONObject result(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            // ResourceStrings.get returns its argument unchanged, so the keys are the JsonKeys
            // strings as written.
            json.put(ResourceStrings.get(JsonKeys.errorCodeKey), code);
            // With a null message, JSONObject.put removes the key, so success and cancel answers
            // hold only the code.
            json.put(ResourceStrings.get(JsonKeys.messageKey), message);
        } catch (JSONException e) {
            // If put fails, the object is returned with whatever was added before the failure.
            e.printStackTrace();
        }
        return json;
    }

    private static void answer(JSONObject json) {
        NativeBridge.sendCallback(AppConfig.shareCallbackId, json);
        AppConfig.shareCallbackId = 0;
    }
}
