/*
 * Copies each title that the WebView reports into CallNameActivity's title view, so the header
 * follows the page as it loads and as the user navigates.
 */
package com.webpage.handlers;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenrozo.teenap.CallNameActivity;

/**
 * Shows the page's title in the screen's title view.
 */
public class PageChromeClient extends WebChromeClient {

    public final CallNameActivity activity;

    public PageChromeClient(CallNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        CallNameActivity.getTitleView(activity).setText(title);
    }
}
