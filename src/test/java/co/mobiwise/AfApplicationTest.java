/*
 * Tests the attribution side of the application: reportEvent turns JSON object text into tracked
 * event values, and the conversion listener logs only app-open attributes and failures.
 */
package co.mobiwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.attribution.ConversionListener;

import co.evrivel.LuaLog;

import java.util.Collections;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AfApplicationTest {

    @Test
    public void reportEventTracksTheJsonValues() throws Exception {
        LuaLog.start();
        AfApplication.reportEvent("purchase", "{\"amount\":3}");
        // The JSON text {"amount":3} is tracked as the map {amount=3}, and the failed request to
        // the attribution server is logged under its own tag.
        assertTrue(LuaLog.logged("AppsFlyerLib", "trackEvent purchase {amount=3}"));
        assertTrue(LuaLog.logged("AppsFlyer_5.4.6", "onTrackingRequestFailure: no attribution server"));
        // Text that is not a JSON object makes reportEvent throw JSONException.
        assertThrows(JSONException.class, () -> AfApplication.reportEvent("purchase", "amount"));
    }

    @Test
    public void conversionListenerLogsOpenAttributesAndFailuresOnly() {
        ConversionListener listener = new ConversionListener(AfApplication.getInstance());
        // Reset clears earlier log lines, so the count below covers only the four calls that
        // follow.
        ShadowLog.reset();
        listener.onConversionDataSuccess(Collections.singletonMap("ignored", "x"));
        listener.onAppOpenAttribution(Collections.emptyMap());
        listener.onAppOpenAttribution(Collections.singletonMap("campaign", "spring"));
        listener.onAttributionFailure("timeout");
        // Four calls give two lines: the conversion success and the empty attribution map log
        // nothing, the one-entry map logs one attribute line, and the failure logs one error line.
        assertEquals(2, ShadowLog.getLogsForTag("LOG_TAG").size());
        assertTrue(LuaLog.logged("LOG_TAG", "attribute: campaign = spring"));
        assertTrue(LuaLog.logged("LOG_TAG", "error onAttributionFailure : timeout"));
    }
}
