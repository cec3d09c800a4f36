package com.facebook;

import app.core.SessionManager;

import java.util.Set;

/**
 * Stand-in for the Facebook SDK's access token. The current token is the one that
 * app.core.SessionManager keeps and stores in the app's preferences.
 */
public final class AccessToken {

    private final String token;
    private final String userId;
    private final Set<String> permissions;

    public AccessToken(String token, String userId, Set<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.permissions = permissions;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public static AccessToken getCurrentAccessToken() {
        return SessionManager.getInstance().getCurrent();
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        SessionManager.getInstance().setCurrent(accessToken);
    }

    public static boolean isCurrentAccessTokenActive() {
        return getCurrentAccessToken() != null;
    }
}
