/*
 * Checks that starting the game screen links the activity to the bridge and the application, fills
 * the storage and share settings, and asks for a permission with request code 4.
 */
package co.evrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import co.mobiwise.AfApplication;

import com.cymero.vaeklv.NativeBridge;

import game.config.core.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startHandsTheActivityToTheBridgeAndTheApplication() throws Exception {
        // Both lines are already in the log before start() runs, so they come from the
        // application's setup, not from the activity.
        assertTrue(LuaLog.logged("AppsFlyerLib", "startTracking com.evrivel.legend.teenap"));
        assertTrue(LuaLog.logged("LOG_TAG", "error onAttributionFailure : no attribution server"));
        MainActivity activity = LuaLog.start();

        assertSame(activity, NativeBridge.activity);
        assertSame(activity, AfApplication.getInstance().activity);
        assertNotNull(NativeBridge.clipboard);
        assertTrue(AppConfig.storageDir.endsWith("/.Y29tLmV2cml2ZWwubGVnZW5kLnRlZW5hcA==/"));
        // Request code 4 is the request whose granted result makes the storage directory, as
        // storageDirIsMadeOnceGranted in NativeBridgeTest shows.
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNotNull(AppConfig.shareCallback);
    }
}
