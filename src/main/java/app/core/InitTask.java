/*
 * Initialization step run as a Callable: loads the stored session and user data, fetches user data
 * if needed, notifies the caller, then starts app-event logging.
 */
package app.core;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import java.util.concurrent.Callable;

public final class InitTask implements Callable<Void> {

    public final Sdk.InitCallback callback;
    public final Context context;

    public InitTask(Sdk.InitCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public Void call() {
        // Both loads come first so the active-session check below sees the stored state.
        SessionManager.getInstance().loadCurrent();
        UserDataManager.getInstance().loadCurrent();
        // User data is fetched only when a session is active but nothing was loaded for it.
        if (Session.isActive() && UserData.getCurrent() == null) {
            UserData.fetchCurrent();
        }
        // The callback may be null, and it runs before event logging is initialized.
        if (callback != null) {
            callback.onInitialized();
        }
        AppEventsLogger.initialize(Sdk.applicationContext, Sdk.applicationId);
        UserSettings.logState();
        AppEventsLogger.newLogger(context.getApplicationContext()).flush();
        return null;
    }

}
