/*
 * Feature-gate callback that sets Sdk.logFlagEnabled on a true result; false leaves the flag
 * unchanged.
 */
package app.core;

import lib.core.internal.FeatureGate;

public final class LogFlagEnabler implements FeatureGate.Callback {

    @Override
    public void onResult(boolean enabled) {
        if (enabled) {
            Sdk.logFlagEnabled = true;
        }
    }

}
