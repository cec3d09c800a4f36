package lib.core.internal;

import app.core.Sdk;

/**
 * Stand-in for the Facebook SDK core's feature switches: a feature is on when the manifest's
 * meta-data of that name says so.
 */
public final class FeatureGate {

    public interface Callback {
        void onResult(boolean enabled);
    }

    public static void checkFeature(String feature, Callback callback) {
        callback.onResult(Sdk.metaData().getBoolean(feature, false));
    }
}
