package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import lib.core.internal.FeatureGate;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK core's start and shared state, into which the app's own app.core
 * classes plug. The application id and the features switched on are the manifest's meta-data.
 */
public final class Sdk {

    public static final String TAG = "Sdk";
    public static final String APPLICATION_ID = "app.core.ApplicationId";

    public static Context applicationContext;
    public static String applicationId;
    public static boolean coreFlagEnabled;
    public static boolean logFlagEnabled;
    public static Callable<File> cacheDirProvider;
    public static RequestCreator requestCreator;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface InitCallback {
        void onInitialized();
    }

    public interface RequestCreator {
        Request createRequest(Session session, String path, JSONObject parameters, Request.Callback callback);
    }

    /**
     * The single background thread on which the start's work runs, in order.
     */
    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static synchronized void sdkInitialize(Context context, InitCallback callback) {
        applicationContext = context.getApplicationContext();
        applicationId = metaData().getString(APPLICATION_ID);
        FeatureGate.checkFeature("app.core.CoreFlag", new CoreFlagEnabler());
        FeatureGate.checkFeature("app.core.LogFlag", new LogFlagEnabler());
        FeatureGate.checkFeature("app.core.EventProcessor", new EventProcessorEnabler());
        FeatureGate.checkFeature("app.core.Monitor", new MonitorEnabler());
        FeatureGate.checkFeature("app.core.RuleManager", new RuleManagerEnabler());
        cacheDirProvider = new CacheDirProvider();
        requestCreator = new RequestFactory();
        EXECUTOR.execute(new FutureTask<>(new InitTask(callback, applicationContext)));
        EXECUTOR.execute(new DeferredCall(applicationContext, applicationId));
    }

    /**
     * The application's manifest meta-data, empty when it has none.
     */
    public static Bundle metaData() {
        try {
            Bundle metaData = applicationContext.getPackageManager().getApplicationInfo(
                    applicationContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? Bundle.EMPTY : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return Bundle.EMPTY;
        }
    }

    /**
     * Would publish the install to the server; no server is here, so it is written to the log.
     */
    public static void process(Context context, String applicationId) {
        Log.i(TAG, "process " + applicationId + " for " + context.getPackageName());
    }
}
