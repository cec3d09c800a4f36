/*
 * Keeps one process-wide current token mirrored in preferences. setCurrent wipes the stored fields
 * and rewrites them from the new token, and loadCurrent rebuilds the token from them, or null when
 * none is stored.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.AccessToken;

import java.util.Collections;

/**
 * Stand-in for the Facebook SDK core's session manager: keeps the current AccessToken and its
 * stored copy in the app's preferences.
 */
public final class SessionManager {

    public static final String PREFERENCES = "app.core.session";

    private static final SessionManager INSTANCE = new SessionManager();

    private AccessToken current;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public static SharedPreferences preferences() {
        return Sdk.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public AccessToken getCurrent() {
        return current;
    }

    public void setCurrent(AccessToken accessToken) {
        current = accessToken;
        SharedPreferences.Editor editor = preferences().edit().remove("token").remove("userId").remove("permissions");
        if (accessToken != null) {
            editor.putString("token", accessToken.getToken())
                    .putString("userId", accessToken.getUserId())
                    .putStringSet("permissions", accessToken.getPermissions());
        }
        editor.apply();
    }

    /**
     * Loads what an earlier sign-in stored; none leaves no current token.
     */
    public void loadCurrent() {
        SharedPreferences preferences = preferences();
        String token = preferences.getString("token", null);
        current = token == null ? null : new AccessToken(token, preferences.getString("userId", null),
                preferences.getStringSet("permissions", Collections.emptySet()));
    }
}
