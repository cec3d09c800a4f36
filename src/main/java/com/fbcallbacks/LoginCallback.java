/*
 * Turns a Facebook login outcome into a JSON answer for the script callback whose id waits in
 * AppConfig.loginCallbackId. Each outcome builds its base object through ShareCallback.result,
 * sends it through NativeBridge and then resets the id to 0, so a later outcome would be sent to
 * id 0.
 */
package com.fbcallbacks;

import com.cymero.vaeklv.NativeBridge;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.rensano.FaceBookCb;

import game.config.core.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the script's login callback: code 0 with token and user id, 1 on cancel, 2 with the
 * error's message.
 */
public class LoginCallback implements FacebookCallback<LoginResult> {

    public final FaceBookCb facebookCb;

    public LoginCallback(FaceBookCb facebookCb) {
        this.facebookCb = facebookCb;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        // On success the token and userId are added to the code-0 object. If a JSONException
        // occurs, it is printed and the answer is still sent, possibly without those fields.
        JSONObject json = ShareCallback.result(0, null);
        try {
            json.put("token", accessToken.getToken());
            json.put("userId", accessToken.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        answer(json);
    }

    @Override
    public void onCancel() {
        answer(ShareCallback.result(1, null));
    }

    @Override
    public void onError(FacebookException error) {
        answer(ShareCallback.result(2, error.getMessage()));
    }

    private static void answer(JSONObject json) {
        NativeBridge.sendCallback(AppConfig.loginCallbackId, json);
        // Cleared after sending, so each stored id is answered once.
        AppConfig.loginCallbackId = 0;
    }
}
