/*
 * Runs the app once under Robolectric as a test and prints what happened instead of asserting. It
 * builds and sets up the activity class named by the activity system property, or MainActivity by
 * default, and waits on Sdk's executor with an empty task. It then prints every captured log line,
 * the Application's class, the activity's lifecycle stage and the first child of the content view.
 */
package co.evrivel;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;

import app.core.Sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric through the manifest's Application and prints what started:
 * MainActivity, or the activity named by -Dactivity=CLASS.
 * Run: mvn -q test -Dtest=AppLauncher [-Dactivity=app.player.ui.PlayerActivity]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // asSubclass throws ClassCastException when the named class is not an Activity, and an
        // unknown name throws ClassNotFoundException, either of which fails the run.
        Class<? extends Activity> type = Class.forName(System.getProperty("activity", MainActivity.class.getName()))
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        Sdk.getExecutor().submit(() -> null).get();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // When the content view has no child, the text "the game view" is printed in place of a
        // view.
        System.out.println("started: " + activity.getClass().getName() + ", "
                + ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity)
                + ", showing: " + (content.getChildCount() > 0 ? content.getChildAt(0) : "the game view"));
    }
}
