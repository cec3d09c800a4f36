package com.facebook.login;

import android.app.Activity;
import android.util.Log;

import app.core.UserData;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's login manager. No sign-in service is here: a login attempt, and
 * any sign-in result but a cancel, reports an error through the registered callback.
 */
public final class LoginManager {

    public static final String NO_SIGN_IN = "no sign-in service";

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManagerImpl callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        callbackManager.registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE,
                (resultCode, data) -> CallbackManagerImpl.answer(this.callback, resultCode == Activity.RESULT_CANCELED, NO_SIGN_IN));
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.i("LoginManager", "logIn " + permissions);
        CallbackManagerImpl.answer(callback, false, NO_SIGN_IN);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        UserData.setCurrent(null);
    }
}
