package app.core;

import com.facebook.AccessToken;

/**
 * Stand-in for the Facebook SDK core's session: the type that requests carry.
 */
public final class Session {

    public static boolean isActive() {
        return AccessToken.isCurrentAccessTokenActive();
    }
}
