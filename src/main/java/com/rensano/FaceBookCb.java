/*
 * Connects the game's script layer to the Facebook SDK for login, link sharing, logout and
 * app-event logging. Event logging, login and the share dialog use the static activity stored by
 * setActivity, so it must be set first. initSession then builds the shared callback manager,
 * registers the login callback and creates the share dialog, all kept in AppConfig. login and
 * shareContent store a script callback id in AppConfig and either answer at once through
 * NativeBridge.sendCallback or leave the answer to the registered SDK callbacks. The logging
 * methods turn their arguments into named events with Bundle parameters.
 */
package com.rensano;

import android.net.Uri;
import android.os.Bundle;

import app.core.UserData;

import co.evrivel.MainActivity;

import com.facebook.AccessToken;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.share.ShareApi;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.fbcallbacks.LoginCallback;
import com.fbcallbacks.ShareCallback;

import game.config.core.AppConfig;
import game.config.core.JsonKeys;
import game.text.core.ResourceStrings;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceBookCb {

    /**
     * Shared by every instance and static method; only setActivity writes it.
     */
    public static MainActivity activity;

    /**
     * Creates the callback manager only once, so repeated calls reuse it, then registers a
     * LoginCallback and a ShareCallback on it. Needs activity set beforehand because the share
     * dialog is built from it; canShowShareDialog is computed here and read later by shareContent.
     */
    public void initSession() {
        if (AppConfig.callbackManager == null) {
            AppConfig.callbackManager = new CallbackManagerImpl();
        }

        AppConfig.canShowShareDialog = ShareDialog.canShow(ShareLinkContent.class);
        LoginManager.getInstance().registerCallback(AppConfig.callbackManager, new LoginCallback(this));

        AppConfig.shareDialog = new ShareDialog(activity);
        AppConfig.shareCallback = new ShareCallback(this);
        AppConfig.shareDialog.registerCallback(AppConfig.callbackManager, AppConfig.shareCallback);
    }

    public static void logCompleteRegistration(String method) {
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        Bundle parameters = new Bundle();
        parameters.putString("fb_registration_method", method);
        logger.logEvent("fb_mobile_complete_registration", parameters);
    }

    /**
     * The currency comes from the country of the hi-IN locale, India, and the float is widened to
     * double before it becomes a BigDecimal.
     */
    public static void logPurchaseInr(float amount) {
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        Currency currency = Currency.getInstance(new Locale("hi", "IN"));
        logger.logPurchase(new BigDecimal(amount), currency);
    }

    public static void logEvent(String eventName) {
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        logger.logEvent(eventName);
    }

    public static void logEvent(String eventName, double valueToSum) {
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        logger.logEvent(eventName, valueToSum);
    }

    /**
     * Every JSON value is stored as its string form, so {"level":3,"ok":true} becomes level="3"
     * and ok="true". There is no empty check here, so an empty parameters string fails to parse
     * and throws JSONException to the caller.
     */
    public static void logEvent(String eventName, double valueToSum, String parameters) throws JSONException {
        Bundle bundle = new Bundle();

        JSONObject jsonObject = new JSONObject(parameters);
        Iterator<String> it = jsonObject.keys();
        String key;
        while (it.hasNext()) {
            key = String.valueOf(it.next());
            bundle.putString(key, String.valueOf(jsonObject.get(key)));
        }
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        logger.logEvent(eventName, valueToSum, bundle);
    }

    /**
     * An empty parameters string logs the event with no parameters; anything else must be a JSON
     * object, otherwise JSONException reaches the caller.
     */
    public static void logEvent(String eventName, String parameters) throws JSONException {

        if (parameters.length() == 0) {
            logEvent(eventName);
        } else {
            Bundle bundle = new Bundle();
            JSONObject jsonObject = new JSONObject(parameters);
            Iterator<String> it = jsonObject.keys();
            String key;
            while (it.hasNext()) {
                key = String.valueOf(it.next());
                bundle.putString(key, String.valueOf(jsonObject.get(key)));
            }
            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            logger.logEvent(eventName, bundle);
        }
    }

    public void setActivity(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public static void logLevelAchieved(String level) {
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        Bundle parameters = new Bundle();
        parameters.putString("fb_level", level);
        logger.logEvent("fb_mobile_level_achieved", parameters);
    }

    public static void logOut() {
        LoginManager.getInstance().logOut();
    }

    public static void logTutorialCompletion(String contentData, String contentId, boolean success) {
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        Bundle parameters = new Bundle();
        parameters.putString("fb_content", contentData);
        parameters.putString("fb_content_id", contentId);
        // success is sent as the int 1 or 0.
        parameters.putInt("fb_success", (success ? 1 : 0));
        logger.logEvent("fb_mobile_tutorial_completion", parameters);
    }

    /**
     * A previous id still above 0 belongs to an unanswered login, so its Lua function is released
     * before the new id replaces it. With no cached token the SDK login flow starts, asking for
     * email, and the SDK delivers its result to the LoginCallback registered in initSession. With
     * a token the callback fires at once with error code 0, the token and the user id, and the id
     * is reset to 0 so it is not released again.
     */
    public static void login(int _callback) throws JSONException {
        if (AppConfig.loginCallbackId > 0) {
            org.cocos2dx.lib.Cocos2dxLuaJavaBridge.releaseLuaFunction(AppConfig.loginCallbackId);
        }
        AppConfig.loginCallbackId = _callback;
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null) {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email"));
        } else {
            String token = accessToken.getToken();
            String userId = accessToken.getUserId();

            JSONObject loginJson = new JSONObject();
            loginJson.put(ResourceStrings.get(JsonKeys.errorCodeKey), 0);
            loginJson.put("token", token);
            loginJson.put("userId", userId);

            com.cymero.vaeklv.NativeBridge.sendCallback(AppConfig.loginCallbackId, loginJson);
            AppConfig.loginCallbackId = 0;
        }

    }

    /**
     * isCurrentAccessTokenActive is checked first, so getCurrentAccessToken is only dereferenced
     * when a non-expired token exists.
     */
    public static boolean hasPublishPermission() {
        return AccessToken.isCurrentAccessTokenActive()
                && AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions");
    }

    public static void shareContent(int _callback, String contentTitle, String imageUrl) throws JSONException {

        // Same release-and-replace handling of the pending callback id as login.
        if (AppConfig.shareCallbackId > 0) {
            org.cocos2dx.lib.Cocos2dxLuaJavaBridge.releaseLuaFunction(AppConfig.shareCallbackId);
        }
        AppConfig.shareCallbackId = _callback;

        UserData userData = UserData.getCurrent();

        ShareLinkContent.Builder contentBuilder = new ShareLinkContent.Builder();
        // An empty title or image URL is left unset rather than set to an empty value.
        if (contentTitle.length() > 0) {
            contentBuilder.setContentTitle(contentTitle);
        }
        if (imageUrl.length() > 0) {
            contentBuilder.setImageUrl(Uri.parse(imageUrl));
        }

        ShareLinkContent shareLinkContent = contentBuilder.build();

        // Three outcomes in order: the share dialog when initSession found it usable, a direct
        // ShareApi post when a current user exists and the token holds publish_actions, otherwise
        // an immediate callback with error code 2 and message noPermission. The first two report
        // through AppConfig.shareCallback instead, leaving shareCallbackId pending.
        if (AppConfig.canShowShareDialog) {
            AppConfig.shareDialog.show(shareLinkContent);
        } else if (userData != null && hasPublishPermission()) {
            ShareApi.share(shareLinkContent, AppConfig.shareCallback);
        } else {
            JSONObject shareJson = new JSONObject();
            shareJson.put(ResourceStrings.get(JsonKeys.errorCodeKey), 2);
            shareJson.put(ResourceStrings.get(JsonKeys.messageKey), "noPermission");

            com.cymero.vaeklv.NativeBridge.sendCallback(AppConfig.shareCallbackId, shareJson);
            AppConfig.shareCallbackId = 0;
        }
    }

}
