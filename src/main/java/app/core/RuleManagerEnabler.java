/*
 * Feature-gate callback that enables RuleManager only on a true result; a false result does
 * nothing, so it never disables it.
 */
package app.core;

import lib.core.internal.FeatureGate;
import lib.core.internal.filters.rules.RuleManager;

public final class RuleManagerEnabler implements FeatureGate.Callback {

    @Override
    public void onResult(boolean enabled) {
        if (enabled) {
            RuleManager.enable();
        }
    }

}
