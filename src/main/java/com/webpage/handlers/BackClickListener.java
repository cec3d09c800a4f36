/*
 * Handles the web-page screen's back button. Each click steps back one page in the WebView's
 * history, and once there is nothing left to go back to, it ends the screen through
 * CallNameActivity.finishWithCallback with an empty string.
 */
package com.webpage.handlers;

import android.view.View;
import android.webkit.WebView;

import com.fenrozo.teenap.CallNameActivity;

/**
 * Goes back in the page's history; with none, closes the screen.
 */
public class BackClickListener implements View.OnClickListener {

    public final CallNameActivity activity;

    public BackClickListener(CallNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebView webView = CallNameActivity.getWebView(activity);
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            CallNameActivity.finishWithCallback("");
        }
    }
}
