package app.core;

/**
 * Stand-in for the Facebook SDK core's profile manager: loads the user data that an earlier
 * sign-in stored in the app's preferences.
 */
public final class UserDataManager {

    private static final UserDataManager INSTANCE = new UserDataManager();

    public static UserDataManager getInstance() {
        return INSTANCE;
    }

    public void loadCurrent() {
        String id = SessionManager.preferences().getString(UserData.KEY, null);
        UserData.current = id == null ? null : new UserData(id);
    }
}
