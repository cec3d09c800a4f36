/*
 * Feature-gate callback that enables Monitor only on a true result; a false result does nothing,
 * so it never disables it.
 */
package app.core;

import lib.core.internal.FeatureGate;
import lib.core.internal.monitoring.Monitor;

public final class MonitorEnabler implements FeatureGate.Callback {

    @Override
    public void onResult(boolean enabled) {
        if (enabled) {
            Monitor.enable();
        }
    }

}
