/*
 * Robolectric tests for the SDK core's start-up and its small parts. restart clears the captured
 * log, runs sdkInitialize with a callback that logs a marker, and then blocks on an empty task
 * sent to Sdk's executor before the assertions read results. The tests check that a stored session
 * leads to user data being fetched before event logging starts, that each feature switch follows
 * its enabler, and that the cache-dir provider, deferred call, request creator and parcel round
 * trip behave as expected.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.util.Log;

import co.evrivel.LuaLog;

import com.facebook.AccessToken;

import java.util.Set;

import lib.core.events.EventProcessor;
import lib.core.internal.FeatureGate;
import lib.core.internal.filters.rules.RuleManager;
import lib.core.internal.monitoring.Monitor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    /**
     * Robolectric's Application, which is passed to sdkInitialize.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void restart() throws Exception {
        // Clearing the log first means the order checks below see only this start's lines.
        ShadowLog.reset();
        Sdk.sdkInitialize(app, () -> Log.i("test", "initialized"));
        // get() blocks until the empty task has run, so the assertions come after the executor
        // reaches it.
        Sdk.getExecutor().submit(() -> null).get();
    }

    @Test
    public void startFetchesUserDataForAStoredSessionBeforeEventLogging() throws Exception {
        // Waits on the executor once before the stored session is changed, as restart does after
        // starting.
        Sdk.getExecutor().submit(() -> null).get();
        // A stored session for user-7, for which start-up is expected to fetch user data.
        AccessToken.setCurrentAccessToken(new AccessToken("tok", "user-7", Set.of()));
        UserData.setCurrent(null);
        restart();
        assertEquals("user-7", UserData.getCurrent().id);
        int initialized = LuaLog.find("test", "initialized");
        // The marker must be found (a position of at least 0) and must come before the event
        // logger's initialize line.
        assertTrue(initialized >= 0 && initialized < LuaLog.find("AppEventsLogger", "initialize teenap-app"));

        // Without a session, the same start-up must leave user data unset.
        AccessToken.setCurrentAccessToken(null);
        UserData.setCurrent(null);
        restart();
        assertNull(UserData.getCurrent());
    }

    @Test
    public void featureSwitchesFollowTheManifest() {
        // Both Sdk flags and the three feature switches are expected to start out true.
        assertTrue(Sdk.coreFlagEnabled && Sdk.logFlagEnabled);
        assertTrue(EventProcessor.enabled && Monitor.enabled && RuleManager.enabled);

        Sdk.coreFlagEnabled = Sdk.logFlagEnabled = EventProcessor.enabled = Monitor.enabled = RuleManager.enabled = false;
        for (FeatureGate.Callback enabler : new FeatureGate.Callback[] {new CoreFlagEnabler(), new LogFlagEnabler(),
                new EventProcessorEnabler(), new MonitorEnabler(), new RuleManagerEnabler()}) {
            // onResult(false) from each enabler must leave its own switch off.
            enabler.onResult(false);
        }
        assertFalse(Sdk.coreFlagEnabled || Sdk.logFlagEnabled || EventProcessor.enabled || Monitor.enabled || RuleManager.enabled);
    }

    @Test
    public void corePartsDoTheirWork() throws Exception {
        // cacheDirProvider must return the Application's cache directory.
        assertEquals(app.getCacheDir(), Sdk.cacheDirProvider.call());

        // Runs the deferred install call directly on this thread, and its log line must name the
        // app's package.
        new DeferredCall(app, "install").run();
        assertTrue(LuaLog.logged("Sdk", "process install for com.evrivel.legend.teenap"));

        Session session = new Session();
        JSONObject parameters = new JSONObject();
        Request.Callback callback = new Request.Callback() { };
        // createRequest must keep the very objects passed in, which the check below compares by
        // identity.
        Request request = Sdk.requestCreator.createRequest(session, "me", parameters, callback);
        assertTrue(request.session == session && request.path.equals("me") && request.parameters == parameters
                && request.callback == callback);

        Parcel parcel = Parcel.obtain();
        new ParcelData("kept").writeToParcel(parcel, 0);
        // Rewinds the parcel so that reading starts where writing began.
        parcel.setDataPosition(0);
        assertEquals(new ParcelData("kept"), ParcelData.CREATOR.createFromParcel(parcel));
        // newArray must return an array of the requested length holding only nulls.
        assertArrayEquals(new ParcelData[2], ParcelData.CREATOR.newArray(2));
    }
}
