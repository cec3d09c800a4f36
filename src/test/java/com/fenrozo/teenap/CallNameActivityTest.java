/*
 * Tests the in-app web screen that NativeBridge.runOnUi opens from JSON parameter text. The screen
 * loads the url, takes its orientation from the JSON, shows the page title, offers
 * NativeBridge.JsBridge to the page as JSInterface, and answers callback id 9 when it closes. Each
 * test builds the screen from the intent MainActivity actually started, so the screen gets the
 * same extras the app passes. Text that is not JSON loads nothing and leaves the screen in
 * portrait.
 */
package com.fenrozo.teenap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import co.evrivel.LuaLog;
import co.evrivel.MainActivity;

import com.cymero.vaeklv.NativeBridge;

import game.config.core.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CallNameActivityTest {

    /**
     * Kept so tests can read the intents that the bridge's share calls start from the game
     * activity.
     */
    private MainActivity main;

    /** Opens the screen as the script layer does, through runOnUi with callback id 9. */
    private ActivityController<CallNameActivity> open(String paramStr) throws Exception {
        // start() clears the intents queued during start, so the next started activity below is
        // the one runOnUi opened.
        main = LuaLog.start();
        NativeBridge.runOnUi(paramStr, 9);
        // setup() takes the screen through create, start and resume with that intent, so the page
        // is loading before any check.
        return Robolectric.buildActivity(CallNameActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void opensTheUrlWithTheBridgeOrientationAndTitle() throws Exception {
        // Orientation 0 in the JSON gives landscape. Without it, as in the not-JSON test, the
        // screen stays portrait.
        CallNameActivity screen = open("{\"url\":\"https://example.org/page\",\"orientation\":0}").get();
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, screen.webView.getSettings().getMixedContentMode());
        ShadowWebView web = shadowOf(screen.webView);
        assertEquals("https://example.org/page", web.getLastLoadedUrl());
        // The page's script sees a NativeBridge.JsBridge under the name JSInterface.
        assertTrue(web.getJavascriptInterface("JSInterface") instanceof NativeBridge.JsBridge);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());

        // The title reaches titleView through the chrome client's callback.
        web.getWebChromeClient().onReceivedTitle(screen.webView, "Page title");
        assertEquals("Page title", screen.titleView.getText().toString());
    }

    @Test
    public void backGoesBackThenCloses() throws Exception {
        CallNameActivity screen = open("{\"url\":\"https://example.org\",\"closeTips\":\"Leave?\"}").get();
        // While the web view has history, back steps through it and keeps the screen open.
        shadowOf(screen.webView).setCanGoBack(true);
        screen.backButton.performClick();
        assertEquals(1, shadowOf(screen.webView).getGoBackInvocations());
        assertFalse(screen.isFinishing());

        shadowOf(screen.webView).setCanGoBack(false);
        // With no history left, back finishes the screen and answers id 9 with an empty string.
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals("", LuaLog.answer(9));
    }

    @Test
    public void closeAsksWithTheTipsAndClosesOnYes() throws Exception {
        CallNameActivity screen = open("{\"url\":\"https://example.org\",\"closeTips\":\"Leave?\"}").get();
        // When closeTips is set, close asks first, and the dialog message is the tips text.
        screen.closeButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Leave?", shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work that the positive click posted, which finishes the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals("", LuaLog.answer(9));
    }

    @Test
    public void paramsThatAreNotJsonLeaveUrlAndTipsOutInPortrait() throws Exception {
        // Text that is not JSON raises no error: no URL loads, the screen stays portrait, and
        // close finishes at once because there are no tips to ask with.
        CallNameActivity screen = open("not json").get();
        assertNull(shadowOf(screen.webView).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        screen.closeButton.performClick();
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pageBridgeReachesTheAppsParts() throws Exception {
        CallNameActivity screen = open("{\"url\":\"https://example.org\"}").get();
        // A JsBridge made here reaches the same static app state as the page's one.
        NativeBridge.JsBridge bridge = new NativeBridge.JsBridge();

        // Like reportEvent, both event calls turn their JSON text into event parameters.
        bridge.FBlogEvent("page_open", "{\"from\":\"page\"}");
        assertTrue(LuaLog.logged("AppEventsLogger", "event page_open Bundle[{from=page}]"));
        bridge.appsFlyer_Report("page_buy", "{\"n\":2}");
        assertTrue(LuaLog.logged("AppsFlyerLib", "trackEvent page_buy {n=2}"));
        // facebookShare works on the id held in AppConfig.shareCallbackId, here 12, and releases
        // it.
        AppConfig.shareCallbackId = 12;
        bridge.facebookShare("Title", "");
        assertTrue(LuaLog.logged("Cocos2dxLuaJavaBridge", "release 12"));

        bridge.nativeShare("shared");
        // The share intents start from the game activity, not from the web screen.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        bridge.whatsappShare("shared");
        assertEquals("com.whatsapp", shadowOf(main).getNextStartedActivity().getPackage());

        // closeWebView finishes the screen and passes its text to id 9 as the answer.
        bridge.closeWebView("bye");
        assertTrue(screen.isFinishing());
        assertEquals("bye", LuaLog.answer(9));
    }

    @Test
    public void destroyEmptiesAndDestroysTheWebView() throws Exception {
        ActivityController<CallNameActivity> controller = open("{\"url\":\"https://example.org\"}");
        WebView webView = controller.get().webView;
        // Destroy must both destroy the web view and clear the field, so a finished screen holds
        // no web view.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertNull(controller.get().webView);
    }
}
