/*
 * Feature-gate callback that enables EventProcessor only on a true result; a false result does
 * nothing, so it never disables it.
 */
package app.core;

import lib.core.events.EventProcessor;
import lib.core.internal.FeatureGate;

public final class EventProcessorEnabler implements FeatureGate.Callback {

    @Override
    public void onResult(boolean enabled) {
        if (enabled) {
            EventProcessor.enable();
        }
    }

}
