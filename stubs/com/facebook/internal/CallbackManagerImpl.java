package com.facebook.internal;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's callback manager: passes activity results on to what registered
 * for that request code.
 */
public final class CallbackManagerImpl {

    public static final int LOGIN_REQUEST_CODE = 0xface;
    public static final int SHARE_REQUEST_CODE = 0xface + 1;

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }

    /**
     * Answers a result that no service here can complete: a cancel, or else the given error.
     */
    public static boolean answer(FacebookCallback<?> callback, boolean cancelled, String error) {
        if (callback == null) {
            return false;
        }
        if (cancelled) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException(error));
        }
        return true;
    }
}
