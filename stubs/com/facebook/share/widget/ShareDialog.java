package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook SDK's share dialog. No dialog can be shown here: canShow answers false,
 * and a share, or any share result but a cancel, reports an error through the registered callback.
 */
public final class ShareDialog {

    public static final String NO_DIALOG = "no share dialog";

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return false;
    }

    public void registerCallback(CallbackManagerImpl callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
        callbackManager.registerCallback(CallbackManagerImpl.SHARE_REQUEST_CODE,
                (resultCode, data) -> CallbackManagerImpl.answer(this.callback, resultCode == Activity.RESULT_CANCELED, NO_DIALOG));
    }

    public void show(ShareLinkContent content) {
        Log.i("ShareDialog", "show " + content);
        CallbackManagerImpl.answer(callback, false, NO_DIALOG);
    }
}
