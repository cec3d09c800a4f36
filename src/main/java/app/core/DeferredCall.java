/*
 * Captures a context and message so that Sdk.process can run later with them, on whichever thread
 * executes this Runnable.
 */
package app.core;

import android.content.Context;

public final class DeferredCall implements Runnable {

    public final Context context;
    public final String message;

    public DeferredCall(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Sdk.process(context, message);
    }

}
