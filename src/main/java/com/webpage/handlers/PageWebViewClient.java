/*
 * Loads each link the page follows into the same WebView and returns true, so the navigation is
 * handled here instead of being handed to another app.
 */
package com.webpage.handlers;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrozo.teenap.CallNameActivity;

/**
 * Keeps the page's links inside the screen's web view.
 */
public class PageWebViewClient extends WebViewClient {

    public final CallNameActivity activity;

    public PageWebViewClient(CallNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
