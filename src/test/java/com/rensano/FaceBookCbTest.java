/*
 * Tests FaceBookCb's login, logout, share and app-event calls, reading each answer by callback id
 * from the log. No sign-in or share server answers here, so failures come back with fixed messages
 * such as "no sign-in service" or "no share server". A current AccessToken with publish_actions
 * takes the signed-in paths. Activity results go through MainActivity to the registered login and
 * share callbacks.
 */
package com.rensano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.core.SessionManager;
import app.core.UserData;

import co.evrivel.LuaLog;
import co.evrivel.MainActivity;

import com.facebook.AccessToken;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginResult;
import com.fbcallbacks.LoginCallback;

import game.config.core.AppConfig;
import game.config.core.JsonKeys;

import java.util.Set;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceBookCbTest {

    /**
     * A token with the publish permission and user id user-1, matched below by UserData for the
     * share path.
     */
    private static final AccessToken PUBLISHER = new AccessToken("tok-1", "user-1", Set.of("publish_actions"));

    @Test
    public void loginAnswersTheSignInErrorOrTheStoredSession() throws Exception {
        LuaLog.start();
        AppConfig.loginCallbackId = 4;
        // login releases the earlier loginCallbackId 4. With no current token, it answers id 5
        // with error code 2 and the service's message.
        FaceBookCb.login(5);
        assertTrue(LuaLog.logged("Cocos2dxLuaJavaBridge", "release 4"));
        assertEquals(2, LuaLog.value(5, JsonKeys.errorCodeKey));
        assertEquals("no sign-in service", LuaLog.value(5, JsonKeys.messageKey));

        AccessToken.setCurrentAccessToken(PUBLISHER);
        // With a current token, login answers at once with code 0 and the token and user id.
        FaceBookCb.login(6);
        assertEquals(0, LuaLog.value(6, JsonKeys.errorCodeKey));
        assertTrue(LuaLog.answer(6).contains("\"token\":\"tok-1\",\"userId\":\"user-1\""));
    }

    @Test
    public void logOutClearsTheSessionAndItsStoredCopy() throws Exception {
        LuaLog.start();
        AccessToken.setCurrentAccessToken(PUBLISHER);
        FaceBookCb.logOut();
        // Reloading from preferences after logOut still gives no token, so the stored copy was
        // cleared as well as the current one.
        SessionManager.getInstance().loadCurrent();
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void shareWithoutPermissionOrWithEmptyParts() throws Exception {
        LuaLog.start();
        // With no current token, the share answers noPermission.
        FaceBookCb.shareContent(7, "Title", "https://example.org/i.png");
        assertEquals("noPermission", LuaLog.value(7, JsonKeys.messageKey));

        AccessToken.setCurrentAccessToken(PUBLISHER);
        UserData.setCurrent(new UserData("user-1"));
        // An empty title or image reaches the share request as null, as the logged parameter maps
        // show.
        FaceBookCb.shareContent(8, "", "https://example.org/i.png");
        assertTrue(LuaLog.logged("ShareApi", "{title=null, image=https://example.org/i.png}"));
        FaceBookCb.shareContent(9, "Title", "");
        assertTrue(LuaLog.logged("ShareApi", "{title=Title, image=null}"));
        // The share then fails, and the failure's message answers the id.
        assertEquals("no share server", LuaLog.value(9, JsonKeys.messageKey));
    }

    @Test
    public void appEventsReachTheLogger() throws Exception {
        LuaLog.start();
        FaceBookCb.logEvent("plain");
        FaceBookCb.logEvent("valued", 2.5);
        FaceBookCb.logEvent("full", 1.0, "{\"k\":\"v\"}");
        FaceBookCb.logEvent("bare", "");
        FaceBookCb.logEvent("params", "{\"n\":1}");
        FaceBookCb.logPurchaseInr(10f);
        FaceBookCb.logCompleteRegistration("mail");
        FaceBookCb.logLevelAchieved("3");
        FaceBookCb.logTutorialCompletion("intro", "t1", true);
        // Each string is part of one logged line: the value, the parameter bundle, the amount with
        // its INR currency, the registration method, the level, and the tutorial's success flag,
        // where true is written as 1.
        for (String line : new String[] {"event plain", "event valued value 2.5", "event full value 1.0 Bundle[{k=v}]",
                "event bare", "event params Bundle[{n=1}]", "purchase 10 INR", "{fb_registration_method=mail}",
                "{fb_level=3}", "fb_success=1"}) {
            assertTrue(line, LuaLog.logged("AppEventsLogger", line));
        }
        // Malformed JSON parameters make logEvent throw JSONException.
        assertThrows(JSONException.class, () -> FaceBookCb.logEvent("bad", "{not json"));
    }

    @Test
    public void activityResultsReachTheRegisteredCallbacks() throws Exception {
        MainActivity activity = LuaLog.start();
        AppConfig.loginCallbackId = 14;
        // Results go through the activity to the callbacks: a cancelled login answers id 14 with
        // code 1, and the share result answers id 15 with the share dialog's failure message.
        activity.onActivityResult(CallbackManagerImpl.LOGIN_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals(1, LuaLog.value(14, JsonKeys.errorCodeKey));
        AppConfig.shareCallbackId = 15;
        activity.onActivityResult(CallbackManagerImpl.SHARE_REQUEST_CODE, Activity.RESULT_OK, null);
        assertEquals("no share dialog", LuaLog.value(15, JsonKeys.messageKey));

        AppConfig.loginCallbackId = 16;
        // A successful login answers the stored id with the token and then resets loginCallbackId
        // to 0.
        new LoginCallback(null).onSuccess(new LoginResult(PUBLISHER));
        assertTrue(LuaLog.answer(16).contains("\"token\":\"tok-1\""));
        assertEquals(0, AppConfig.loginCallbackId);
    }
}
