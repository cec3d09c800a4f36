package app.core;

import com.facebook.AccessToken;

/**
 * Stand-in for the Facebook SDK core's profile of the signed-in user.
 */
public final class UserData {

    static final String KEY = "profileId";
    static UserData current;

    public final String id;

    public UserData(String id) {
        this.id = id;
    }

    public static UserData getCurrent() {
        return current;
    }

    public static void setCurrent(UserData userData) {
        current = userData;
        if (userData == null) {
            SessionManager.preferences().edit().remove(KEY).apply();
        } else {
            SessionManager.preferences().edit().putString(KEY, userData.id).apply();
        }
    }

    /**
     * No server is here: the profile is built from the current token's user id.
     */
    public static void fetchCurrent() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            setCurrent(new UserData(accessToken.getUserId()));
        }
    }
}
