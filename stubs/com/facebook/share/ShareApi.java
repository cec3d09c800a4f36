package com.facebook.share;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook SDK's direct share: the content is written to the log, and as no
 * server is here the callback hears an error.
 */
public final class ShareApi {

    public static final String NO_SERVER = "no share server";

    public static void share(ShareLinkContent content, FacebookCallback<Sharer.Result> callback) {
        Log.i("ShareApi", "share " + content);
        CallbackManagerImpl.answer(callback, false, NO_SERVER);
    }
}
